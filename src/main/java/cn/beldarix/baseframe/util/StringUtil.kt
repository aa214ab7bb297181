package cn.beldarix.baseframe.util

import android.content.res.Resources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtil {
    /**
     * The photo field holds the image urls separated by commas; blanks are dropped.
     */
    @JvmStatic
    fun getPhotoRealList(photo: String?): List<String> =
            photo?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * A birthday sent as epoch milliseconds, as a date (yyyy-MM-dd); other text is shown as it is.
     */
    @JvmStatic
    fun toTimeBirthday(birthday: String): String {
        val millis = birthday.toLongOrNull() ?: return birthday
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
    }
}
