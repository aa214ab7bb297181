/*
 * Abstract RecyclerView adapter for a feed of DataInfoBean items that picks one of three layouts
 * per row. getItemViewType classifies each item, onCreateViewHolder inflates the matching layout
 * and passes it to the subclass's getViewHolder, and onBindViewHolder attaches click handlers
 * before calling the subclass's initView. The list is read-only here and held by reference, so the
 * caller changes its contents and notifies the adapter. Mode flags, the collect-mode TextViews,
 * the ViewPageSlideUtil and the current and banner positions are only stored for subclasses and
 * callers. setIsCollect must run before quanxuanText or deleteText is read, and
 * setOnItemClickListener must run before clicks are reported.
 */
package cn.beldarix.baseframe.adapter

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

/**
 * recycler的适配器
 */
abstract class CircleRecyclerAdapter : BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    //文章
    private val layoutResourceWenzhangThree: Int
    private val layoutResourceWenzhangSingle: Int
    //动态
    private val layoutResourceDongtai: Int
    //数据集合
    val list: List<DataInfoBean>
    //对于每一个item的操作
    private var mListener: OnItemClickListener? = null

    //搜索的话传递过来的关键字
    private var keyword = ""

    lateinit var listFragment: BaseFragment

    //标识是不是个人中心传过来的
    var isUserInfo = false
        private set

    //标识是不是关注传来的
    var isCareFragment = false
        private set

    var isLastPage = true
        private set

    //是不是显示性别
    var isShowSex = false
        private set
    //是不是收藏
    var isCollect = false
        private set
    //全选
    lateinit var quanxuanText: TextView
        /**
         * This is lateinit with a private setter, so only setIsCollect can assign it; reading it
         * earlier throws.
         */
        private set
    //删除
    lateinit var deleteText: TextView
        private set

    var isLongClick = false
        private set

    var wendaTitle = ""
    var wendaNum = "0"

    /**
     * Returns null until setViewPageSlideUtil has been called.
     */
    fun getViewPageSlideUtil(): ViewPageSlideUtil? {
        return viewPageSlideUtil
    }

    fun setViewPageSlideUtil(viewPageSlideUtil: ViewPageSlideUtil) {
        this.viewPageSlideUtil = viewPageSlideUtil
    }

    //viewPager的滑动事件
    private var viewPageSlideUtil: ViewPageSlideUtil? = null
    //标识已经被点击的banner position
    var bannerPosition = -1

    /**
     * Stays -1 until setCurrentPosition is called; this class never reads it itself.
     */
    private var mCurrentPosition = -1

    /**
     * The three layout ids serve ITEM_TYPE_DONGTAI, ITEM_TYPE_WENZHANG_THREE and
     * ITEM_TYPE_WENZHANG_SINGLE. The list is kept by reference, and this class has no method that
     * changes it.
     */
    constructor(layoutResourceDongtai: Int, layoutResourceWenzhangThree: Int, layoutResourceWenzhangSingle: Int, list: List<DataInfoBean>) : super() {
        this.layoutResourceDongtai = layoutResourceDongtai
        this.layoutResourceWenzhangThree = layoutResourceWenzhangThree
        this.layoutResourceWenzhangSingle = layoutResourceWenzhangSingle
        this.list = list
    }

    fun getCurrentPosition(): Int {
        return mCurrentPosition
    }

    fun setCurrentPosition(mCurrentPosition: Int) {
        this.mCurrentPosition = mCurrentPosition
    }

    /**
     * 设置是不是收藏
     * @param isCollect  是不是收藏
     */
    fun setIsCollect(isCollect: Boolean, quanxuanText: TextView, deleteText: TextView) {
        // The flag and both TextViews are set in one call, so whenever isCollect is true the two
        // lateinit fields are already assigned.
        this.isCollect = isCollect
        this.quanxuanText = quanxuanText
        this.deleteText = deleteText
    }

    /**
     * 设置是不是最后一页
     * @param  isLastPage  是不是最后一页
     */
    fun setIsLastpage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }

    fun setIsUserInfo(isUserInfo: Boolean) {
        this.isUserInfo = isUserInfo
    }

    fun setIsCareFragment(isCareFragment: Boolean) {
        this.isCareFragment = isCareFragment
    }

    fun setIsShowSex(isShowSex: Boolean) {
        this.isShowSex = isShowSex
    }

    fun setIsLongClick(isLongClick: Boolean) {
        this.isLongClick = isLongClick
    }

    fun getKeyWord(): String {
        return keyword
    }

    fun setKeyWord(keyword: String) {
        this.keyword = keyword
    }

    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        // Type 1 wins over everything else, so such an item is a dongtai row even if it has
        // photos.
        if (item.type == 1) {
            return ITEM_TYPE_DONGTAI
        }
        // A null or empty photo string always gives the single layout.
        if (item.photo == null || item.photo!!.length <= 0) {
            return ITEM_TYPE_WENZHANG_SINGLE
        }
        val photoRealList = StringUtil.getPhotoRealList(item.photo)
        // The three-image layout needs at least three entries from getPhotoRealList and an empty
        // url. For example, 3 photos with no url give ITEM_TYPE_WENZHANG_THREE, while the same
        // photos with a url, or only 2 photos, give ITEM_TYPE_WENZHANG_SINGLE.
        if (photoRealList.size > 2) {
            if (TextUtils.isEmpty(item.url)) {
                return ITEM_TYPE_WENZHANG_THREE
            } else {
                return ITEM_TYPE_WENZHANG_SINGLE
            }
        } else {
            return ITEM_TYPE_WENZHANG_SINGLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView: View
        // 获取item的layout布局
        if (viewType == ITEM_TYPE_DONGTAI) {
            convertView = LayoutInflater.from(parent.context)
                    .inflate(layoutResourceDongtai, parent, false)
        } else if (viewType == ITEM_TYPE_WENZHANG_THREE) {
            convertView = LayoutInflater.from(parent.context)
                    .inflate(layoutResourceWenzhangThree, parent, false)
        } else {
            // Any view type other than the two above, including unknown ones, falls back to the
            // single layout.
            convertView = LayoutInflater.from(parent.context)
                    .inflate(layoutResourceWenzhangSingle, parent, false)
        }
        return getViewHolder(convertView)
    }

    abstract fun getViewHolder(view: View): RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 设置item的控件点击事件
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // The position is recomputed from the holder at click time and passed on without a
                // range check.
                if (mListener != null) {
                    mListener?.onItemClickListener(getRealPosition(holder), holder)
                }
            }
        })
        if (isLongClick) {
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(it: View): Boolean {
                    if (mListener != null) {
                        mListener?.onItemLongClickListener(getRealPosition(holder), holder)
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true
                }
            })
        }

        // initView receives the header-adjusted index, which is one less than the adapter position
        // when isAddHeader is true.
        initView(holder, getRealPosition(holder))
    }


    abstract fun initView(holder: RecyclerView.ViewHolder, position: Int)

    fun getRealPosition(holder: RecyclerView.ViewHolder): Int {
        return if (isAddHeader) {
            // With isAddHeader true, adapter position 1 maps to list index 0; without it, the two
            // are equal.
            holder.adapterPosition - 1
        } else holder.adapterPosition

    }

    /**
     * 当View被回收的时候回掉这个方法
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // This override only delegates to the base class.
        super.onViewRecycled(holder)
    }

    /**
     * 设置item的点击事件
     *
     * @param listener item的点击事件
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        /**
         * item的点击事件
         *
         * @param position item对应的position
         */
        fun onItemClickListener(position: Int, holder: RecyclerView.ViewHolder)

        /**
         * The default body is empty, so implementers need only handle plain clicks.
         */
        fun onItemLongClickListener(position: Int, holder: RecyclerView.ViewHolder) {}
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * These are the distinct values 1 to 3 that getItemViewType returns and onCreateViewHolder
     * switches on.
     */
    companion object {
        //标识动态
        val ITEM_TYPE_DONGTAI = 1
        //标识文章三张照片
        val ITEM_TYPE_WENZHANG_THREE = 2
        //标识文章单张照片
        val ITEM_TYPE_WENZHANG_SINGLE = 3
    }
}
