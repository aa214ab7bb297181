package cn.beldarix.baseframe.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * The pages of a ViewPager with their tab titles; a page's title can change later.
 */
class FragmentAdapter(fm: FragmentManager, private val list: List<Fragment>, private val titles: MutableList<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = list[position]

    override fun getCount(): Int = list.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun setPageTitle(position: Int, title: String) {
        titles[position] = title
        notifyDataSetChanged()
    }
}
