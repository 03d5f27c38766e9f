/*
 * Lists the team members' punch records for one period, fetched from the attendance request view
 * model. Each request carries the period's start and end, the chosen state index, the chosen rule
 * id and the search key shared with the parent page. Every filter change calls load again: the
 * state dialog, the rule dialog, or a change to the shared search key. A success answer replaces
 * the whole list. The rule dialog is built only when a rules answer arrives, so a tap on the rule
 * filter first fetches the rules; the search callback is added in initView and removed in
 * onDestroyView.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.workspace.ClockInRuleBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentTeamStatisticsPunchBinding
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsPunchAdapter
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import java.time.LocalDate
import me.hgj.jetpackmvvm.ext.parseState

/**
 * The members' punches over a day, week or month: each member's state for the day, or their count of the chosen
 * state over the period. The state and rule filters narrow the list, and so does the member search of the page
 * that holds it; a row opens the member's statistics.
 */
class TeamStatisticsPunchFragment : BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentTeamStatisticsPunchBinding>() {

    /**
     * Scoped to this fragment, so its records and rules answers reach only this page.
     */
    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }
    /**
     * Besides the rows, the adapter keeps the chosen state index, which load sends and the status
     * label shows.
     */
    private val adapter = TeamStatisticsPunchAdapter()

    /** The search state shared with the page that holds this one. */
    private val searchViewModel by lazy {
        // With a parent fragment this is the parent's instance, which is how the parent's search
        // box reaches this list; without one it falls back to this fragment's own instance.
        ViewModelProvider(parentFragment ?: this)[PunchStatisticsPersonDetailViewModel::class.java]
    }
    private val searchChanged = object : Observable.OnPropertyChangedCallback() {
        // Any change of the search key reloads with the current state and rule filters.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = load()
    }

    /**
     * Lazy, so the arguments must be set before the first read, as newInstance does; the stored
     * int is mapped back by StatisticsTimeType.of.
     */
    val timeType: StatisticsTimeType by lazy { StatisticsTimeType.of(requireArguments().getInt(KEY_TYPE)) }
    /**
     * The last rules answer; dialog entry n stands for rules[n - 1], since entry 0 is the
     * all-rules choice.
     */
    private var rules: List<ClockInRuleBean> = emptyList()
    /**
     * 0 means no rule filter, and the page starts with it.
     */
    var ruleId = 0
        private set

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = searchViewModel
        mDatabind.click = ProxyClick()
        adapter.setStatisticsTimeType(timeType.type)
        // The starting state index comes from the arguments and must lie in 0..5, the six entries
        // of stateNames, or the next line throws.
        adapter.setOptionPosition(requireArguments().getInt(KEY_OPTION))
        mDatabind.tvStatus.text = stateNames()[adapter.getOptionPosition()]
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val member = adapter.data[position]
            startContainerActivity(
                PunchStatisticsPersonDetailFragment::class.java,
                PunchStatisticsPersonDetailFragment.args(member.userId, member.userName, timeType, date(), PunchStatisticsPersonDetailFragment.TAB_ATTENDANCE),
            )
        }
        // Removed again in onDestroyView, so a search change after the view is gone does not call
        // load.
        searchViewModel.searchKey.addOnPropertyChangedCallback(searchChanged)
    }

    override fun createObserver() {
        // On failure only a toast shows, and the rows from the previous answer stay.
        requestAttendanceViewModel.recordsResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { adapter.setList(it) }, { ToastUtil.showToast(it) })
        }
        requestAttendanceViewModel.rulesResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                // Kept so that a later choice in the dialog can map its index back to a rule id.
                rules = it
                showRuleFilter()
            }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        // First load, with the arguments' state, no rule filter and the current search key.
        load()
    }

    override fun onDestroyView() {
        // Removed before super, so the callback is gone before the view is torn down.
        searchViewModel.searchKey.removeOnPropertyChangedCallback(searchChanged)
        super.onDestroyView()
    }

    /**
     * Reads back the ISO yyyy-MM-dd text that newInstance stored with LocalDate.toString.
     */
    private fun date(): LocalDate = LocalDate.parse(requireArguments().getString(KEY_DATE))

    private fun load() {
        // range gives the first and last day of the period that holds the date, as start and end.
        val (start, end) = timeType.range(date())
        requestAttendanceViewModel.getTeamClockInDetails(start, end, adapter.getOptionPosition(), ruleId, searchViewModel.searchKey.get())
    }

    /**
     * The array index is the option kept by the adapter and sent to the server: 0 all, 1 normal, 2
     * late, 3 early, 4 not punched in, 5 absent.
     */
    private fun stateNames(): Array<String> = arrayOf(
        getString(R.string.all), getString(R.string.punch_state_normal), getString(R.string.punch_status_lately),
        getString(R.string.punch_status_early), getString(R.string.punch_status_not_punched_in), getString(R.string.punch_status_absenteeism),
    )

    private fun showRuleFilter() {
        // Example: with rules A (id 7) and B (id 9) the names are all, A, B; choosing index 2 sets
        // ruleId to rules[1].id, which is 9, and index 0 sets 0.
        val names = arrayOf(getString(R.string.punch_all_rules)) + rules.map { it.name }
        AlertDialog.Builder(requireContext())
            .setItems(names) { _, which ->
                ruleId = if (which == 0) 0 else rules[which - 1].id
                mDatabind.tvRange.text = names[which]
                // Reloads with the new rule and the current state and search key.
                load()
            }
            .show()
    }

    inner class ProxyClick {
        fun clickStateFilter() {
            // The chosen index is stored in the adapter first, because load reads the state from
            // there.
            AlertDialog.Builder(requireContext())
                .setItems(stateNames()) { _, which ->
                    adapter.setOptionPosition(which)
                    mDatabind.tvStatus.text = stateNames()[which]
                    load()
                }
                .show()
        }

        /** The rules come from the server on each tap, then the choice. */
        fun clickRuleFilter() {
            requestAttendanceViewModel.getClockInRules()
        }
    }

    companion object {
        /**
         * Argument keys, read back by timeType, date() and initView.
         */
        const val KEY_TYPE = "statisticsTimeType"
        const val KEY_DATE = "date"
        const val KEY_OPTION = "option"

        /**
         * Stores the date as text, which date() parses again on each call.
         */
        fun newInstance(type: StatisticsTimeType, date: LocalDate, option: Int) = TeamStatisticsPunchFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TYPE, type.type)
                putString(KEY_DATE, date.toString())
                putInt(KEY_OPTION, option)
            }
        }
    }
}
