/*
 * Lists gifts and sends the one tapped. initView builds the adapter over mList, wires the item tap
 * and then loads the list from HttpClient.giftList. send posts the gift with the objectId and
 * userId that newInstance stored, shows a toast on success and closes the dialog. Both
 * subscriptions are added to the container returned by mContext.addSub().
 */
package com.beldarix.nebulaapp.module.dialog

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
import cn.beldarix.baseframe.util.showToast
import com.beldarix.nebulaapp.R
import kotlinx.android.synthetic.main.item_user_list.view.*
import rx.android.schedulers.AndroidSchedulers

/**
 * The gifts from the backend; tapping one sends it for the post to its author (login first).
 */
class GiftDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(objectId: Int, userId: Int): GiftDialogFragment {
            val fragment = GiftDialogFragment()
            val args = Bundle()
            args.putInt("objectId", objectId)
            args.putInt("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter is built over this list, so a position from a tap indexes the same rows the
     * adapter shows.
     */
    private val mList = ArrayList<DataInfoBean>()

    override fun getLayoutId(): Int = R.layout.dialog_list

    override fun getEmptyLayout(): View = mView

    override fun initView(mView: View) {
        mView.findViewById<TextView>(R.id.count_text).text = "送礼物"
        val adapter = object : BaseRecyclerAdapter<DataInfoBean>(R.layout.item_user_list, mList) {
            override fun getViewHolder(view: View): RecyclerView.ViewHolder = MainViewHolder(view)

            override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
                val info = mList[position]
                // Each row shows the title and the price joined by two spaces: title "Rose" and
                // money 10 give "Rose  10".
                holder.itemView.title_text.text = "${info.title}  ${info.money}"
            }
        }
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, holder: RecyclerView.ViewHolder) {
                // Otherwise the tapped gift's id goes to send.
                if (!mContext.isFastClick() && mContext.isNoLoginToLogin()) send(mList[position].id)
            }
        })
        val recyclerView = mView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        mContext.addSub().add(HttpClient.create().giftList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<ListBean>(mContext, null) {
                    override fun next(t: BaseResponse<ListBean>) {
                        // When data is null, an empty list is added and the rows stay as they
                        // were.
                        adapter.addDatas(t.data?.list ?: emptyList())
                    }
                }))
    }

    private fun send(giftId: Int) {
        val args = arguments!!
        val context = mContext
        context.addSub().add(HttpClient.create().sendGift(giftId, args.getInt("objectId"), args.getInt("userId"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<Int>(context, null) {
                    override fun next(t: BaseResponse<Int>) {
                        context.showToast("赠送成功")
                        // Uses dismissAllowingStateLoss because the response can arrive after the
                        // host has saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss()
                    }
                }))
    }
}
