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

fun getToken(sp: SharedPreferences): String = sp.getString(TOKEN, "") ?: ""
