package com.beldarix.nebulaapp.module.chat

import android.content.Context
import cn.beldarix.baseframe.widget.headerrecycler.HeaderRecyclerView

/**
 * What a chat video row's callbacks reach: the chat screen, its list and adapter.
 */
interface ChatRecyclerSetup {
    val context: Context
    val activity: ChatActivity
    val recyclerView: HeaderRecyclerView
    val adapter: ChatRecyclerAdapter
}
