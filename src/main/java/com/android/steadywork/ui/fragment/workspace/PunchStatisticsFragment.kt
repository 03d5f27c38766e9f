/*
 * Switches between the user's statistics and the team's with two tabs, keeping both pages alive.
 * show adds a page under a tag the first time its tab is chosen, and afterwards it only shows or
 * hides, so each page keeps its state and loaded data. After recreation the child manager restores
 * the tagged pages, so no page is added at start.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentPunchStatisticsBinding
import com.google.android.material.tabs.TabLayout
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The statistics tab: the user's own statistics or the team's, as the tabs choose. */
class PunchStatisticsFragment : BaseFragment<BaseViewModel, FragmentPunchStatisticsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tabLayout.addTab(mDatabind.tabLayout.newTab().setText(R.string.punch_statistics_mine))
        mDatabind.tabLayout.addTab(mDatabind.tabLayout.newTab().setText(R.string.punch_statistics_team))
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not reach show; the first page is therefore shown by hand below.
        mDatabind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // After recreation the restored pages keep their shown or hidden state, so nothing is
        // added here.
        if (savedInstanceState == null) show(0)
    }

    /** Shows page [index] (0 mine, 1 team), made on first use and kept while the other shows. */
    private fun show(index: Int) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        for (i in 0..1) {
            // The tag lets a restored or earlier page be found again: statistics0 for mine,
            // statistics1 for team.
            val tag = "statistics$i"
            val page = fm.findFragmentByTag(tag)
            if (i == index) {
                if (page == null) transaction.add(mDatabind.contentContainer.id, createPage(i), tag) else transaction.show(page)
            } else if (page != null) {
                transaction.hide(page)
            }
        }
        transaction.commit()
    }

    private fun createPage(index: Int): Fragment = if (index == 0) MineStatisticsFragment() else TeamStatisticsRangeFragment()
}
