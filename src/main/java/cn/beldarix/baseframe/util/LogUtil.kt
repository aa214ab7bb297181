/*
 * Writes at debug level; a null message is logged as empty text.
 */
package cn.beldarix.baseframe.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun show(message: String?, tag: String) {
        Log.d(tag, message ?: "")
    }
}
