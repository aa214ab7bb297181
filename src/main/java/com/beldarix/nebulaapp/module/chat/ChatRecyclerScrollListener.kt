/*
 * Keeps the chat list at its newest message when the view it watches gets shorter. Whenever the
 * bottom edge moves up, it waits 200 ms and then smooth-scrolls to the last adapter position.
 */
package com.beldarix.nebulaapp.module.chat

import android.view.View

import cn.beldarix.baseframe.widget.headerrecycler.HeaderRecyclerView

/**
 * LayoutChangeListener
 */
class ChatRecyclerScrollListener constructor(
    private val adapter: ChatRecyclerAdapter,
    private val recyclerView: HeaderRecyclerView
):View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // When the layout shrinks, scroll to the last item after a short delay
        recyclerView.let {
            if (bottom < oldBottom) {
                // This guard stops a scroll to position -1 when the list is empty.
                if (adapter.itemCount > 0) {
                    it.postDelayed(object : Runnable {
                        override fun run() {
                            // itemCount is read when the delayed task runs, so the scroll target
                            // includes any items added during the 200 ms wait.
                            it.smoothScrollToPosition(adapter.itemCount - 1)
                        }
                    },200)

                }
            }
        }
    }
}
