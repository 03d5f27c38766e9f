/*
 * Shows the team's punches and leave for one period in two pager tabs, with a member search shared
 * with the pages. The arguments give the period type, the anchor date and the punch page's option.
 * The search icon sets the searching flag, and the clear and cancel actions empty the search key.
 * The leave page reads that key from a view model owned by this fragment and reloads when it
 * changes.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentPunchStatisticsTeamDetailBinding
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import com.google.android.material.tabs.TabLayoutMediator
import java.time.LocalDate

/**
 * The team's statistics over a period: the members' punches and their leave, one tab each, with a member search
 * (the search icon opens it) that narrows both pages.
 */
class PunchStatisticsTeamDetailFragment : BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentPunchStatisticsTeamDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = StatisticsTimeType.of(args.getInt(KEY_TYPE))
        val date = LocalDate.parse(args.getString(KEY_DATE))
        // The layout binds to the search flag and key in this view model.
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.leftIcon.setImageName("nav_back.png")
        mDatabind.title.setText(R.string.punch_team_clock_in)
        mDatabind.tvTime.text = type.label(date)
        // Only opens the search; the pages are not reloaded until the key changes.
        mDatabind.rightIcon.setOnClickListener { mViewModel.isSearching.set(true) }
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) TeamStatisticsPunchFragment.newInstance(type, date, args.getInt(KEY_OPTION))
                else TeamStatisticsHolidayFragment.newInstance(type, date)
        }
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.punch_team_tab_punch else R.string.punch_team_tab_leave)
        }.attach()
    }

    inner class ProxyClick {
        fun finishActivity() {
            finish()
        }

        fun clearInput() {
            // Empties the key but keeps the search open.
            mViewModel.searchKey.set("")
        }

        /** Closes the search; the pages show every member again. */
        fun clickCancelSearch() {
            mViewModel.searchKey.set("")
            mViewModel.isSearching.set(false)
        }
    }

    companion object {
        const val KEY_TYPE = "statisticsTimeType"
        const val KEY_DATE = "date"
        const val KEY_OPTION = "option"

        /**
         * The date is stored as ISO text and parsed back in initView.
         */
        fun args(type: StatisticsTimeType, date: LocalDate, option: Int) = Bundle().apply {
            putInt(KEY_TYPE, type.type)
            putString(KEY_DATE, date.toString())
            putInt(KEY_OPTION, option)
        }
    }
}
