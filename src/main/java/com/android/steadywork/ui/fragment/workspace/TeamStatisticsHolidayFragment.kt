/*
 * Lists the team's leave between the first and last day of a period, narrowed by leave type,
 * clock-in rule and the member search key. load derives the days from the arguments and sends them
 * with the current filters, and every result replaces the list. The search key lives in the view
 * model of the fragment that holds this page. A callback on the key reloads whenever it changes,
 * so typing in the parent's search refreshes this list. The rule filter fetches the rules first
 * and opens its dialog only when they arrive.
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
import com.android.steadywork.data.model.bean.workspace.PunchApplyBean
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentTeamStatisticsHolidayBinding
import com.android.steadywork.ui.adapter.workspace.TeamStatisticsHolidayAdapter
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel
import java.time.LocalDate
import me.hgj.jetpackmvvm.ext.parseState

/**
 * The members' leave over a day, week or month. The leave-type and rule filters narrow the list, and so does the
 * member search of the page that holds it.
 */
class TeamStatisticsHolidayFragment : BaseFragment<PunchStatisticsPersonDetailViewModel, FragmentTeamStatisticsHolidayBinding>() {

    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }
    private val adapter = TeamStatisticsHolidayAdapter()

    /**
     * Owned by the parent fragment when there is one, so this page and the parent share the search
     * key; on its own the page uses its own store. Lazy, so the parent is looked up only after the
     * fragment is attached.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(parentFragment ?: this)[PunchStatisticsPersonDetailViewModel::class.java]
    }
    /**
     * Kept in a field so that onDestroyView can remove the same callback; any change of the key
     * reloads.
     */
    private val searchChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = load()
    }

    /**
     * 0 means every leave type. The order matches leaveTypeNames, so dialog row i sends
     * leaveTypes[i].
     */
    private val leaveTypes = intArrayOf(0, PunchApplyBean.LEAVE_ANNUAL, PunchApplyBean.LEAVE_SICK, PunchApplyBean.LEAVE_PERSONAL)
    /**
     * Holds the last rules result; the dialog maps its rows onto this list starting from row 1.
     */
    private var rules: List<ClockInRuleBean> = emptyList()
    /**
     * 0, the "all" choice, until a leave type is picked.
     */
    var leaveType = 0
        private set
    /**
     * 0 stands for every rule; otherwise it holds the id of the rule picked.
     */
    var ruleId = 0
        private set

    override fun initView(savedInstanceState: Bundle?) {
        // The layout binds to the shared search view model, not to mViewModel.
        mDatabind.viewModel = searchViewModel
        mDatabind.click = ProxyClick()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
        // Registered once per view and removed in onDestroyView.
        searchViewModel.searchKey.addOnPropertyChangedCallback(searchChanged)
    }

    override fun createObserver() {
        requestAttendanceViewModel.teamLeaveResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { adapter.setList(it) }, { ToastUtil.showToast(it) })
        }
        requestAttendanceViewModel.rulesResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                // Stored before the dialog opens, because the dialog's click handler reads it.
                rules = it
                showRuleFilter()
            }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        load()
    }

    override fun onDestroyView() {
        // The view model can outlive this view, so the callback is removed first, and later key
        // changes then no longer call load.
        searchViewModel.searchKey.removeOnPropertyChangedCallback(searchChanged)
        super.onDestroyView()
    }

    private fun load() {
        val args = requireArguments()
        // The period is worked out again on every load from the type and the ISO date in the
        // arguments.
        val (start, end) = StatisticsTimeType.of(args.getInt(KEY_TYPE)).range(LocalDate.parse(args.getString(KEY_DATE)))
        // Every request carries all three filters, so changing one keeps the others.
        requestAttendanceViewModel.getTeamLeave(start, end, leaveType, ruleId, searchViewModel.searchKey.get())
    }

    private fun leaveTypeNames(): Array<String> = arrayOf(
        getString(R.string.leave_type_all), getString(R.string.leave_type_annual), getString(R.string.leave_type_sick),
        getString(R.string.leave_type_personal),
    )

    private fun showRuleFilter() {
        // Row 0 stands for every rule, so row i maps to rules[i - 1]; with two rules, row 2 picks
        // the second rule's id.
        val names = arrayOf(getString(R.string.punch_all_rules)) + rules.map { it.name }
        AlertDialog.Builder(requireContext())
            .setItems(names) { _, which ->
                ruleId = if (which == 0) 0 else rules[which - 1].id
                mDatabind.tvRange.text = names[which]
                load()
            }
            .show()
    }

    inner class ProxyClick {
        /** The leave type shown. */
        fun clickFilter() {
            AlertDialog.Builder(requireContext())
                .setItems(leaveTypeNames()) { _, which ->
                    leaveType = leaveTypes[which]
                    mDatabind.tvStatus.text = leaveTypeNames()[which]
                    load()
                }
                .show()
        }

        fun clickRuleFilter() {
            // Fetches the rules on every tap; the dialog opens from the observer when they arrive,
            // not here.
            requestAttendanceViewModel.getClockInRules()
        }
    }

    companion object {
        const val KEY_TYPE = "statisticsTimeType"
        const val KEY_DATE = "date"

        /**
         * Stores the type's int and the date's ISO text; load reads both back.
         */
        fun newInstance(type: StatisticsTimeType, date: LocalDate) = TeamStatisticsHolidayFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TYPE, type.type)
                putString(KEY_DATE, date.toString())
            }
        }
    }
}
