/*
 * Shows a meeting's schedule and the card for its minutes, driven by a ScheduleDetailViewModel.
 * initView passes the arguments to the model, and initData asks it to load the schedule and the
 * minutes. Each schedule emission redraws the page through show(), which also redraws the minutes
 * card. A minutes emission redraws only the card. The deleted flag swaps the body for a notice,
 * and model messages appear as toasts. Buttons bound through ProxyClick read the current schedule,
 * and do nothing when none is loaded yet. Three file-level extensions open the minutes pages from
 * any BaseFragment holding this model.
 */
package com.android.steadywork.ui.fragment.calendar

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentMeetingDetailBinding
import com.android.steadywork.ui.adapter.calendar.CalendarTodoDisplayUtils
import com.android.steadywork.ui.adapter.calendar.OverlappedMemberAvatarAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel
import com.dalralia.ext.MeetingMinutesCardViews
import com.dalralia.ext.formatMinutesUpdater
import com.dalralia.ext.renderMeetingMinutesStatus
import com.dalralia.ext.resolveMinutesStatus
import com.dalralia.ui.activity.MeetingActivity
import com.dalralia.ui.fragment.MeetingMinutesDetailFragment
import com.dalralia.ui.fragment.MeetingMinutesEditFragment
import com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment

/**
 * A meeting's detail (opened from its schedule with "fullData", "scheduleId", "calendarId", "scheduleStartTime",
 * "repeat"): title, time, room, place, repeat rule, company, organizer and creator, the members who accepted and those
 * who have not, description, password and reminder, as the server has the meeting's schedule; and the card of the
 * meeting's minutes.
 */
class MeetingDetailFragment : BaseFragment<ScheduleDetailViewModel, FragmentMeetingDetailBinding>() {

    /**
     * The avatars of members who accepted, capped at five.
     */
    private val joinedAdapter = OverlappedMemberAvatarAdapter()
    /**
     * The avatars of members who have not accepted, capped at five.
     */
    private val notJoinedAdapter = OverlappedMemberAvatarAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        // The model takes the opening arguments here, and its load and loadMinutes calls work from
        // what it then holds.
        mViewModel.readArguments(requireArguments())
        mDatabind.title.text = getString(R.string.meeting_detail_title)
        mDatabind.leftIcon.setImageName("nav_back.png")
        mDatabind.leftIcon.setOnClickListener { finish() }
        mDatabind.rvMeetingMember.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDatabind.rvMeetingMember.adapter = joinedAdapter
        mDatabind.rvMeetingMemberNotJoin.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDatabind.rvMeetingMemberNotJoin.adapter = notJoinedAdapter
    }

    override fun createObserver() {
        mViewModel.schedule.observe(viewLifecycleOwner) { show(it) }
        // A deleted meeting shows the notice and hides both the body and the menu.
        mViewModel.deleted.observe(viewLifecycleOwner) { gone ->
            mDatabind.clHaveDelete.visibility = if (gone) View.VISIBLE else View.GONE
            mDatabind.clScheduleBody.visibility = if (gone) View.GONE else View.VISIBLE
            mDatabind.clMeetingMenu.visibility = if (gone) View.GONE else View.VISIBLE
        }
        mViewModel.minutes.observe(viewLifecycleOwner) { showMinutes() }
        // Null or blank messages produce no toast.
        mViewModel.message.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) ToastUtil.showToast(msg)
        }
    }

    override fun initData() {
        mViewModel.load()
        mViewModel.loadMinutes()
    }

    /** Back from the minutes editor, the card shows the minutes as saved. */
    override fun onResume() {
        super.onResume()
        // The reload runs only once the schedule is known, because showMinutes cannot work out the
        // viewer's role before then.
        if (mViewModel.schedule.value != null) mViewModel.loadMinutes()
    }

    private fun show(s: ScheduleEventBean.Schedule) {
        val ctx = requireContext()
        mDatabind.ivScheduleTitleIcon.bindScheduleTypeIconOriginal(s.calendarFestivalType, null, null)
        mDatabind.tvScheduleTitle.text = CalendarTodoDisplayUtils.title(ctx, s)
        mDatabind.tvScheduleTime.text = ScheduleDetailViewModel.timeText(ctx, s)
        // A null or blank room name shows the "no room" text.
        mDatabind.tvScheduleMeetingRoom.text = s.meetingRoomName?.takeIf { it.isNotBlank() } ?: getString(R.string.meeting_room_none)
        mDatabind.tvSchedulePlace.text = s.place.orEmpty()
        mDatabind.llRowLocation.visibility = if (s.place.isNullOrBlank()) View.GONE else View.VISIBLE
        mDatabind.tvScheduleRepeat.text = ScheduleDetailViewModel.repeatText(ctx, s)
        // Repeat 0 hides the repeat row.
        mDatabind.llRowRepeat.visibility = if (s.repeat == 0) View.GONE else View.VISIBLE
        val company = TenantUtil.getTenantNameById(s.organizerTenantId, true)
        mDatabind.tvScheduleCompany.text = company
        mDatabind.tvMeetingCompany.bindTag(company, TenantUtil.getColorByTenantId(s.organizerTenantId))

        val organizer = appViewModel.getContactUserInfo(s.organizerTenantId, s.organizer)
        // The organizer's name comes from contacts first, then from the member with the
        // organizer's user id, and otherwise is empty.
        mDatabind.tvOrganizerName.text = organizer?.nickName ?: s.members?.find { it.userId == s.organizer }?.nickName.orEmpty()
        mDatabind.ivOrganizer.setImageCircleAvatarUrl(organizer?.avatar)
        mDatabind.tvOrganizerCompany.bindTag(company, TenantUtil.getColorByTenantId(s.organizerTenantId))
        val creator = appViewModel.getContactUserInfo(s.organizerTenantId, s.creator)
        // The creator row appears only when a creator is set, meaning non-zero, and that creator
        // is not the organizer.
        mDatabind.clScheduleCreator.visibility = if (s.creator != 0L && s.creator != s.organizer) View.VISIBLE else View.GONE
        mDatabind.tvCreatorName.text = creator?.nickName.orEmpty()
        mDatabind.ivCreator.setImageCircleAvatarUrl(creator?.avatar)

        // Members who accepted the invitation, and those who have not (yet).
        val members = s.members.orEmpty()
        // The organizer always counts as joined. Other members count as joined only with status 1.
        // For example, an organizer with status 0, A with status 1 and B with status 2 give two
        // joined and one not joined.
        val (joined, notJoined) = members.partition { it.isOrganizer || it.status == 1 }
        mDatabind.tvMemberCount.text = getString(R.string.meeting_detail_member_count, joined.size)
        mDatabind.tvMemberCountNotJoin.text = getString(R.string.meeting_detail_member_count, notJoined.size)
        joinedAdapter.setList(joined.take(5))
        notJoinedAdapter.setList(notJoined.take(5))
        // With eight joined members, five avatars are shown and the label reads "+3". With five or
        // fewer the label is empty.
        mDatabind.tvMemberAvatarMore.text = if (joined.size > 5) "+${joined.size - 5}" else ""
        mDatabind.tvMemberAvatarMoreNotJoin.text = if (notJoined.size > 5) "+${notJoined.size - 5}" else ""
        mDatabind.clJoinedMember.visibility = if (joined.isEmpty()) View.GONE else View.VISIBLE
        mDatabind.clNotJoinMember.visibility = if (notJoined.isEmpty()) View.GONE else View.VISIBLE

        mDatabind.tvScheduleDescription.text = s.description.orEmpty()
        mDatabind.clScheduleDescription.visibility = if (s.description.isNullOrBlank()) View.GONE else View.VISIBLE
        // The file section is always hidden on this page.
        mDatabind.clScheduleFile.visibility = View.GONE
        mDatabind.tvMeetingPsw.text = s.meetingPassword.orEmpty()
        mDatabind.clMeetingPsw.visibility = if (s.meetingPassword.isNullOrBlank()) View.GONE else View.VISIBLE
        mDatabind.tvScheduleNotice.text = ScheduleDetailViewModel.remindText(ctx, s.remindTime)
        // The fold menu appears only for the organizer.
        mDatabind.clFoldMore.visibility = if (s.isOrganizer) View.VISIBLE else View.GONE
        // The card depends on the schedule as well as the minutes, so it is redrawn here too. The
        // minutes observer covers the case where minutes arrive after the schedule.
        showMinutes()
    }

    /** The minutes card: the organizer may create or edit them, a member reads them once there are some. */
    private fun showMinutes() {
        val s = mViewModel.schedule.value ?: return
        val me = appViewModel.getMyUserInfo(s.organizerTenantId)?.userId
        // The role is 2 for the organizer, 1 when the viewer's user id in the organizer's tenant
        // is among the members, and 0 otherwise. A null id matches no member. resolveMinutesStatus
        // returns null to hide the card.
        val role = when {
            s.isOrganizer -> 2
            s.members.orEmpty().any { it.userId == me } -> 1
            else -> 0
        }
        val detail = mViewModel.minutes.value
        val status = resolveMinutesStatus(role, detail)
        mDatabind.llMeetingMinutes.visibility = if (status == null) View.GONE else View.VISIBLE
        if (status == null) return
        renderMeetingMinutesStatus(status, MeetingMinutesCardViews(
            mDatabind.tvMinutesStatusTag, mDatabind.llMinutesEmpty, mDatabind.llMinutesInfo,
            mDatabind.llMinutesActions, mDatabind.tvMinutesAction,
        ))
        // A null updater flag counts as false.
        mDatabind.tvMinutesUpdater.text = formatMinutesUpdater(requireContext(), detail?.updaterName, detail?.updaterIsOrganizer == true)
        mDatabind.tvMinutesUpdateTime.text = detail?.updateTime.orEmpty()
    }

    private fun openHomePage(tenantId: Int, userId: Long) {
        // A user who is not among the contacts opens nothing.
        val user = appViewModel.getContactUserInfo(tenantId, userId) ?: return
        startContainerActivity(OthersHomePageFragment::class.java, Bundle().apply {
            putString("imUserId", user.imUserId)
            putLong("userId", user.userId)
            putInt("myTenantId", user.myTenantId)
        })
    }

    /** The meeting as MeetingActivity shares it: its subject and number. */
    private fun meetingText(s: ScheduleEventBean.Schedule) = getString(R.string.meeting_room_share_text, s.name.orEmpty(), s.scheduleId)

    inner class ProxyClick {
        /** Picks contacts of the meeting's tenant who are not members yet; the meeting is updated with them on the server. */
        fun addMember() {
            val s = mViewModel.schedule.value ?: return
            // The choices are the organizer tenant's contacts, leaving out user id 0 and current
            // members. None start checked.
            val contacts = appViewModel.getContactUserList(s.organizerTenantId)
                .filter { c -> c.userId != 0L && s.members.orEmpty().none { it.userId == c.userId } }
            val checked = BooleanArray(contacts.size)
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.schedule_members_title)
                .setMultiChoiceItems(contacts.map { it.nickName ?: it.imUserId.orEmpty() }.toTypedArray(), checked) { _, which, on -> checked[which] = on }
                .setPositiveButton(R.string.confirm) { _, _ ->
                    mViewModel.addMembers(contacts.filterIndexed { i, _ -> checked[i] }.map { c ->
                        ScheduleEventBean.Member().apply {
                            userId = c.userId
                            // A contact whose tenant id is 0 falls back to its own tenant id.
                            tenantId = c.tenantId.takeIf { it != 0 } ?: c.myTenantId
                            nickName = c.nickName
                            picture = c.avatar.orEmpty()
                        }
                    })
                }
                .show()
        }

        /** The meeting's text through the system's share sheet. */
        fun shareMeeting() {
            val s = mViewModel.schedule.value ?: return
            // The chooser has a null title, and the text is the same one copyLink puts on the
            // clipboard.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, meetingText(s)), null))
        }

        /** The meeting's text on the clipboard. */
        fun copyLink() {
            val s = mViewModel.schedule.value ?: return
            // The clip's label is the meeting name, and empty when there is none.
            requireContext().getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(s.name.orEmpty(), meetingText(s)))
            ToastUtil.showToast(getString(R.string.meeting_detail_link_copied))
        }
        // These three delegate to the file-level helpers below, so the schedule's own minutes card
        // can reuse them.
        fun clickMeetingMinutesCard() = openMinutesCard(mViewModel)
        fun openMeetingMinutesPermissionSetting() = openMinutesPermission(mViewModel)
        fun clickMeetingMinutesAction() = openMinutesEditor(mViewModel)
        /** The votes, on the vote pages the workspace opens. */
        fun vote() = startContainerActivity(WorkSpaceFragment.VOTE_LIST_FRAGMENT)

        /** Enters the meeting's room. */
        fun entryMeeting() {
            // The room is entered by schedule id.
            mViewModel.schedule.value?.let { MeetingActivity.start(requireContext(), it.scheduleId) }
        }

        fun toOrganizeHomePage() {
            // The organizer is looked up in the organizer's tenant.
            mViewModel.schedule.value?.let { openHomePage(it.organizerTenantId, it.organizer) }
        }

        fun toCreatorHomePage() {
            // The creator is also looked up in the organizer's tenant.
            mViewModel.schedule.value?.let { openHomePage(it.organizerTenantId, it.creator) }
        }

        /** The members' names. */
        fun selectContacts() {
            val s = mViewModel.schedule.value ?: return
            // Each name comes from contacts first, then the member's own nickname, then the user
            // id as text.
            val names = s.members.orEmpty().map { m ->
                appViewModel.getContactUserInfo(m.tenantId, m.userId)?.nickName ?: m.nickName ?: m.userId.toString()
            }
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.schedule_member_count, names.size))
                .setItems(names.toTypedArray(), null)
                .show()
        }

        /** More: the organizer's actions, folded under the arrow. */
        fun openFoldDialog() {
            val rv = mDatabind.rvFoldMoreIcons
            // Each click toggles the organizer's icon row between shown and gone.
            rv.visibility = if (rv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}

/** Reads a meeting's minutes, once there are some (its detail's and its schedule's minutes card). */
internal fun BaseFragment<*, *>.openMinutesCard(model: ScheduleDetailViewModel) {
    // Nothing opens until both the schedule and the minutes are loaded.
    val s = model.schedule.value ?: return
    if (model.minutes.value == null) return
    // The whole schedule goes as a Serializable under "fullData".
    startContainerActivity(MeetingMinutesDetailFragment::class.java, Bundle().apply { putSerializable("fullData", s) })
}

/** Who may read a meeting's minutes. */
internal fun BaseFragment<*, *>.openMinutesPermission(model: ScheduleDetailViewModel) {
    val s = model.schedule.value ?: return
    // Only the schedule is needed here, so the page opens even before any minutes exist.
    startContainerActivity(MeetingMinutesViewPermissionFragment::class.java, Bundle().apply { putSerializable("fullData", s) })
}

/** Writes a meeting's minutes (or edits them). */
internal fun BaseFragment<*, *>.openMinutesEditor(model: ScheduleDetailViewModel) {
    val s = model.schedule.value ?: return
    // The editor gets only the schedule id and the subject text, not the whole schedule.
    startContainerActivity(MeetingMinutesEditFragment::class.java, Bundle().apply {
        putString("scheduleId", s.scheduleId)
        putString("subject", s.name)
    })
}
