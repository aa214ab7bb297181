/*
 * Loads one page of comments for the objectId given to newInstance and shows them with their
 * total. initView builds the adapter over mList and ties count_text to it through setTotal. It
 * then requests page 1 from HttpClient.commentList. When the response arrives, the total and the
 * rows go to the adapter.
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.beldarix.baseframe.adapter.BaseRecyclerAdapter
import cn.beldarix.baseframe.base.BaseDialogFragment
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.basebean.ListBean
import cn.beldarix.baseframe.util.MainViewHolder
import com.beldarix.nebulaapp.R
import kotlinx.android.synthetic.main.item_user_list.view.*
import rx.android.schedulers.AndroidSchedulers

/**
 * The comments of a post, from the backend, under their count.
 */
class CommentListDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(objectId: Int, eventType: String): CommentListDialogFragment {
            val fragment = CommentListDialogFragment()
            val args = Bundle()
            args.putInt("objectId", objectId)
            args.putString("eventType", eventType)
            fragment.arguments = args
            return fragment
        }
    }

    private val mList = ArrayList<DataInfoBean>()

    override fun getLayoutId(): Int = R.layout.dialog_list

    override fun getEmptyLayout(): View = mView

    override fun initView(mView: View) {
        val adapter = object : BaseRecyclerAdapter<DataInfoBean>(R.layout.item_user_list, mList) {
            override fun getViewHolder(view: View): RecyclerView.ViewHolder = MainViewHolder(view)

            override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
                val info = mList[position]
                // Each row is the author's nickname and the text joined by a full-width colon:
                // nickname "Ann" and content "Hi" give "Ann：Hi". userInfo must not be null here.
                holder.itemView.title_text.text = "${info.userInfo.nickname}：${info.content}"
            }
        }
        val recyclerView = mView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        val countText = mView.findViewById<TextView>(R.id.count_text)
        // Called before the request with 0 and the count view, so the count shows 0 until the
        // response arrives; the response then calls setTotal again with just the total.
        adapter.setTotal(0, countText)
        // Only page 1 is requested.
        mContext.addSub().add(HttpClient.create().commentList(arguments!!.getInt("objectId"), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<ListBean>(mContext, null) {
                    override fun next(t: BaseResponse<ListBean>) {
                        // A response with no data leaves the count at 0 and the list empty.
                        val data = t.data ?: return
                        adapter.setTotal(data.total)
                        adapter.addDatas(data.list)
                    }
                }))
    }
}
