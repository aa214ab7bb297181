package cn.beldarix.baseframe.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings and the logged-in user, in one SharedPreferences file.
 */
private const val PREFERENCES_NAME = "nebula_app"
private const val FIRST_RESUME_APP = "first_resume_app"
private const val TOKEN = "token"

fun sharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

@JvmName("sharedPreferencesOf")
fun Context.sharedPreferences(): SharedPreferences = sharedPreferences(this)

/** True until the first-run tip has been confirmed. */
fun getFirstResumeApp(sp: SharedPreferences): Boolean = sp.getBoolean(FIRST_RESUME_APP, true)

fun setFirstResumeApp(sp: SharedPreferences) = sp.edit().putBoolean(FIRST_RESUME_APP, false).apply()

/** True until the content-rules tip of the first publish has been confirmed. */
fun getFirstPublish(sp: SharedPreferences): Boolean = sp.getBoolean("first_publish", true)

fun setFirstPublish(sp: SharedPreferences) = sp.edit().putBoolean("first_publish", false).apply()

fun getToken(sp: SharedPreferences): String = sp.getString(TOKEN, "") ?: ""

fun setToken(sp: SharedPreferences, token: String) = sp.edit().putString(TOKEN, token).apply()

private fun SharedPreferences.putInt(key: String, value: Int) = edit().putInt(key, value).apply()

fun SharedPreferences.getVipStatus(): Int = getInt("vip_status", 0)
fun SharedPreferences.setVipStatus(status: Int) = putInt("vip_status", status)

/** Video review permission: 2 means the user reviews videos. */
fun SharedPreferences.getVodShenheStatus(): Int = getInt("vod_shenhe_status", 0)
fun SharedPreferences.setVodShenheStatus(status: Int) = putInt("vod_shenhe_status", status)
fun SharedPreferences.setVodShenheXgd(starlight: Int) = putInt("vod_shenhe_xgd", starlight)
fun SharedPreferences.setUserYue(balance: Float) = edit().putFloat("user_yue", balance).apply()
fun SharedPreferences.setTuiguangQuanx(status: Int) = putInt("tuiguang_quanx", status)

/** The merchant shop's id (0 for none) and review status (0 under review, 1 open, 3 to settle). */
fun SharedPreferences.getShopId(): Int = getInt("shop_id", 0)
fun SharedPreferences.setShopId(id: Int) = putInt("shop_id", id)
fun SharedPreferences.getShopIdStatus(): Int = getInt("shop_id_status", 0)
fun SharedPreferences.setShopIdStatus(status: Int) = putInt("shop_id_status", status)

/** The small shop's id (0 for none) and review status, as for the merchant shop. */
@JvmName("getMinShopIdOf")
fun SharedPreferences.getMinShopId(): Int = getInt("min_shop_id", 0)
fun getMinShopId(sp: SharedPreferences): Int = sp.getMinShopId()
fun SharedPreferences.setMinShopId(id: Int) = putInt("min_shop_id", id)
@JvmName("getMinShopIdStatusOf")
fun SharedPreferences.getMinShopIdStatus(): Int = getInt("min_shop_id_status", 0)
fun getMinShopIdStatus(sp: SharedPreferences): Int = sp.getMinShopIdStatus()
fun SharedPreferences.setMinShopIdStatus(status: Int) = putInt("min_shop_id_status", status)
