package cn.beldarix.baseframe.util

import android.os.SystemClock

object FastClickUtil {
    private const val MIN_CLICK_DELAY = 500L
    private var lastClickTime = -MIN_CLICK_DELAY

    /** True for a click that comes within 500 ms of the last one taken. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime in 0 until MIN_CLICK_DELAY) return true
        lastClickTime = now
        return false
    }
}
