/*
 * Fills the shared new-schedule form for an ordinary schedule. It passes every common row to the
 * base class through formViews, including the all-day switch, email notice, time zone and room. It
 * adds no drawing or clicks of its own, and its model comes from its own factory, built with this
 * fragment and its parent.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.app.appViewModel
import com.android.steadywork.databinding.FragmentNewScheduleTypeBinding

/** The new-schedule page's form of an ordinary schedule. */
class ScheduleTypeFragment : BaseScheduleTypeFragment<FragmentNewScheduleTypeBinding>() {

    override fun factoryProducer(): () -> ViewModelProvider.Factory =
        ScheduleTypeFragmentViewModelFactory(this, lazy { requireParentFragment() })

    /**
     * Unlike the birthday and to-do forms, no slot here is null, so the base class gets the full
     * set of rows to drive.
     */
    override fun formViews() = mDatabind.run {
        FormViews(
            etTheme, ivTitleScheduleType, clStartTime, tvStartDate, tvStartHourAndMinutes, clEndTime, tvEndDate,
            tvEndHourAndMinutes, switchAllDay, tvDuration, tvMemberCount, rvMeetingMember, tvNoticeTime, tvRepeatTime,
            tvCalendarName, dotView, tagSelectCalendar, ivIsBusy, tvBusyState, ivEmailNotify, tvSelectedTimeZone,
            tvSelectMeetingRoom, tvOrganizerName, tvOrganizerCompany, ivCreator, etSelectPlace, etDescription, tvAllCollapse,
            listOf(clPlace, etDescription, clFile, clKnown, clEmailNotify, clTimeZone, clMeetingRoom), btnCreate,
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The layout's bindings read share and appViewModel and send taps to ProxyClick, which
        // only inherits the base clicks.
        mDatabind.viewModel = share
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
    }

    inner class ProxyClick : BaseProxyClick()
}
