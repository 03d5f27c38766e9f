/*
 * Fills the shared new-schedule form for a meeting. The base class gets the time, time zone and
 * room rows through formViews, and render adds the type header and a one-line summary of the
 * meeting's settings. ProxyClick adds nothing to the base clicks.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.databinding.FragmentNewMeetingTypeBinding

/** The new-schedule page's form of a meeting: a room and the meeting's settings besides a schedule's rows. */
class MeetingTypeFragment : BaseScheduleTypeFragment<FragmentNewMeetingTypeBinding>() {

    override fun factoryProducer(): () -> ViewModelProvider.Factory =
        ViewModelFactoryProvider(this, lazy { requireParentFragment() })

    override fun formViews() = mDatabind.run {
        FormViews(
            etTheme, ivTitleScheduleType, clStartTime, tvStartDate, tvStartHourAndMinutes, clEndTime, tvEndDate,
            tvEndHourAndMinutes, null, tvDuration, tvMemberCount, rvMeetingMember, tvNoticeTime, tvRepeatTime,
            tvCalendarName, dotView, tagSelectCalendar, ivIsBusy, tvBusyState, null, tvSelectedTimeZone,
            tvSelectMeetingRoom, tvOrganizerName, tvOrganizerCompany, ivCreator, etSelectPlace, etDescription, tvAllCollapse,
            listOf(clPlace, llDescription, clFile, clKnown, clTimeZone), btnCreate,
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.viewModel = share
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
    }

    override fun render() {
        super.render()
        // render can run after the view is gone, and without it there are no views to write to.
        if (view == null) return
        mDatabind.ivScheduleType.bindScheduleTypeIconOriginal(6, null, null)
        mDatabind.tvScheduleTypeName.text = getString(R.string.schedule_type_meeting)
        // Each setting that is on adds its label, in the order password, mute on join, waiting
        // room. For example, a password plus a waiting room gives the two labels joined by ", ".
        // With none on, it falls back to the generic settings label. A password counts only when
        // it is non-empty.
        mDatabind.tvMeetSet.text = listOfNotNull(
            getString(R.string.meeting_password).takeIf { share.meetingPassword.isNotEmpty() },
            getString(R.string.meeting_mute_on_join).takeIf { share.meetingMute },
            getString(R.string.meeting_waiting_room).takeIf { share.meetingWaitingRoom },
        ).joinToString(", ").ifEmpty { getString(R.string.meeting_settings) }
    }

    inner class ProxyClick : BaseProxyClick()
}
