package com.beldarix.nebulaapp.module.chat

import android.content.Context
import com.beldarix.nebulaapp.module.activity.TitleActivity

/**
 * The conversation with a user, under the user's name.
 */
class ChatActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, name: String, userId: String) =
                start(context, ChatActivity::class.java, name, "userId" to userId)
    }
}
