/*
 * Runs a vertical video feed on a RecyclerView with PagerSnapHelper, one item to a page.
 * requestData loads pages from HttpClient.videoList, resetting the list on refresh and appending
 * on load-more. When newInstance is given a single item, the feed shows that item alone and
 * refresh is off. When scrolling settles, selectPosition releases the last player, tells the
 * parent fragment the new author and starts the player in view. currentPosition and playing are
 * the state it shares with requestData and deleteTip, which reset them.
 */
package com.beldarix.nebulaapp.module.fragment

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.basebean.ListBean
import cn.beldarix.baseframe.util.showToast
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.module.dialog.AppTipDialogFragment
import com.beldarix.nebulaapp.widget.CustomMedia.MyVodPlayer
import kotlinx.android.synthetic.main.fragment_recycler_srl.view.*
import kotlinx.android.synthetic.main.item_main_vod.view.*
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * The home feed: one video a screen from the backend (or the one video it is given), the one in
 * view playing; its author goes to the profile page beside it.
 */
class MainFragment : BaseFragment() {
    companion object {
        fun newInstance(info: DataInfoBean? = null, isAutoPlay: Boolean = true): MainFragment {
            val fragment = MainFragment()
            // single and isAutoPlay are plain fields, not arguments, so a fragment the system
            // recreates starts with the defaults: the full feed and autoplay on.
            fragment.single = info
            fragment.isAutoPlay = isAutoPlay
            return fragment
        }
    }

    private var single: DataInfoBean? = null
    private var isAutoPlay = true
    private val mList = ArrayList<DataInfoBean>()
    private lateinit var mAdapter: MainRecyclerAdapter
    private val manager by lazy { LinearLayoutManager(mContext) }
    private var pageNum = 1
    /**
     * -1 means no item is selected. selectPosition ignores the current position, so resetting this
     * to -1 lets the next selection run even at the same index.
     */
    private var currentPosition = -1
    // The player of the video in view, kept so it can be stopped after its item has left the screen.
    private var playing: MyVodPlayer? = null

    override fun getLayoutId(): Int = R.layout.fragment_recycler_srl

    override fun getEmptyLayout(): View = mView.srl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (!isInitRoot()) {
            initRootLayout()
            val info = single
            if (info == null) {
                showLoading()
                requestData(true)
            } else {
                mAdapter.addDatas(listOf(info))
                // Posted so the row's view holder exists before selectPosition looks up its
                // player; called at once, findViewHolderForAdapterPosition could return null and
                // nothing would play.
                mView.post { selectPosition(0) }
            }
        }
        return mView
    }

    override fun initView(mView: View) {
        mAdapter = MainRecyclerAdapter(this, mContext, mList)
        mView.recycler_view.layoutManager = manager
        mView.recycler_view.adapter = mAdapter
        PagerSnapHelper().attachToRecyclerView(mView.recycler_view)
        mView.recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // findFirstCompletelyVisibleItemPosition returns -1 when no item fills the screen,
                // and selectPosition ignores that value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) selectPosition(manager.findFirstCompletelyVisibleItemPosition())
            }
        })
        // A single-video feed cannot refresh, which also keeps clickBottomRefresh from acting on
        // it.
        mView.srl.isEnableRefresh = single == null
        mView.srl.setOnRefreshListener { requestData(true) }
        mView.srl.setOnLoadmoreListener { requestData(false) }
    }

    override fun clickBottomRefresh() {
        if (isInitRoot() && mView.srl.isEnableRefresh) {
            mView.recycler_view.scrollToPosition(0)
            mView.srl.autoRefresh(0)
        }
    }

    override fun retry() {
        super.retry()
        requestData(true)
    }

    private fun requestData(isFirst: Boolean) {
        // A refresh restarts from page 1. Load-more uses pageNum as the last response left it:
        // after pages 1 and 2 are loaded, it asks for page 3.
        if (isFirst) pageNum = 1
        mContext.addSub().add(HttpClient.create().videoList(pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<ListBean>(mContext, this) {
                    override fun next(t: BaseResponse<ListBean>) {
                        // Both finish calls run on every response, whether a refresh or a
                        // load-more started the request.
                        showContentView()
                        mView.srl.finishRefresh()
                        mView.srl.finishLoadmore()
                        // A response with no data stops here, after the spinners have finished but
                        // before the list changes.
                        val data = t.data ?: return
                        if (isFirst) {
                            // The old player is paused and currentPosition is reset before clear.
                            // That way the new first item is still selected, even though it sits
                            // at position 0 again.
                            pauseVideo()
                            currentPosition = -1
                            mAdapter.clear()
                        }
                        // pageNum advances only while more pages remain.
                        if (!data.isLastPage) pageNum++
                        mAdapter.addDatas(data.list)
                        // Posted for the same reason as in onCreateView: the new rows must be laid
                        // out before their players are looked up.
                        if (isFirst) mView.post { selectPosition(0) }
                    }

                    override fun error(errorInfo: String?) {
                        super.error(errorInfo)
                        mView.srl.finishRefresh()
                        mView.srl.finishLoadmore()
                    }
                }))
    }

    /**
     * Returns null when the row is not laid out or the position is -1, so callers use ?. and then
     * do nothing.
     */
    private fun playerAt(position: Int) = mView.recycler_view.findViewHolderForAdapterPosition(position)?.itemView?.vod_player

    /** The video at position comes into view: it plays, and its author goes to the page beside. */
    private fun selectPosition(position: Int) {
        // An out-of-range position, including -1, or the current one changes nothing, so repeated
        // idle events on the same item do not restart it.
        if (position < 0 || position >= mList.size || position == currentPosition) return
        playing?.release()
        currentPosition = position
        val info = mList[position]
        (parentFragment as? MainTabParentFragment)?.setAuthor(info.userId)
        playing = playerAt(position)
        // Without autoplay, or while the fragment is not visible to the user, the player is kept
        // but not started; a null url is passed as empty.
        if (isAutoPlay && isUserVisible()) playing?.play(info.url ?: "")
    }

    fun pauseVideo() {
        // Does nothing when currentPosition is -1 or its row is off screen.
        playerAt(currentPosition)?.pause()
    }

    /** Saves the video file under the app's movies folder. */
    fun downloadVod(context: Context, url: String) {
        // Falls back to the internal files folder when getExternalFilesDir returns null, as it
        // does when external storage is unavailable.
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
        mContext.addSub().add(Observable.fromCallable {
            // The file is named after the last path segment of the URL, so ".../v/abc.mp4" saves
            // as abc.mp4. A later download with the same name overwrites it.
            val file = File(folder, url.substringAfterLast('/'))
            // Runs on the io scheduler. use closes the response whether the write succeeds or
            // throws, and any thrown error reaches the failure toast.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("download failed")
                // The whole body is read into memory before it is written.
                file.writeBytes(response.body()!!.bytes())
            }
            file
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ context.showToast("已保存到" + it.absolutePath) }, { context.showToast("下载失败") }))
    }

    /** Asks, then deletes one's own post through the backend and takes it off the feed. */
    fun deleteTip(objectId: Int) {
        // The colours are resource ids that AppTipDialogFragment resolves; the final true lets
        // back close the tip without deleting.
        val tip = AppTipDialogFragment.newInstance("确定删除该作品吗？", false, true, "删除", "取消", R.color.main_color, R.color.black, true)
        tip.mOnDismissListener = object : cn.beldarix.baseframe.base.BaseDialogFragment.OnDismissListener {
            override fun onConfirmClick() {
                mContext.addSub().add(HttpClient.create().deletePost(objectId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : HttpObserver<Int>(mContext, null) {
                            override fun next(t: BaseResponse<Int>) {
                                // The post is found by id rather than by a saved position because
                                // the list can change while the request runs; if the post is
                                // already gone, nothing happens.
                                val index = mList.indexOfFirst { it.id == objectId }
                                if (index < 0) return
                                // Deleting the playing item releases its player and clears
                                // currentPosition, so the next settle selects whatever slides into
                                // that slot.
                                if (index == currentPosition) {
                                    playerAt(index)?.release()
                                    currentPosition = -1
                                }
                                mList.removeAt(index)
                                mAdapter.notifyItemRemoved(index)
                                mContext.showToast("已删除")
                            }
                        }))
            }
        }
        tip.show(childFragmentManager, AppTipDialogFragment::class.java.name)
    }

    /** Votes for the post (type 4: a video) through the backend. */
    fun requestToupiao(info: DataInfoBean, objectId: Int, type: Int) {
        // When isNoLoginToLogin is false, no vote is sent.
        if (!mContext.isNoLoginToLogin()) return
        mContext.addSub().add(HttpClient.create().vote(objectId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<DataInfoBean>(mContext, null) {
                    override fun next(t: BaseResponse<DataInfoBean>) {
                        // info is changed in place, so any code that holds the same object sees
                        // isVote as 1.
                        info.isVote = 1
                        mContext.showToast("投票成功")
                    }
                }))
    }
}
