package cn.beldarix.baseframe.util

import android.content.Context

object AppUtil {
    /** The height of the status bar in pixels. */
    @JvmStatic
    fun getStatusBar(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Seconds as m:ss, e.g. 75 as 1:15. */
    @JvmStatic
    fun formatTimeSecond(seconds: Int): String = String.format("%d:%02d", seconds / 60, seconds % 60)

    /** A remaining time in milliseconds as HH:mm:ss. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
