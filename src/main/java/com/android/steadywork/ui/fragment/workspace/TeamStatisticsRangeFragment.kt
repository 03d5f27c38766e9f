/*
 * Keeps the current period as a time type and a date inside it. On every change it relabels the
 * date chooser, asks for the team summary over that period and puts a fresh member list page under
 * it. The summary answer fills the counts. The tabs change the time type and the arrows step the
 * date, each followed by load.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.workspace.TeamSummaryBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentTeamStatisticsRangeBinding
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * The team's statistics over a day, week or month (the tabs): the date chooser, the summary of how many should
 * attend and how many were normal, late, early, missed, absent or on leave, and the members' rows below. The
 * summary's title opens the team detail.
 */
class TeamStatisticsRangeFragment : BaseFragment<BaseViewModel, FragmentTeamStatisticsRangeBinding>() {

    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }

    /**
     * Starts at DAY; the tab position is used as the index into StatisticsTimeType.values(), so
     * the tab order must follow the enum order.
     */
    var timeType = StatisticsTimeType.DAY
        private set
    var date: LocalDate = LocalDate.now()
        private set

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        // The listener is added after the tabs, so the first tab's automatic selection on adding
        // calls no load; initData makes the first one.
        listOf(R.string.statistics_day, R.string.statistics_week, R.string.statistics_month).forEach {
            mDatabind.tabLayout.addTab(mDatabind.tabLayout.newTab().setText(it))
        }
        mDatabind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The date is kept, so moving from day to week shows the week that holds that day.
                timeType = StatisticsTimeType.values()[tab.position]
                load()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun createObserver() {
        requestAttendanceViewModel.teamSummaryResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { show(it) }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        load()
    }

    private fun load() {
        mDatabind.tvChooseDate.text = timeType.label(date)
        val (start, end) = timeType.range(date)
        // Rule id 0: the summary is not narrowed to a rule.
        requestAttendanceViewModel.getTeamSummary(start, end, 0)
        // A new child on each load replaces the old one, so the list restarts from the period in
        // its arguments with every state and no rule filter, and runs its own load.
        childFragmentManager.beginTransaction()
            .replace(mDatabind.viewPager.id, TeamStatisticsPunchFragment.newInstance(timeType, date, PersonStatisticsPunchFragment.OPTION_ALL))
            .commit()
    }

    private fun show(bean: TeamSummaryBean) {
        with(mDatabind.statisticsContent) {
            tvShould.text = bean.shouldNum.toString()
            tvNormal.text = bean.normalNum.toString()
            tvLate.text = bean.latelyNum.toString()
            tvEarly.text = bean.earlyNum.toString()
            tvMissing.text = bean.lackNum.toString()
            tvAbsent.text = bean.absenteeismNum.toString()
            tvLeave.text = bean.leaveNum.toString()
        }
    }

    inner class ProxyClick {
        fun minusDate() {
            // No lower bound: earlier periods can always be reached.
            date = timeType.step(date, -1)
            load()
        }

        /** The next period, up to the one that holds today. */
        fun plusDate() {
            val next = timeType.step(date, 1)
            // Example: on the day tab with today's date, the next day starts after today, so
            // nothing happens; on the week tab the next week is refused once its first day lies
            // after today.
            if (timeType.range(next).first.isAfter(LocalDate.now())) return
            date = next
            load()
        }

        /** The team detail over this period, at state [option] (0 every state). */
        fun clickTeamClockIn(option: Int) {
            // Passes the time type and date of the period shown, with the chosen state.
            startContainerActivity(PunchStatisticsTeamDetailFragment::class.java, PunchStatisticsTeamDetailFragment.args(timeType, date, option))
        }
    }
}
