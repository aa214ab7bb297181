/*
 * Opens the user's QR code card through TitleActivity.start. userId goes as an Int extra, and the
 * name, URL and number go as String extras.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The user's QR code card.
 */
class QRCodeActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, userId: Int, userName: String, userUrl: String, userNumber: String) = start(context, QRCodeActivity::class.java, "我的二维码", "userId" to userId, "userName" to userName, "userUrl" to userUrl, "userNumber" to userNumber)
    }
}
