package com.beldarix.nebulaapp.module.chat

import cn.beldarix.baseframe.base.BaseActivity
import cn.beldarix.baseframe.widget.headerrecycler.HeaderRecyclerView
import kotlin.jvm.internal.Ref

/**
 * What a chat row's listeners reach: the chat screen, its list and the list's adapter.
 */
interface ChatRecyclerInitListener {
    val mContext: BaseActivity
    val activity: ChatActivity
    val recyclerView: HeaderRecyclerView
    val mAdapter: Ref.ObjectRef<ChatRecyclerAdapter>
}

/** The number of rows of the adapter held. */
val Ref.ObjectRef<ChatRecyclerAdapter>.itemCount: Int
    get() = element?.itemCount ?: 0
