/*
 * Abstract RecyclerView adapter that inflates one of two item layouts and lets the subclass wrap
 * the view in getViewHolder. On every bind it attaches click handlers, and long-click handlers
 * when enabled, then hands the header-adjusted list index to the subclass's initView. The item
 * list is the caller's own MutableList, held by reference; addDatas and clear change it and
 * refresh all rows. Paging, keyword, sort and mode flags are only stored here for callers and
 * subclasses to read. setOnItemClickListener must run before clicks are reported, and the
 * two-argument setTotal must run before the one-argument form.
 */
package cn.beldarix.baseframe.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.widget.headerrecycler.BaseRecyclerViewAdapter

/**
 * recycler的适配器
 */
abstract class BaseRecyclerAdapter<T> : BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    //item的layout布局
    val layoutResource: Int
    /**
     * Zero means there is no second layout, so every row uses layoutResource whatever its view
     * type.
     */
    val layoutResource2: Int
    //数据集合
    val list: MutableList<T>
    //对于每一个item的操作
    private var mListener: OnItemClickListener? = null
    //对于评论的总数量
    private var total = 0
    //是不是最后一页
    var isLastPage = true
        private set
    //封装评论的text控件
    private lateinit var textview: TextView
    //搜索的话传递过来的关键字
    private var keyword = ""
    //分页的页数
    var pageNum = 1
    //咨讯文章评论加载下一页的键值
    var keyId: Int = 0

    //回复列表中的title
    var contentComment: CharSequence = ""

    lateinit var listFragment: BaseFragment

    /**
     * Holds SORT_HOT (0) or SORT_TIME (1); this class only stores it.
     */
    var sortStatus = SORT_HOT

    //标识是不是长按事件
    var isLongClick = false
        private set

    //标识是不是动态
    var isDongtai = false
        private set

    //标识是不是新增回复内容
    var isAddReply = false
        private set

    private var mCurrentPosition = -1

    /**
     * The list is stored by reference, so changes made by addDatas or clear show up in the
     * caller's list, and the caller's changes show up here.
     */
    constructor(layoutResource: Int, list: MutableList<T>, layoutResource2: Int = 0) : super() {
        this.layoutResource = layoutResource
        this.layoutResource2 = layoutResource2
        this.list = list
    }

    fun getCurrentPosition(): Int {
        return mCurrentPosition
    }

    fun setCurrentPosition(mCurrentPosition: Int) {
        this.mCurrentPosition = mCurrentPosition
    }

    fun getTotal(): Int {
        return total
    }

    /**
     * 设置数量
     * @param total  总数量
     * @param textview  显示的text
     */
    fun setTotal(total: Int, textview: TextView) {
        this.total = total
        this.textview = textview
        // For total 12 the label reads 评论区(12); the TextView is kept so setTotal(Int) can update
        // it later.
        textview.text = "评论区($total)"
    }

    /**
     * 设置数量
     * @param total  总数量
     */
    fun setTotal(total: Int) {
        this.total = total
        // textview is lateinit, so calling this before the two-argument overload throws
        // UninitializedPropertyAccessException.
        this.textview.text = "评论区($total)"
    }

    /**
     * 设置是不是最后一页
     * @param  isLastPage  是不是最后一页
     */
    fun setIsLastpage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }

    fun setIsLongClick(isLongClick: Boolean) {
        this.isLongClick = isLongClick
    }

    fun setIsDongtai(isDongtai: Boolean) {
        this.isDongtai = isDongtai
    }

    fun setIsAddReply(isAddReply: Boolean) {
        this.isAddReply = isAddReply
    }

    fun getKeyWord(): String {
        return keyword
    }

    fun setKeyWord(keyword: String) {
        this.keyword = keyword
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView: View
        // 获取item的layout布局
        if (layoutResource2 != 0) {
            // Only view type ITEM_VIEW_TYPE2 (2) gets the second layout; any other type inflates
            // the first.
            if (viewType == ITEM_VIEW_TYPE2) {
                convertView = LayoutInflater.from(parent.context)
                        .inflate(layoutResource2, parent, false)
            } else {
                convertView = LayoutInflater.from(parent.context)
                        .inflate(layoutResource, parent, false)
            }
        } else {
            convertView = LayoutInflater.from(parent.context)
                    .inflate(layoutResource, parent, false)
        }
        return getViewHolder(convertView)
    }

    abstract fun getViewHolder(view: View): RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 设置item的控件点击事件
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // The position is read at click time, not captured at bind, because the row may
                // have moved since it was bound.
                val position = getRealPosition(holder)
                // Rejects negative indices (with the header offset, adapter position 0 gives -1)
                // and indices past the list end, so the listener only sees valid list indices.
                if (position >= 0 && position <= list.size - 1 && mListener != null) {
                    mListener?.onItemClickListener(position, holder)
                }
            }
        })
        if (isLongClick) {
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(it: View): Boolean {
                    val position = getRealPosition(holder)
                    if (position >= 0 && position <= list.size - 1 && mListener != null) {
                        mListener?.onItemLongClickListener(position, holder)
                    }
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire.
                    return true
                }
            })
        }
        // The same range check as the click handlers applies here, so initView is only called with
        // an index that exists in list.
        val realPosition = getRealPosition(holder)
        if (realPosition >= 0 && realPosition <= list.size - 1) {
            initView(holder, realPosition)
        }
    }

    abstract fun initView(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * When isAddHeader is true, one is subtracted: adapter position 3 becomes list index 2. A
     * holder with no position (-1) yields -1 or -2, which the checks in onBindViewHolder filter
     * out.
     */
    fun getRealPosition(holder: RecyclerView.ViewHolder): Int {
        return if (isAddHeader) {
            holder.adapterPosition - 1
        } else holder.adapterPosition

    }

    /**
     * 当View被回收的时候回掉这个方法
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * 给recycler添加数据
     * @param data  添加的数据
     */
    fun addDatas(data: List<T>) {
        //添加数据
        list.addAll(data)
        //刷新数据
        notifyDataSetChanged()
    }

    /**
     * 清除数据
     */
    fun clear() {
        // Empties the shared list itself, then redraws every row.
        list.clear()
        notifyDataSetChanged()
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
         * The default body is empty, so implementers only have to handle plain clicks.
         */
        fun onItemLongClickListener(position: Int, holder: RecyclerView.ViewHolder) {}
    }

    /**
     * 设置表情的点击事件
     */
    interface OnEmojiClickListener {
        fun onEmojiClick(emoji: String)
        fun onEmojiBack()
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * ITEM_VIEW_TYPE2 must equal the value getItemViewType reports for rows meant to use
     * layoutResource2.
     */
    companion object {
        //标识显示xy的layout布局
        val ITEM_VIEW_TYPE2 = 2
        //按热度排序
        val SORT_HOT = 0
        //按时间排序
        val SORT_TIME = 1
    }
}
