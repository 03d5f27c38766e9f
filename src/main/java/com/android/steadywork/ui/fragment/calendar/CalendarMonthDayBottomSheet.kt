/*
 * Shows one day's schedules from the month grid in a bottom sheet, filtered the way the home
 * filters them, with an add button. show() closes any sheet already under the tag and builds a new
 * one, putting the date in the arguments and the two callbacks in plain fields. onViewCreated
 * parses the date, themes the views and wires the clicks. It then observes the parent fragment's
 * CalendarHomeViewModel, so the list is rebuilt whenever that model's events change. The
 * FragmentManager passed to show() must be a fragment's child manager, because
 * requireParentFragment() throws without a parent fragment.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.adapter.calendar.CalendarMonthDayDrawerAdapter
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.ThemeColorProvider
import java.time.LocalDate

/**
 * The sheet a tap on a day of the month grid opens: the day's schedules (as the home filters them) and an add
 * button. A tap on a schedule or on add closes the sheet and hands on to the grid.
 */
class CalendarMonthDayBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by show(). It is null when the system recreates the sheet from saved state, and
     * onViewCreated checks for that.
     */
    private var onEventClick: ((ScheduleEventBean.Schedule) -> Unit)? = null
    private var onAddClick: ((LocalDate) -> Unit)? = null
    /**
     * Created with the fragment. The eventsMap observer supplies its items through submit().
     */
    private val adapter = CalendarMonthDayDrawerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_calendar_month_day, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Its callbacks do not survive the sheet being made again, so it closes then.
        if (onEventClick == null) {
            dismissAllowingStateLoss()
            return
        }
        // The date arrives as LocalDate.toString()'s ISO-8601 text, which parse reads back
        // exactly.
        val date = LocalDate.parse(requireArguments().getString(ARG_DATE))
        val theme = ThemeColorProvider.getInstance().getThemeColor()
        view.setBackgroundColor(theme.backgroundColor)
        view.requireViewById<TextView>(R.id.tvDrawerDate).apply {
            text = DatetimeUtil.formatLocalDateToDoLocalDate(date)
            setTextColor(theme.textColor)
        }
        view.requireViewById<TextView>(R.id.tvDrawerAdd).apply {
            setTextColor(theme.primaryColor)
            setOnClickListener {
                // The sheet is dismissed first, and then the callback runs with the date captured
                // above.
                dismiss()
                onAddClick?.invoke(date)
            }
        }
        val empty = view.requireViewById<TextView>(R.id.tvDrawerEmpty)
        view.requireViewById<RecyclerView>(R.id.rvDrawerSchedules).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = this@CalendarMonthDayBottomSheet.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val schedule = adapter.getItem(position)
            // The schedule is taken from the adapter by the clicked position before the sheet is
            // dismissed.
            dismiss()
            onEventClick?.invoke(schedule)
        }
        // Scoping the provider to the parent fragment returns the instance that fragment already
        // holds, so eventsMap is the home's own data.
        val homeVm = ViewModelProvider(requireParentFragment())[CalendarHomeViewModel::class.java]
        // filterState is read inside the observer rather than observed, so the list is refiltered
        // only when eventsMap emits.
        homeVm.eventsMap.observe(viewLifecycleOwner) { map ->
            val state = homeVm.filterState.value
            // A day missing from the map, or a null map, gives an empty list.
            val all = map?.get(date).orEmpty()
            // The user ids of every known user. With no user info this is an empty set.
            val ids = appViewModel.userInfoMap.value?.values?.map { it.userId }?.toSet().orEmpty()
            // Without a filter state the day's schedules are shown unfiltered.
            val list = if (state == null) all else filterHomeSchedules(all, state.primary, state.todoTab, ids, HomeVisibilityFilterSnapshot.fromCache())
            adapter.submit(date, list)
            empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val ARG_DATE = "date"
        private const val TAG = "CalendarMonthDayBottomSheet"

        fun show(
            fm: FragmentManager,
            date: LocalDate,
            onEventClick: (ScheduleEventBean.Schedule) -> Unit,
            onAddClick: (LocalDate) -> Unit,
        ) {
            (fm.findFragmentByTag(TAG) as? CalendarMonthDayBottomSheet)?.dismissAllowingStateLoss()
            CalendarMonthDayBottomSheet().apply {
                // The date goes through ISO-8601 text because a Bundle has no LocalDate type.
                arguments = Bundle().apply { putString(ARG_DATE, date.toString()) }
                this.onEventClick = onEventClick
                this.onAddClick = onAddClick
            }.show(fm, TAG)
        }
    }
}
