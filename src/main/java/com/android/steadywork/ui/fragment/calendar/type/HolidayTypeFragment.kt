/*
 * Fills the shared new-schedule form for a holiday. The common rows go to the base class through
 * formViews, and this class adds the half-day marks and the rest or work choice. The form opens as
 * all day, and every click changes share and then calls render, which redraws the labels and icons
 * from it.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.databinding.FragmentNewHolidayTypeBinding

/** The new-schedule page's form of a holiday: whole days (or from / until a half day), a rest or a working day. */
class HolidayTypeFragment : BaseScheduleTypeFragment<FragmentNewHolidayTypeBinding>() {

    /**
     * The factory gets this fragment and a lazy lookup of its parent, so the parent is only
     * required when the view model is first built.
     */
    override fun factoryProducer(): () -> ViewModelProvider.Factory =
        ViewModelFactoryProvider(this, lazy { requireParentFragment() })

    override fun formViews() = mDatabind.run {
        FormViews(
            etTheme, ivTitleScheduleType, clStartTime, tvStartDate, null, clEndTime, tvEndDate, null, switchAllDay,
            tvDuration, tvMemberCount, rvMeetingMember, tvNoticeTime, tvRepeatTime, tvCalendarName, dotView,
            tagSelectCalendar, ivIsBusy, tvBusyState, ivEmailNotify, null, tvSelectMeetingRoom, tvOrganizerName,
            tvOrganizerCompany, ivCreator, etSelectPlace, etDescription, tvAllCollapse,
            listOf(clPlace, etDescription, clFile, clKnown, clEmailNotify, clMeetingRoom), btnCreate,
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.viewModel = share
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        // This is set after super.initView and the bindings, so a holiday always opens as an
        // all-day entry, whatever share held before.
        share.allDay = true
    }

    override fun render() {
        super.render()
        if (view == null) return
        mDatabind.tvHolidayTitle.text = getString(R.string.schedule_type_holiday)
        // Only startMark 2 reads as PM; any other value, 0 included, shows AM, so by default the
        // start falls in the morning.
        mDatabind.tvStartAmPm.text = getString(if (share.startMark == 2) R.string.pm else R.string.am)
        // This mirrors the start: only endMark 1 reads as AM. With endMark 0, the span runs by
        // default from AM of the first day to PM of the last.
        mDatabind.tvEndAmPm.text = getString(if (share.endMark == 1) R.string.am else R.string.pm)
        mDatabind.tvHolidayRest.text = getString(R.string.rest_word)
        mDatabind.tvHolidayWork.text = getString(R.string.work_word)
        // When rest is true the rest icon is selected and the work icon cleared; when false it is
        // the reverse, so exactly one is always selected.
        mDatabind.ivHolidayRest.setImageName(if (share.rest) "schedule_select.png" else "schedule_not_select.png")
        mDatabind.ivHolidayWork.setImageName(if (share.rest) "schedule_not_select.png" else "schedule_select.png")
    }

    inner class ProxyClick : BaseProxyClick() {
        /**
         * Both switches set rest outright instead of toggling it, so tapping the already selected
         * option keeps it selected.
         */
        fun switchRest() {
            share.rest = true
            render()
        }

        fun switchWork() {
            share.rest = false
            render()
        }
    }
}
