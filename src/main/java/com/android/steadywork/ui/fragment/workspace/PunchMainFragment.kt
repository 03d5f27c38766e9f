/*
 * Hosts three pages in a pager that only the bottom tabs move, because swiping is off. Nothing is
 * shown until the punch status arrives. The first result sets the adapter and selects the
 * remembered tab, and later results only rebind the first page. The adapter gives that first page
 * a different id when attendance is on, so the pager drops the onboarding page and builds the day
 * page in its place. onPunchEnabled lets the onboarding page ask for the status again once
 * attendance is on.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentPunchMainBinding
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import theme.ThemeColorProvider

/**
 * The attendance application's home: punch, apply and statistics pages behind the bottom tabs. Until the user
 * turns attendance on, the punch page is the onboarding (PunchNewApplyFragment); then it is the day's punches.
 */
class PunchMainFragment : BaseFragment<BaseViewModel, FragmentPunchMainBinding>() {

    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }

    /**
     * Last known attendance state. The adapter reads it for the first page's id and fragment, so
     * it must be set before the adapter is used.
     */
    private var punchEnabled = false
    /**
     * Remembered so that the first status result can select a tab chosen before the pager had
     * pages.
     */
    private var currentTab = 0

    /**
     * Lazy because the bound views exist only once the binding is made; the first value is the
     * page index each tab selects.
     */
    private val tabs: List<Triple<Int, ImageView, TextView>> by lazy {
        listOf(
            Triple(0, mDatabind.ivPunchNavPunch, mDatabind.tvPunchNavPunch),
            Triple(1, mDatabind.ivPunchNavApply, mDatabind.tvPunchNavApply),
            Triple(2, mDatabind.ivPunchNavStatistics, mDatabind.tvPunchNavStatistics),
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.app_name_attendance))
        // With swiping off, pages change only through selectTab.
        mDatabind.mainViewpager.isUserInputEnabled = false
        mDatabind.tabPunchNav.setOnClickListener { selectTab(0) }
        mDatabind.tabApplyNav.setOnClickListener { selectTab(1) }
        mDatabind.tabStatisticsNav.setOnClickListener { selectTab(2) }
    }

    override fun createObserver() {
        requestAttendanceViewModel.punchStatusResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                punchEnabled = it.enabled
                // Only the first result builds the pages, because setting a new adapter on every
                // result would rebuild all three.
                if (mDatabind.mainViewpager.adapter == null) {
                    mDatabind.mainViewpager.adapter = PagesAdapter()
                    selectTab(currentTab)
                } else {
                    // Only page 0 depends on the state. After notifyItemChanged the pager asks
                    // getItemId again; with a changed id it creates a new fragment for position 0,
                    // and containsItem lets it drop the old one.
                    mDatabind.mainViewpager.adapter?.notifyItemChanged(0)
                }
            }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        requestAttendanceViewModel.getPunchStatus()
    }

    /** The onboarding turned attendance on: the punch page becomes the day's punches. */
    fun onPunchEnabled() {
        // The same request as initData; the observer above then updates page 0.
        requestAttendanceViewModel.getPunchStatus()
    }

    fun selectTab(index: Int) {
        currentTab = index
        // false switches without the scroll animation.
        mDatabind.mainViewpager.setCurrentItem(index, false)
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        tabs.forEach { (i, icon, text) ->
            val color = if (i == index) colors.primaryColor else colors.hintColor
            // The selected tab takes the primary colour and the others the hint colour; icon tint
            // and label change together.
            icon.setColorFilter(color)
            text.setTextColor(color)
        }
    }

    private inner class PagesAdapter : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = 3

        // The punch page's id changes with the attendance state, so the pager makes the other page.
        override fun getItemId(position: Int): Long = if (position == 0 && punchEnabled) ENABLED_PUNCH_PAGE_ID else position.toLong()

        /**
         * Ids 1 and 2 are the other pages. Id 0 or 10 counts only while it matches the current
         * state, so the page built for the other state is discarded.
         */
        override fun containsItem(itemId: Long): Boolean = itemId in 1L..2L || itemId == getItemId(0)

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> if (punchEnabled) MineStatisticsDayFragment() else PunchNewApplyFragment()
            1 -> PunchApplyFragment()
            else -> PunchStatisticsFragment()
        }
    }

    companion object {
        /**
         * Any value other than 0, 1 and 2 would do, because it only has to differ from the other
         * pages' ids.
         */
        private const val ENABLED_PUNCH_PAGE_ID = 10L
    }
}
