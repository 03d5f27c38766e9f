/*
 * Fills the shared new-schedule form for a birthday or anniversary. The base class gets the common
 * rows through formViews, and this class adds the day and the solar or lunar choice. Both clicks
 * write into the shared model share and then call render again, so the screen is always redrawn
 * from share and never read back from the views.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.databinding.FragmentNewBirthdayTypeBinding
import java.text.SimpleDateFormat
import java.util.Locale

/** The new-schedule page's form of a birthday or anniversary: a day, counted by the solar or the lunar calendar. */
class BirthdayTypeFragment : BaseScheduleTypeFragment<FragmentNewBirthdayTypeBinding>() {

    /**
     * The factory gets this fragment and a lazy lookup of its parent, so the parent is only
     * required once the factory is used, after this fragment is attached.
     */
    override fun factoryProducer(): () -> ViewModelProvider.Factory =
        AnniversaryTypeViewModelFactoryLambda(this, lazy { requireParentFragment() })

    /**
     * The nulls sit in the slots where the holiday and meeting forms pass their start and end
     * rows, duration and all-day switch.
     */
    override fun formViews() = mDatabind.run {
        FormViews(
            etTheme, ivTitleScheduleType, null, null, null, null, null, null, null, null, tvMemberCount, rvMeetingMember,
            tvNoticeTime, tvRepeatTime, tvCalendarName, dotView, tagSelectCalendar, ivIsBusy, tvBusyState, ivEmailNotify,
            null, null, tvOrganizerName, tvOrganizerCompany, ivCreator, etSelectPlace, etDescription, tvAllCollapse,
            listOf(clPlace, etDescription, clFile, clKnown, clEmailNotify), btnCreate,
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
        // render is also called from picker callbacks, which can arrive after the view is
        // destroyed; with no view there is nothing to draw on.
        if (view == null) return
        mDatabind.tvBirthdayTitle.text = getString(R.string.schedule_type_birthday)
        // Only the year, month and day of share.start are shown; its time of day is kept but not
        // displayed.
        mDatabind.tvBirthday.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(share.start.time)
        // Exactly one of the two icons shows as selected: with lunar true the lunar icon gets
        // schedule_select.png and the solar one the unselected image.
        mDatabind.ivSolarCalendar.setImageName(if (share.lunar) "schedule_not_select.png" else "schedule_select.png")
        mDatabind.ivLunarCalendar.setImageName(if (share.lunar) "schedule_select.png" else "schedule_not_select.png")
        mDatabind.tvSolarCalendarType.text = getString(R.string.birthday_solar)
        mDatabind.tvLunarCalendarType.text = getString(R.string.birthday_lunar)
    }

    inner class ProxyClick : BaseProxyClick() {
        /**
         * The picker edits share.start in place and redraws afterwards, so the new day appears in
         * tvBirthday.
         */
        fun selectBirthday() = pickDateTime(share.start, false) { render() }

        /** Counts the day by the solar calendar ([solar]) or the lunar one. */
        fun switchSolar(solar: Boolean) {
            // switchSolar(true) stores lunar = false, and switchSolar(false) stores lunar = true.
            share.lunar = !solar
            render()
        }
    }
}
