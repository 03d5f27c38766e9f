/*
 * Shows one person's punches over a period in five pager tabs. The arguments from args give the
 * person, the period type, the anchor date and the first tab. initView derives the period's first
 * and last day once and hands them to every tab page along with that tab's state option. A tab
 * mediator labels the tabs, and the tapped tab is selected only on a fresh start.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPunchStatisticsPersonDetailBinding
import com.google.android.material.tabs.TabLayoutMediator
import java.time.LocalDate
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A person's statistics over a period: the attendance days, then the late, early, missed and absent days, one
 * tab each. Opened at the tab that was tapped.
 */
class PunchStatisticsPersonDetailFragment : BaseFragment<BaseViewModel, FragmentPunchStatisticsPersonDetailBinding>() {

    /** Each tab's state option, in tab order. */
    private val tabOptions = intArrayOf(
        PersonStatisticsPunchFragment.OPTION_ALL, PersonStatisticsPunchFragment.OPTION_LATE, PersonStatisticsPunchFragment.OPTION_EARLY,
        PersonStatisticsPunchFragment.OPTION_MISSING, PersonStatisticsPunchFragment.OPTION_ABSENT,
    )

    override fun initView(savedInstanceState: Bundle?) {
        val args = requireArguments()
        // type and date come back from the int and ISO text that args stored.
        val type = StatisticsTimeType.of(args.getInt(KEY_TYPE))
        val date = LocalDate.parse(args.getString(KEY_DATE))
        val (start, end) = type.range(date)
        mDatabind.click = ProxyClick()
        mDatabind.leftIcon.setImageName("nav_back.png")
        // An empty or missing name means the user's own statistics, so the title falls back to
        // that text.
        mDatabind.title.text = args.getString(KEY_USER_NAME).takeUnless { it.isNullOrEmpty() } ?: getString(R.string.punch_mine_statistics)
        mDatabind.tvTime.text = type.label(date)
        // Titles follow tabOptions order: attendance days for OPTION_ALL, then late, early, missed
        // and absent.
        val titles = arrayOf(
            getString(R.string.punch_attendance_days), getString(R.string.punch_status_lately), getString(R.string.punch_status_early),
            getString(R.string.punch_status_not_punched_in), getString(R.string.punch_status_absenteeism),
        )
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabOptions.size
            override fun createFragment(position: Int): Fragment =
                PersonStatisticsPunchFragment.newInstance(args.getInt(KEY_USER_ID), start, end, tabOptions[position])
        }
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, position -> tab.text = titles[position] }.attach()
        // After recreation the pager restores its own page, so the starting tab is applied only on
        // a fresh start; its value indexes tabOptions, 0 to 4.
        if (savedInstanceState == null) mDatabind.viewPager.setCurrentItem(args.getInt(KEY_TAB), false)
    }

    inner class ProxyClick {
        fun finishActivity() {
            finish()
        }
    }

    companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_USER_NAME = "userName"
        const val KEY_TYPE = "statisticsTimeType"
        const val KEY_DATE = "date"
        const val KEY_TAB = "tab"

        const val TAB_ATTENDANCE = 0

        /** The person [userId] (0 the user) over the [type] period holding [date], opened at [tab]. */
        fun args(userId: Int, userName: String, type: StatisticsTimeType, date: LocalDate, tab: Int) = Bundle().apply {
            putInt(KEY_USER_ID, userId)
            putString(KEY_USER_NAME, userName)
            putInt(KEY_TYPE, type.type)
            putString(KEY_DATE, date.toString())
            putInt(KEY_TAB, tab)
        }
    }
}
