package cn.beldarix.baseframe.util

import android.support.v7.widget.RecyclerView
import android.view.View

/** A list row whose views are reached through the row's itemView. */
class MainViewHolder(view: View) : RecyclerView.ViewHolder(view)
