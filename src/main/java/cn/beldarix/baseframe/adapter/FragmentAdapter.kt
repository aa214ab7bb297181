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

    // A page is found again by its fragment, not its position, so a new page list shows its own fragments.
    override fun getItemId(position: Int): Long = System.identityHashCode(list[position]).toLong()

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun setPageTitle(position: Int, title: String) {
        titles[position] = title
        notifyDataSetChanged()
    }
}
