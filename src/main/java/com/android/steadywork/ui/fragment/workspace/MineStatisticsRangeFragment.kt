/*
 * Shows the user's own attendance for one week or month at a time. The period type comes from the
 * arguments and the anchor date starts at today. load labels the period, asks the request view
 * model for the totals and puts a fresh punch-record list for the same first and last day into the
 * pager container. The totals arrive through the observer set in createObserver and are drawn by
 * show. The arrows move the date by one period and reload; the counters open the person detail
 * screen for the same period at the matching tab.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.workspace.MineRangeStatisticsBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsRangeBinding
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import java.time.LocalDate
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import theme.ThemeColorProvider

/**
 * My statistics of a week or a month (argument [KEY_TYPE]): the period chooser, the chart of normal and abnormal
 * days, the attendance days and the late, early, missed and absent counts (each opening the person detail), and
 * the period's records below.
 */
class MineStatisticsRangeFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsRangeBinding>() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so its results belong to this page
     * alone.
     */
    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }

    /**
     * Read on first use, so the arguments must already be set, as newInstance does, before
     * anything touches it.
     */
    val timeType: StatisticsTimeType by lazy { StatisticsTimeType.of(requireArguments().getInt(KEY_TYPE)) }

    /**
     * The anchor day: any day inside the period shown, whose bounds come from timeType.range.
     */
    var date: LocalDate = LocalDate.now()
        private set

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.tabLayout.addTab(mDatabind.tabLayout.newTab().setText(R.string.punch_records))
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        // Normal days use the theme's primary colour and abnormal days its warning colour; the two
        // legend dots use the same pair so they match the chart.
        mDatabind.statisticsView.normalColor = colors.primaryColor
        mDatabind.statisticsView.abnormalColor = colors.warningColor
        mDatabind.viewDot1.setBackgroundColor(colors.primaryColor)
        mDatabind.viewDot2.setBackgroundColor(colors.warningColor)
    }

    override fun createObserver() {
        requestAttendanceViewModel.mineRangeResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { show(it) }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        load()
    }

    private fun load() {
        mDatabind.tvChooseDate.text = timeType.label(date)
        // start and end are the first and last day of the period holding date; both the totals
        // request and the record list use them.
        val (start, end) = timeType.range(date)
        requestAttendanceViewModel.getMineRangeStatistics(start, end)
        // A new list replaces the old one on every load, so the records always cover the same days
        // as the totals. It is made with user 0 and OPTION_ALL.
        childFragmentManager.beginTransaction()
            .replace(mDatabind.viewPager.id, PersonStatisticsPunchFragment.newInstance(0, start, end, PersonStatisticsPunchFragment.OPTION_ALL))
            .commit()
    }

    /**
     * Fills the chart, the two legend texts and the five counters from one response, each value
     * shown as it arrives with nothing derived.
     */
    private fun show(bean: MineRangeStatisticsBean) {
        mDatabind.statisticsView.setData(bean.normalDays, bean.abnormalDays)
        mDatabind.tvStatistics1.text = getString(R.string.punch_normal_days, bean.normalDays)
        mDatabind.tvStatistics2.text = getString(R.string.punch_abnormal_days, bean.abnormalDays)
        mDatabind.tvAttendance1.text = bean.attendanceDays.toString()
        mDatabind.tvAbnormal1.text = bean.latelyNum.toString()
        mDatabind.tvAbnormal2.text = bean.earlyNum.toString()
        mDatabind.tvAbnormal3.text = bean.lackNum.toString()
        mDatabind.tvAbnormal4.text = bean.absenteeismNum.toString()
    }

    private fun openPersonDetail(tab: Int) {
        // User 0 with an empty name makes the detail screen fall back to its own title for the
        // user's statistics.
        startContainerActivity(PunchStatisticsPersonDetailFragment::class.java, PunchStatisticsPersonDetailFragment.args(0, "", timeType, date, tab))
    }

    inner class ProxyClick {
        fun minusDate() {
            // Going back has no lower limit.
            date = timeType.step(date, -1)
            load()
        }

        /** The next period, up to the one that holds today. */
        fun plusDate() {
            val next = timeType.step(date, 1)
            // The step is refused when the next period's first day lies after today, so a future
            // period is never loaded. When today falls inside the shown period, the next period
            // starts later than today and the arrow does nothing.
            if (timeType.range(next).first.isAfter(LocalDate.now())) return
            date = next
            load()
        }

        /** [type] 1: the attendance days. */
        fun clickPersonalStatistics(type: Int) {
            openPersonDetail(PunchStatisticsPersonDetailFragment.TAB_ATTENDANCE)
        }

        /** [option] 0 the summary (every day), 3 late, 4 early, 5 missed, 6 absent. */
        fun clickPersonalClockIn(option: Int) {
            // The option becomes the detail tab index by subtracting 2: late 3 becomes tab 1,
            // early 4 tab 2, missed 5 tab 3 and absent 6 tab 4. This matches the detail's tab
            // order of all, late, early, missing, absent.
            openPersonDetail(if (option == 0) PunchStatisticsPersonDetailFragment.TAB_ATTENDANCE else option - 2)
        }
    }

    companion object {
        const val KEY_TYPE = "statisticsTimeType"

        /**
         * The type goes into the arguments so that it survives recreation; timeType reads it back.
         */
        fun newInstance(type: Int) = MineStatisticsRangeFragment().apply { arguments = Bundle().apply { putInt(KEY_TYPE, type) } }
    }
}
