/*
 * Feeds ViewPager2 a list of already-built fragment instances plus their titles, and setFragments
 * replaces both lists together. Item IDs come from each fragment's hashCode, so containsItem lets
 * FragmentStateAdapter discard pages whose fragment left the new list.
 */
package com.android.steadywork.ui.adapter.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CalendarPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var fragmentList: List<Fragment> = emptyList()
    private var titleList: List<String> = emptyList()

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Returns the stored instance rather than building one, so the list owns each page's fragment.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]

    //以下两个方法主要是在更新列表时用
    override fun getItemId(position: Int): Long {
        return fragmentList[position].hashCode().toLong()
    }
    override fun containsItem(itemId: Long): Boolean {
        return fragmentList.any { it.hashCode().toLong() == itemId }
    }

    /**
     * titleList must be at least as long as fragmentList, because no bounds check is made.
     */
    fun getPageTitle(position: Int): String = titleList[position]

    fun setFragments(fragments: List<Fragment>, titles: List<String>) {
        fragmentList = fragments
        titleList = titles
        // 必须调用，刷新
        notifyDataSetChanged()
    }
}
