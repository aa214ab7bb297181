/*
 * Maps RecyclerView view types to thirteen row layouts and leaves holder creation and binding to
 * subclasses. onCreateViewHolder inflates the layout for the type and hands the view to
 * getViewHolder. onBindViewHolder forwards to initView. The count comes from dataList.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.beldarix.baseframe.widget.headerrecycler.BaseRecyclerViewAdapter

/**
 * A list with thirteen row layouts: view type n (1 to 13) inflates layoutIdn.
 */
abstract class ChatRecyclerAdapter(layoutId1: Int, layoutId2: Int, layoutId3: Int, layoutId4: Int, layoutId5: Int, layoutId6: Int, layoutId7: Int, layoutId8: Int, layoutId9: Int, layoutId10: Int, layoutId11: Int, layoutId12: Int, layoutId13: Int,
                                   private val dataList: List<*>) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder>() {
    private val layoutIds = intArrayOf(layoutId1, layoutId2, layoutId3, layoutId4, layoutId5, layoutId6, layoutId7, layoutId8, layoutId9, layoutId10, layoutId11, layoutId12, layoutId13)

    abstract fun getViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun initView(holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            getViewHolder(LayoutInflater.from(parent.context).inflate(layoutIds[viewType - 1], parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = initView(holder, position)

    /**
     * dataList is the reference passed in, so the count follows changes the caller makes to that
     * list.
     */
    override fun getItemCount(): Int = dataList.size
}
