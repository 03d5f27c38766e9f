/*
 * Shows a meeting's minutes for the schedule passed in the arguments under "fullData". initView
 * reads that schedule and fills the time, organizer and attendees from the schedule and the
 * contacts. initData asks the view model to load the minutes by scheduleId. The view model's
 * noPermission switches between the no-permission notice and the content cards, and its minutes
 * value fills the text fields through show. The subject fallback in the observer reads schedule,
 * so schedule has to be set before minutes is posted.
 */
package com.dalralia.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentMeetingMinutesDetailBinding
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel
import com.dalralia.viewmodel.state.MeetingMinutesDetailViewModel

/**
 * A meeting's minutes to read ("fullData": the meeting's schedule): subject, time, organizer, attendees, who may
 * read them, discussion, result, to-dos and supplement (each with its empty text); or a notice when the user may not
 * read them.
 */
class MeetingMinutesDetailFragment : BaseFragment<MeetingMinutesDetailViewModel, FragmentMeetingMinutesDetailBinding>() {

    private lateinit var schedule: ScheduleEventBean.Schedule

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        @Suppress("DEPRECATION")
        schedule = requireArguments().getSerializable("fullData") as ScheduleEventBean.Schedule
        mDatabind.titleLayout.setTitle(getString(R.string.meeting_minutes_edit_title))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.tvDetailMeetingTime.text = ScheduleDetailViewModel.timeText(requireContext(), schedule)
        // Each member's name prefers the contact's nickname and falls back to the nickname on the
        // schedule. Members with neither give "" and are dropped when the names are joined, so
        // ["Ann", "", "Bo"] shows as "Ann, Bo".
        val names = schedule.members.orEmpty().map { m -> appViewModel.getContactUserInfo(m.tenantId, m.userId)?.nickName ?: m.nickName.orEmpty() }
        // The organizer's name is the contact's nickname, else the nickname of the schedule member
        // whose userId equals organizer, else empty.
        mDatabind.tvDetailOrganizer.text = appViewModel.getContactUserInfo(schedule.organizerTenantId, schedule.organizer)?.nickName
            ?: schedule.members?.find { it.userId == schedule.organizer }?.nickName.orEmpty()
        mDatabind.tvDetailAttendees.text = names.filter { it.isNotEmpty() }.joinToString(", ")
        mDatabind.llTranscriptTip.visibility = View.GONE
    }

    override fun createObserver() {
        // When denied, the notice views are shown and every content card and text is hidden;
        // otherwise the reverse, so the two sets never show together.
        mViewModel.noPermission.observe(viewLifecycleOwner) { denied ->
            val blocked = if (denied) View.VISIBLE else View.GONE
            mDatabind.clDetailNoPermission.visibility = blocked
            mDatabind.tvDetailNoPermission.visibility = blocked
            mDatabind.ivDetailNoPermission.visibility = blocked
            val shown = if (denied) View.GONE else View.VISIBLE
            listOf(mDatabind.cardBaseInfo, mDatabind.cardDiscussion, mDatabind.cardResult, mDatabind.cardTodo, mDatabind.cardSupplement,
                mDatabind.tvDetailSubject, mDatabind.tvDetailDiscussion, mDatabind.tvDetailResult, mDatabind.tvDetailSupplement)
                .forEach { it.visibility = shown }
        }
        mViewModel.minutes.observe(viewLifecycleOwner) { m ->
            mDatabind.tvDetailSubject.text = m?.subject?.ifEmpty { null } ?: schedule.name.orEmpty()
            show(mDatabind.tvDetailDiscussion, mDatabind.tvDetailDiscussionEmpty, m?.discussion)
            show(mDatabind.tvDetailResult, mDatabind.tvDetailResultEmpty, m?.result)
            show(mDatabind.tvDetailSupplement, mDatabind.tvDetailSupplementEmpty, m?.supplement)
            // Only the to-do empty state is toggled here; the to-do items themselves are not
            // listed on this page.
            mDatabind.llDetailTodoEmpty.visibility = if (m?.todos.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        mViewModel.load(schedule.scheduleId)
    }

    /** The text, or its empty text when there is none. */
    private fun show(text: TextView, empty: TextView, value: String?) {
        // Blank text counts as none: "  " is still set on the view, but the view is hidden and its
        // empty text is shown instead.
        text.text = value.orEmpty()
        text.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        empty.visibility = if (value.isNullOrBlank()) View.VISIBLE else View.GONE
    }
}
