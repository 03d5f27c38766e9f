package com.android.steadywork.ui.fragment.calendar.type

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.databinding.FragmentNewTodoTypeBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The new-schedule page's form of a to-do: due on a day, or at a time of that day. */
class TodoTypeFragment : BaseScheduleTypeFragment<FragmentNewTodoTypeBinding>() {

    override fun factoryProducer(): () -> ViewModelProvider.Factory =
        ViewModelFactoryProvider(this, lazy { requireParentFragment() })

    /**
     * The nulls sit in the slots where the span-based forms pass their start and end rows,
     * duration and all-day switch.
     */
    override fun formViews() = mDatabind.run {
        FormViews(
            etTheme, ivTitleScheduleType, null, null, null, null, null, null, null, null, tvMemberCount, rvMeetingMember,
            tvNoticeTime, tvRepeatTime, tvCalendarName, dotView, tagSelectCalendar, ivIsBusy, tvBusyState, ivEmailNotify,
            tvSelectedTimeZone, tvSelectMeetingRoom, tvOrganizerName, tvOrganizerCompany, ivCreator, etSelectPlace,
            etDescription, tvAllCollapse, listOf(clPlace, etDescription, clFile, clKnown, clEmailNotify, clTimeZone), btnCreate,
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.viewModel = share
        mDatabind.appViewModel = appViewModel
        // The bindings and click proxy are set before the span rows are hidden below.
        mDatabind.click = ProxyClick()
        // A to-do has a due day (and time), no span: the start and end rows are not used.
        listOf(mDatabind.clStartTime, mDatabind.clEndTime, mDatabind.clAllDay, mDatabind.clDuration).forEach { it.visibility = View.GONE }
    }

    override fun render() {
        super.render()
        if (view == null) return
        mDatabind.tvTodoDateTitle.text = getString(R.string.todo_due_date)
        mDatabind.tvTodoTimeTitle.text = getString(R.string.todo_due_time)
        // Shows the day with a short weekday name in the default locale, taken from share.start.
        mDatabind.tvTodoDate.text = SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault()).format(share.start.time)
        // With no due time the text is cleared rather than showing share.start's leftover hour;
        // the row itself is hidden two lines below.
        mDatabind.tvTodoTime.text = if (share.todoHasTime) SimpleDateFormat("HH:mm", Locale.getDefault()).format(share.start.time) else ""
        mDatabind.switchSpecifiedTime.isChecked = share.todoHasTime
        mDatabind.clTodoTime.visibility = if (share.todoHasTime) View.VISIBLE else View.GONE
    }

    inner class ProxyClick : BaseProxyClick() {
        fun selectTodoDate() = pickDateTime(share.start, false) { render() }

        fun selectTodoTime() {
            // The true argument makes the dialog 24-hour, matching the HH:mm text, and it opens at
            // share.start's current hour and minute.
            TimePickerDialog(requireContext(), { _, h, m ->
                share.start.set(Calendar.HOUR_OF_DAY, h)
                // Only the hour and minute change, so the day picked with selectTodoDate stays.
                // For example, picking 14:30 keeps that day and sets it to 14:30, leaving the
                // seconds as they were.
                share.start.set(Calendar.MINUTE, m)
                render()
            }, share.start.get(Calendar.HOUR_OF_DAY), share.start.get(Calendar.MINUTE), true).show()
        }

        /** Due at a time of the day, or by its end. */
        fun switchIsTime() {
            // Turning the time off leaves the hour in share.start; only the flag and the display
            // change.
            share.todoHasTime = !share.todoHasTime
            render()
        }
    }
}
