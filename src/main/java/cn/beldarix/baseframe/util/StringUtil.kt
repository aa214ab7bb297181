package cn.beldarix.baseframe.util

import android.content.res.Resources

object StringUtil {
    /**
     * The photo field holds the image urls separated by commas; blanks are dropped.
     */
    @JvmStatic
    fun getPhotoRealList(photo: String?): List<String> =
            photo?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
