/*
 * Shows a list of DataInfoBean items in a RecyclerView using three layouts, one for dynamic posts
 * and two for articles. getItemViewType picks a type from each item's type, photo and url.
 * onCreateViewHolder inflates the matching layout resource and hands the view to the subclass's
 * getViewHolder. onBindViewHolder attaches click handlers and then calls the subclass's initView
 * with a position shifted past any header. The page flags change how binding behaves, so their
 * setters need to be called before the list is shown.
 */
package com.beldarix.nebulaapp.module.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.util.StringUtil
import cn.beldarix.baseframe.widget.headerrecycler.BaseRecyclerViewAdapter
import cn.beldarix.baseframe.widget.pagetrans.ViewPageSlideUtil

abstract class MultiTypeRecyclerAdapter(
        private val layoutResourceDongtai: Int,
        private val layoutResourceWenzhangThree: Int,
        private val layoutResourceWenzhangSingle: Int,
        val list: MutableList<DataInfoBean>) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, and while it is null, clicks and long
     * clicks do nothing.
     */
    private var mListener: OnItemClickListener? = null
    /**
     * Assigned only through setIsCollect, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteText: TextView
        private set
    /**
     * 是否是收藏页面
     */
    var isCollect = false
        private set
    //是否支持长按
    var isLongClick: Boolean = false
        private set
    //是否显示性别
    var isShowSex: Boolean = false
        private set
    //是否是查看他人主页
    var isUserInfo: Boolean = false
        private set
    //是否是关注页面
    var isCareFragment: Boolean = false
        private set
    //列表所属的fragment
    lateinit var listFragment: BaseFragment
    lateinit var quanxuanText: TextView
        private set
    var viewPageSlideUtil: ViewPageSlideUtil? = null
    var isLastPage = true
        private set
    var keyWord = ""
    var wendaTitle = ""
    var wendaNum = "0"
    var bannerPosition = -1//首页banner所在的位置
    var currentPosition = -1//当前位置

    fun setIsCollect(isCollect: Boolean, quanxuanText: TextView, deleteText: TextView) {
        this.isCollect = isCollect
        this.quanxuanText = quanxuanText
        this.deleteText = deleteText
    }

    fun setIsUserInfo(isUserInfo: Boolean) {
        this.isUserInfo = isUserInfo
    }

    fun setIsCareFragment(isCareFragment: Boolean) {
        this.isCareFragment = isCareFragment
    }

    fun setIsLastpage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }

    fun setIsShowSex(isShowSex: Boolean) {
        this.isShowSex = isShowSex
    }

    fun setIsLongClick(isLongClick: Boolean) {
        this.isLongClick = isLongClick
    }

    /**
     * Type 1 always gets the dynamic layout. Any other type gets the three-image layout only when
     * getPhotoRealList returns more than two photos and url is empty. For example, three photos
     * with a non-empty url still give the single layout.
     */
    override fun getItemViewType(position: Int): Int {
        var itemType = ITEM_TYPE_WENZHANG_SINGLE
        val info = list[position]
        if (info.type == 1) {//动态
            itemType = ITEM_TYPE_DONGTAI
        } else {//文章
            if (info.photo.isNullOrEmpty()) {//无图
                itemType = ITEM_TYPE_WENZHANG_SINGLE
            } else {
                var listimg = StringUtil.getPhotoRealList(info.photo)
                if (listimg.size > 2) {//多图，只显示三个
                    if (TextUtils.isEmpty(info.url)) {
                        itemType = ITEM_TYPE_WENZHANG_THREE
                    } else {
                        itemType = ITEM_TYPE_WENZHANG_SINGLE
                    }
                } else {
                    itemType = ITEM_TYPE_WENZHANG_SINGLE
                }
            }
        }
        return itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var convertView: View?
        convertView = if (viewType == ITEM_TYPE_DONGTAI) LayoutInflater.from(parent.context).inflate(layoutResourceDongtai, parent, false)
        else if (viewType == ITEM_TYPE_WENZHANG_THREE) LayoutInflater.from(parent.context).inflate(layoutResourceWenzhangThree, parent, false)
        else LayoutInflater.from(parent.context).inflate(layoutResourceWenzhangSingle, parent, false)
        return getViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click reads holder.adapterPosition when the click happens, not the position that was
        // bound, so it stays current if items move; it subtracts one when a header occupies slot
        // zero.
        holder.itemView.setOnClickListener {
            if (mListener != null) {
                mListener?.onItemClickListener(if (isAddHeader()) holder.adapterPosition - 1 else holder.adapterPosition, holder)
            }
        }
        // Returning true marks the long press as consumed, so the ordinary click handler does not
        // also fire.
        if (isLongClick) {
            holder.itemView.setOnLongClickListener(View.OnLongClickListener {
                if (mListener != null) {
                    mListener?.onItemLongClickListener(if (isAddHeader()) holder.adapterPosition - 1 else holder.adapterPosition, holder)
                }
                true
            })
        }
        // Uses the same header-adjusted index as the click handlers, so subclasses index list
        // directly.
        initView(holder, getRealPosition(holder))
    }

    fun getRealPosition(holder: RecyclerView.ViewHolder): Int {
        return if (isAddHeader()) holder.adapterPosition - 1 else holder.adapterPosition
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    abstract fun getViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun initView(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Empties the list that was passed into the constructor and redraws every row.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int, holder: RecyclerView.ViewHolder)

        /**
         * Has an empty default body, so implementers only need to handle ordinary clicks.
         */
        fun onItemLongClickListener(position: Int, holder: RecyclerView.ViewHolder) {}
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        /**
         * Shared by getItemViewType and onCreateViewHolder, so both agree on which layout each
         * value means.
         */
        val ITEM_TYPE_DONGTAI = 1
        val ITEM_TYPE_WENZHANG_THREE = 2// 图片比较多，只显示三张图片
        val ITEM_TYPE_WENZHANG_SINGLE = 3//单图或无图
    }
}
