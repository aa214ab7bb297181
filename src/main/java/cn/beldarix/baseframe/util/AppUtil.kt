package cn.beldarix.baseframe.util

import android.content.Context

object AppUtil {
    /** The height of the status bar in pixels. */
    @JvmStatic
    fun getStatusBar(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
