/*
 * Lets the user choose who may read a meeting's minutes, for the schedule passed as "fullData".
 * initView shows the organizer's name and avatar and fills a grid with the schedule's members.
 * initData loads the current choice through the view model. Its permission value drives the four
 * radio marks and shows the member grid only for SPECIFIED. Each tap goes through choose, which
 * sends the member list only for SPECIFIED.
 */
package com.dalralia.ui.fragment

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentMeetingMinutesViewPermissionBinding
import com.dalralia.adapter.MeetingMemberAvatarAdapter
import com.dalralia.data.model.MeetingMinutesMember
import com.dalralia.data.model.MeetingMinutesViewPermission
import com.dalralia.data.model.MeetingUser
import com.dalralia.ext.setMinutesRadio
import com.dalralia.ext.wrapAvatarGrid
import com.dalralia.viewmodel.state.MeetingMinutesViewPermissionViewModel

/**
 * Who may read a meeting's minutes ("fullData": the meeting's schedule): everyone who took part, everyone invited,
 * the members named, or the organizer only.
 */
class MeetingMinutesViewPermissionFragment : BaseFragment<MeetingMinutesViewPermissionViewModel, FragmentMeetingMinutesViewPermissionBinding>() {

    private lateinit var schedule: ScheduleEventBean.Schedule
    private val specified = MeetingMemberAvatarAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        @Suppress("DEPRECATION")
        schedule = requireArguments().getSerializable("fullData") as ScheduleEventBean.Schedule
        mDatabind.titleLayout.setTitle(getString(R.string.minutes_view_title))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        val organizer = appViewModel.getContactUserInfo(schedule.organizerTenantId, schedule.organizer)
        // Same lookup as elsewhere: the contact's nickname first, then the member with the
        // organizer's userId, else empty.
        mDatabind.tvOrganizerOnlyName.text = organizer?.nickName ?: schedule.members?.find { it.userId == schedule.organizer }?.nickName.orEmpty()
        mDatabind.ivOrganizerOnlyAvatar.setImageCircleAvatarUrl(organizer?.avatar)
        mDatabind.rvSpecifiedMembers.wrapAvatarGrid()
        mDatabind.rvSpecifiedMembers.adapter = specified
        // The grid shows every member of the schedule with no per-member selection, so SPECIFIED
        // names all of them.
        specified.setList(members().map { MeetingUser(userId = it.userId, name = it.name) })
    }

    override fun createObserver() {
        mViewModel.permission.observe(viewLifecycleOwner) { p ->
            mDatabind.ivFullAttendeeRadio.setMinutesRadio(p == MeetingMinutesViewPermission.FULL_ATTENDEE)
            mDatabind.ivAllAttendeeRadio.setMinutesRadio(p == MeetingMinutesViewPermission.ALL_ATTENDEE)
            mDatabind.ivSpecifiedRadio.setMinutesRadio(p == MeetingMinutesViewPermission.SPECIFIED)
            mDatabind.ivOrganizerOnlyRadio.setMinutesRadio(p == MeetingMinutesViewPermission.ORGANIZER_ONLY)
            mDatabind.rvSpecifiedMembers.visibility = if (p == MeetingMinutesViewPermission.SPECIFIED) View.VISIBLE else View.GONE
        }
        mViewModel.error.observe(viewLifecycleOwner) { ToastUtil.showToast(it) }
    }

    override fun initData() {
        mViewModel.load(schedule.scheduleId)
    }

    /** The meeting's members, by name. */
    private fun members() = schedule.members.orEmpty().map { m ->
        MeetingMinutesMember(m.userId.toString(), appViewModel.getContactUserInfo(m.tenantId, m.userId)?.nickName ?: m.nickName)
    }

    /**
     * For SPECIFIED the current members are sent; for the other three choices an empty list is
     * sent, so ORGANIZER_ONLY sends no userIds.
     */
    private fun choose(p: MeetingMinutesViewPermission) =
        mViewModel.choose(schedule.scheduleId, p, if (p == MeetingMinutesViewPermission.SPECIFIED) members() else emptyList())

    inner class ProxyClick {
        fun selectFullAttendee() = choose(MeetingMinutesViewPermission.FULL_ATTENDEE)
        fun selectAllAttendee() = choose(MeetingMinutesViewPermission.ALL_ATTENDEE)
        fun selectSpecified() = choose(MeetingMinutesViewPermission.SPECIFIED)
        fun selectOrganizerOnly() = choose(MeetingMinutesViewPermission.ORGANIZER_ONLY)
    }
}
