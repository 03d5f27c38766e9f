/*
 * Renders one schedule held by ScheduleDetailViewModel, which reads its arguments in initView and
 * loads in initData. The schedule LiveData drives show, which sets every row's text and visibility
 * from that one object; deleted, calendarName, minutes and message update their own parts. Rows
 * depend on calendarFestivalType: 6 adds the room, join and minutes rows, 4 the birthday row, and
 * 3 the to-do menu in place of the invitation answer. Clicks either call the view model for
 * answers, to-do state and delete, or open other pages. Editing opens the new-schedule page with
 * local times and closes this page.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentScheduleDetailBinding
import com.android.steadywork.ui.adapter.calendar.CalendarTodoDisplayUtils
import com.android.steadywork.ui.adapter.calendar.OverlappedMemberAvatarAdapter
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel
import theme.ThemeColorProvider
import java.time.LocalDateTime
import java.util.Calendar

/**
 * A schedule's detail (opened with "fullData", "scheduleId", "calendarId", "scheduleStartTime", "repeat",
 * "tenantId"): its time, place, repeat rule, members, reminder, calendar and busy state; the user's answer to an
 * invitation or their to-do state; and for the organizer, edit and delete under more.
 */
class ScheduleDetailFragment : BaseFragment<ScheduleDetailViewModel, FragmentScheduleDetailBinding>() {

    private val memberAdapter = OverlappedMemberAvatarAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        // Arguments must be read before load runs in initData; requireArguments throws if the page
        // was opened without a bundle.
        mViewModel.readArguments(requireArguments())
        mDatabind.title.text = getString(R.string.schedule_detail_title)
        mDatabind.leftIcon.setImageName("nav_back.png")
        mDatabind.leftIcon.setOnClickListener { finish() }
        mDatabind.rvMeetingMember.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDatabind.rvMeetingMember.adapter = memberAdapter
    }

    override fun createObserver() {
        mViewModel.schedule.observe(viewLifecycleOwner) { show(it) }
        // Deleted shows only the deleted panel and hides the answer menu; when false, the menu
        // keeps whatever show set.
        mViewModel.deleted.observe(viewLifecycleOwner) { gone ->
            mDatabind.clHaveDelete.visibility = if (gone) View.VISIBLE else View.GONE
            mDatabind.clScheduleBody.visibility = if (gone) View.GONE else View.VISIBLE
            mDatabind.clMenu.visibility = if (gone) View.GONE else mDatabind.clMenu.visibility
        }
        mViewModel.calendarName.observe(viewLifecycleOwner) { mDatabind.tvScheduleCalendar.text = it }
        // Null minutes means none exist yet, so the action offers create, otherwise edit.
        mViewModel.minutes.observe(viewLifecycleOwner) { minutes ->
            mDatabind.tvMinutesAction.setText(if (minutes == null) R.string.meeting_minutes_create else R.string.meeting_minutes_edit)
        }
        mViewModel.message.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) ToastUtil.showToast(msg)
        }
    }

    override fun initData() {
        mViewModel.load()
    }

    /** Back from the minutes editor, a meeting's card shows the minutes as saved. */
    override fun onResume() {
        super.onResume()
        // Refreshes only when minutes were loaded once, which show does for meetings alone, so
        // other types never load minutes here.
        if (mViewModel.minutes.isInitialized) mViewModel.loadMinutes()
    }

    private fun show(s: ScheduleEventBean.Schedule) {
        val ctx = requireContext()
        val theme = ThemeColorProvider.getInstance().getThemeColor()
        mDatabind.ivScheduleTitleIcon.bindScheduleTypeIconOriginal(s.calendarFestivalType, null, null)
        mDatabind.tvScheduleTitle.text = CalendarTodoDisplayUtils.title(ctx, s)
        mDatabind.tvScheduleTitle.setTextColor(theme.textColor)
        mDatabind.tvScheduleTime.text = ScheduleDetailViewModel.timeText(ctx, s)
        mDatabind.tvSchedulePlace.text = s.place.orEmpty()
        mDatabind.llRowLocation.visibility = if (s.place.isNullOrBlank()) View.GONE else View.VISIBLE
        mDatabind.tvScheduleRepeat.text = ScheduleDetailViewModel.repeatText(ctx, s)
        // repeat 0 means no repeat, so the row is hidden.
        mDatabind.llRowRepeat.visibility = if (s.repeat == 0) View.GONE else View.VISIBLE
        val meeting = s.calendarFestivalType == 6
        mDatabind.llRowRoom.visibility = if (meeting) View.VISIBLE else View.GONE
        mDatabind.tvMeetingRoomEmptyHint.text = s.meetingRoomName?.takeIf { it.isNotBlank() } ?: getString(R.string.meeting_room_none)
        mDatabind.clJoinMeeting.visibility = if (meeting) View.VISIBLE else View.GONE
        mDatabind.llMeetingMinutes.visibility = if (meeting) View.VISIBLE else View.GONE
        // The first minutes load for a meeting comes from here; later ones come from onResume.
        if (meeting && !mViewModel.minutes.isInitialized) mViewModel.loadMinutes()
        // The organizer writes the minutes and decides who reads them.
        mDatabind.tvMinutesAction.visibility = if (s.isOrganizer) View.VISIBLE else View.GONE
        mDatabind.tvMinutesPermissionSetting.visibility = if (s.isOrganizer) View.VISIBLE else View.GONE
        mDatabind.clBirthday.visibility = if (s.calendarFestivalType == 4) View.VISIBLE else View.GONE
        // Birthdays convert the start time by type to a date, e.g. "2000-05-01 " plus the lunar
        // label when birthdayType is 2.
        mDatabind.tvBirthday.text = ScheduleTimeZoneUtil.serverTimeToLocalDate(s.startTime, s.calendarFestivalType).toString() +
            if (s.birthdayType == 2) " " + getString(R.string.birthday_lunar) else ""

        // The organizer's name falls back to the member entry with the same id, then to empty; the
        // avatar comes only from contacts.
        val organizer = appViewModel.getContactUserInfo(s.organizerTenantId, s.organizer)
        mDatabind.tvOrganizerName.text = organizer?.nickName ?: s.members?.find { it.userId == s.organizer }?.nickName.orEmpty()
        mDatabind.ivOrganizer.setImageCircleAvatarUrl(organizer?.avatar)
        mDatabind.tvOrganizerCompany.bindTag(TenantUtil.getTenantNameById(s.organizerTenantId, true), TenantUtil.getColorByTenantId(s.organizerTenantId))
        val creator = appViewModel.getContactUserInfo(s.organizerTenantId, s.creator)
        // The creator row shows only when a creator is set and is not the organizer.
        mDatabind.clScheduleCreator.visibility = if (s.creator != 0L && s.creator != s.organizer) View.VISIBLE else View.GONE
        mDatabind.tvCreatorName.text = creator?.nickName.orEmpty()

        val members = s.members.orEmpty()
        mDatabind.clMembers.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
        // The count covers all members, but only five avatars show, organizer first: sortedBy puts
        // false before true and keeps the others in order.
        mDatabind.tvMemberCount.text = getString(R.string.schedule_member_count, members.size)
        memberAdapter.setList(members.sortedBy { !it.isOrganizer }.take(5))
        mDatabind.clKnownMembers.visibility = View.GONE

        mDatabind.tvScheduleNotice.text = ScheduleDetailViewModel.remindText(ctx, s.remindTime)
        mDatabind.tvScheduleDescription.text = s.description.orEmpty()
        mDatabind.clScheduleDescription.visibility = if (s.description.isNullOrBlank()) View.GONE else View.VISIBLE
        mDatabind.tvBusyState.text = getString(if (s.busyType == 0) R.string.busy_state_busy else R.string.busy_state_free)
        // parseColor throws on a hex it cannot read; runCatching turns that into the theme's
        // primary colour.
        mDatabind.dotView.dotColor = runCatching {
            android.graphics.Color.parseColor(CacheUtil.getCalendarColorHex(s.calendarId, s.color))
        }.getOrDefault(theme.primaryColor)
        mDatabind.clScheduleFile.visibility = View.GONE

        // The invitee answers; the organizer and to-dos have no answer row.
        val me = appViewModel.getMyUserInfo(s.organizerTenantId)?.userId
        val myEntry = members.find { it.userId == me }
        val todo = s.calendarFestivalType == 3
        // The answer menu needs a non-to-do schedule, a non-organizer user and a member entry for
        // that user; status 1 marks accept, 2 refuse, and anything else leaves both unmarked.
        mDatabind.clMenu.visibility = if (!todo && !s.isOrganizer && myEntry != null) View.VISIBLE else View.GONE
        mDatabind.ivAccept.setImageName(if (myEntry?.status == 1) "schedule_select.png" else "schedule_not_select.png")
        mDatabind.ivRefuse.setImageName(if (myEntry?.status == 2) "schedule_select.png" else "schedule_not_select.png")
        mDatabind.tvAccept.setTextColor(if (myEntry?.status == 1) theme.primaryColor else theme.textColor)
        mDatabind.tvRefuse.setTextColor(if (myEntry?.status == 2) theme.primaryColor else theme.textColor)
        mDatabind.clTodoMenu.visibility = if (todo) View.VISIBLE else View.GONE
        // Exactly one of complete and incomplete is highlighted, taken from the schedule's
        // completion state.
        val done = s.isCalendarTodoCompleted()
        mDatabind.tvComplete.setTextColor(if (done) theme.primaryColor else theme.textColor)
        mDatabind.tvIncomplete.setTextColor(if (!done) theme.primaryColor else theme.textColor)
        mDatabind.clFoldMore.visibility = if (s.isOrganizer) View.VISIBLE else View.GONE
    }

    private fun openHomePage(tenantId: Int, userId: Long) {
        // Only known contacts open a home page; unknown ids do nothing.
        val user = appViewModel.getContactUserInfo(tenantId, userId) ?: return
        startContainerActivity(OthersHomePageFragment::class.java, Bundle().apply {
            putString("imUserId", user.imUserId)
            putLong("userId", user.userId)
            putInt("myTenantId", user.myTenantId)
        })
    }

    private fun showMembers() {
        val s = mViewModel.schedule.value ?: return
        // Each name falls back from the contact's nickname to the member's own nickname, then to
        // the user id as text.
        val names = s.members.orEmpty().map { m ->
            appViewModel.getContactUserInfo(m.tenantId, m.userId)?.nickName ?: m.nickName ?: m.userId.toString()
        }
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.schedule_member_count, names.size))
            .setItems(names.toTypedArray(), null)
            .show()
    }

    inner class ProxyClick {
        /**
         * answer takes 1 for accept and 2 for refuse; markTodo takes 1 for done and 0 for not
         * done.
         */
        fun refuse() = mViewModel.answer(2)
        fun accept() = mViewModel.answer(1)
        fun todoComplete() = mViewModel.markTodo(1)
        fun todoIncomplete() = mViewModel.markTodo(0)

        /** The meeting's detail page. */
        fun joinMeeting() {
            val s = mViewModel.schedule.value ?: return
            // Passes the keys this page itself reads, without tenantId.
            startContainerActivity(MeetingDetailFragment::class.java, Bundle().apply {
                putSerializable("fullData", s)
                putString("scheduleId", s.scheduleId)
                putLong("calendarId", s.calendarId)
                putString("scheduleStartTime", s.startTime)
                putInt("repeat", s.repeat)
            })
        }
        /** A meeting's minutes card, as the meeting's detail has it. */
        fun clickMeetingMinutesCard() = openMinutesCard(mViewModel)
        fun openMeetingMinutesPermissionSetting() = openMinutesPermission(mViewModel)
        fun clickMeetingMinutesAction() = openMinutesEditor(mViewModel)

        fun toOrganizeHomePage() {
            mViewModel.schedule.value?.let { openHomePage(it.organizerTenantId, it.organizer) }
        }

        fun toCreatorHomePage() {
            mViewModel.schedule.value?.let { openHomePage(it.organizerTenantId, it.creator) }
        }

        /**
         * Both member rows open the same name list.
         */
        fun toMemberList() = showMembers()
        fun toKnownMemberList() = showMembers()

        /** More: edit or delete the schedule (the organizer's). */
        fun openFoldDialog() {
            val s = mViewModel.schedule.value ?: return
            // Item 0 edits; any other item asks to delete.
            AlertDialog.Builder(requireContext())
                .setItems(arrayOf(getString(R.string.schedule_edit), getString(R.string.schedule_delete))) { _, which ->
                    if (which == 0) edit(s) else confirmDelete()
                }
                .show()
        }
    }

    private fun edit(s: ScheduleEventBean.Schedule) {
        // Server times are turned into local date-times using the type and timeShowType, then into
        // millis in the device zone, so the editor gets local Calendars.
        val start = Calendar.getInstance().apply {
            timeInMillis = toMillis(ScheduleTimeZoneUtil.serverTimeToLocalDateTime(s.startTime, s.calendarFestivalType, s.timeShowType))
        }
        val end = Calendar.getInstance().apply {
            timeInMillis = toMillis(ScheduleTimeZoneUtil.serverTimeToLocalDateTime(s.endTime, s.calendarFestivalType, s.timeShowType))
        }
        // createType keeps the schedule's type, and fullData puts the editor in edit mode. This
        // page then finishes, so leaving the editor does not come back here.
        startContainerActivity(NewScheduleFragment::class.java, Bundle().apply {
            putSerializable("selectTimePair", Pair(start, end))
            putInt("createType", s.calendarFestivalType)
            putSerializable("fullData", s)
        })
        finish()
    }

    /**
     * atZone picks the earlier offset in an overlap and shifts times in a gap forward, so every
     * local time maps to one instant.
     */
    private fun toMillis(time: LocalDateTime) = time.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun confirmDelete() {
        // Deleting happens only after the user confirms; success closes the page, and failure
        // shows a toast and keeps it open.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.schedule_delete_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                mViewModel.delete { ok ->
                    if (ok) finish() else ToastUtil.showToast(getString(R.string.schedule_delete_failed))
                }
            }
            .show()
    }
}
