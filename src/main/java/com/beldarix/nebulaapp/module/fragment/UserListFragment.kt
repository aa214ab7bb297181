/*
 * Loads paged rows for one profile tab and shows each row as a title and a Glide-loaded cover.
 * Subclasses supply request, which fetches one page, and pageTitle, which maps the total to a tab
 * position and title; onCreate reads type and userId from the arguments. The first onCreateView
 * shows loading and fetches page 1, pull to refresh and retry fetch page 1 again, and load more
 * fetches pageNum. Each success appends into mList, from which the adapter binds, and sends the
 * title to a MineFragment or UserInfoFragment parent.
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.beldarix.baseframe.adapter.BaseRecyclerAdapter
import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.basebean.ListBean
import cn.beldarix.baseframe.util.MainViewHolder
import com.beldarix.nebulaapp.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_recycler_srl.view.*
import kotlinx.android.synthetic.main.item_user_list.view.*
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * A tab of a profile: the user's rows from the backend, with pull to refresh and load more. The
 * total reaches the tab title through the parent's setPageTitle.
 */
abstract class UserListFragment : BaseFragment() {
    protected var type = 0
    protected var userId = 0
    /**
     * The next page to fetch: 1 after a refresh, and raised after each page that is not the last,
     * so page 1 of 3 leaves 2 for the next load more.
     */
    private var pageNum = 1
    private val mList = ArrayList<DataInfoBean>()
    private lateinit var mAdapter: BaseRecyclerAdapter<DataInfoBean>

    /** One page of the rows. */
    abstract fun request(pageNum: Int): Observable<BaseResponse<ListBean>>

    /** The tab's position and its title for the total, or null to keep the title. */
    abstract fun pageTitle(total: Int): Pair<Int, String>?

    override fun getLayoutId(): Int = R.layout.fragment_recycler_srl

    override fun getEmptyLayout(): View = mView.srl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both values stay 0.
        arguments?.run {
            type = getInt("type")
            userId = getInt("userId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Only the first creation builds the root and requests data; later calls return the
        // existing mView with its rows.
        if (!isInitRoot()) {
            initRootLayout()
            showLoading()
            requestData(true)
        }
        return mView
    }

    override fun initView(mView: View) {
        mAdapter = object : BaseRecyclerAdapter<DataInfoBean>(R.layout.item_user_list, mList) {
            override fun getViewHolder(view: View): RecyclerView.ViewHolder = MainViewHolder(view)

            override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
                val info = mList[position]
                // A null or empty title falls back to externalName.
                holder.itemView.title_text.text = if (info.title.isNullOrEmpty()) info.externalName else info.title
                Glide.with(mContext).load(info.photo).into(holder.itemView.cover_img)
            }
        }
        mView.recycler_view.layoutManager = LinearLayoutManager(mContext)
        mView.recycler_view.adapter = mAdapter
        mView.srl.setOnRefreshListener { requestData(true) }
        mView.srl.setOnLoadmoreListener { requestData(false) }
    }

    override fun retry() {
        super.retry()
        requestData(true)
    }

    fun requestData(isFirst: Boolean) {
        // Requests made before the root exists are dropped, since the callbacks use mView.srl and
        // mAdapter.
        if (!isInitRoot()) return
        if (isFirst) pageNum = 1
        mContext.addSub().add(request(pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<ListBean>(mContext, this) {
                    override fun next(t: BaseResponse<ListBean>) {
                        showContentView()
                        // Both indicators are stopped because either gesture could have started
                        // the request.
                        mView.srl.finishRefresh()
                        mView.srl.finishLoadmore()
                        // With null data the spinners still stop, but the rows, pageNum and the
                        // title stay as they were.
                        val data = t.data ?: return
                        // Old rows are cleared only once a first page arrives, so a failed refresh
                        // keeps them on screen.
                        if (isFirst) mList.clear()
                        mAdapter.setIsLastpage(data.isLastPage)
                        if (!data.isLastPage) pageNum++
                        mAdapter.addDatas(data.list)
                        // A null pageTitle, or a parent of any other kind, leaves the tab title
                        // alone.
                        pageTitle(data.total)?.let { (position, title) ->
                            when (val parent = parentFragment) {
                                is MineFragment -> parent.setPageTitle(position, title)
                                is UserInfoFragment -> parent.setPageTitle(position, title)
                            }
                        }
                    }

                    override fun error(errorInfo: String?) {
                        super.error(errorInfo)
                        mView.srl.finishRefresh()
                        mView.srl.finishLoadmore()
                    }
                }))
    }
}
