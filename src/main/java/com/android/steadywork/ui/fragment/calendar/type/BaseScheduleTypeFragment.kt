/*
 * Base of the schedule-type forms: it binds one form's rows to a draft view model kept in the
 * parent fragment, so every form under that parent reads and writes the same draft. initView takes
 * the rows from formViews(), fills the text fields from the draft and adds watchers that write
 * edits back. render() redraws all rows from the draft; it runs on resume, when the draft's
 * calendars finish loading and after each choice. BaseProxyClick holds the row actions. Many of
 * them change the draft through a dialog and then render, while the meeting room and meeting
 * settings pages are launched for a result that is written into the draft before rendering.
 */
package com.android.steadywork.ui.fragment.calendar.type

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.ThemeSwitchView
import com.android.steadywork.app.widget.calendar.DragBusyView
import com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.app.util.CalendarTypeInfoUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.OverlappedMemberAvatarAdapter
import com.android.steadywork.ui.fragment.calendar.NewScheduleFragment
import com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel
import com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment
import com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel
import com.yz.fastimage.FastImageView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import theme.ThemeColorProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * What the five type forms of the new-schedule page share: the draft (NewScheduleShareViewModel, held by the page
 * and got through the form's factory producer), its rows, and the actions their ProxyClick classes offer.
 */
abstract class BaseScheduleTypeFragment<DB : ViewDataBinding> : BaseFragment<NewScheduleShareViewModel, DB>() {

    /** The rows of one form; null where the form has no such row. */
    class FormViews(
        val etTheme: EditText,
        val typeIcon: ScheduleTitleTypeIconView?,
        val startRow: View?,
        val startDate: TextView?,
        val startTime: TextView?,
        val endRow: View?,
        val endDate: TextView?,
        val endTime: TextView?,
        val allDay: ThemeSwitchView?,
        val duration: TextView?,
        val memberCount: TextView,
        val members: RecyclerView,
        val notice: TextView,
        val repeat: TextView,
        val calendarName: TextView,
        val calendarDot: ColoredDotView,
        val calendarTag: TagView,
        val busySwitch: ThemeSwitchView,
        val busyState: TextView,
        val emailNotify: ThemeSwitchView?,
        val timeZone: TextView?,
        val meetingRoom: TextView?,
        val organizerName: TextView,
        val organizerCompany: TagView,
        val organizerAvatar: FastImageView,
        val place: EditText,
        val description: EditText,
        val collapseText: TextView,
        val optionalRows: List<View?>,
        val create: TextView,
    )

    /** The draft, held by the new-schedule page. */
    protected val share: NewScheduleShareViewModel by lazy {
        /**
         * Keyed on the parent fragment's store, so the draft survives the switch from one type
         * form to another; the form must be a child fragment, or requireParentFragment throws.
         */
        ViewModelProvider(requireParentFragment().viewModelStore, factoryProducer().invoke())[NewScheduleShareViewModel::class.java]
    }

    /** The factory of the page's view models (each form names its own producer). */
    protected abstract fun factoryProducer(): () -> ViewModelProvider.Factory

    protected abstract fun formViews(): FormViews

    /**
     * Set in initView; render() checks it because result callbacks and observers can run before
     * then.
     */
    protected lateinit var form: FormViews
    private val memberAdapter = OverlappedMemberAvatarAdapter()

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. A
     * cancelled or empty result leaves the draft's room unchanged.
     */
    private val meetingRoomPick = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // An id of 0 with a null name means no room, which render() shows as the no-room text.
        share.meetingRoomId = data.getLongExtra(SelectMeetingRoomFragment.RESULT_ROOM_ID, 0)
        share.meetingRoomName = data.getStringExtra(SelectMeetingRoomFragment.RESULT_ROOM_NAME)
        render()
    }

    private val meetingSettings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Missing extras fall back to an empty password and false flags.
        share.meetingPassword = data.getStringExtra(ScheduleMeetingSettingFragment.RESULT_PASSWORD).orEmpty()
        share.meetingMute = data.getBooleanExtra(ScheduleMeetingSettingFragment.RESULT_MUTE, false)
        share.meetingWaitingRoom = data.getBooleanExtra(ScheduleMeetingSettingFragment.RESULT_WAITING_ROOM, false)
        render()
    }

    override fun initView(savedInstanceState: Bundle?) {
        form = formViews()
        form.members.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        form.members.adapter = memberAdapter
        form.etTheme.hint = getString(R.string.schedule_title_hint)
        // The field is filled before its watcher is added, so the initial text is not written back
        // into the draft.
        form.etTheme.setText(share.title.get())
        form.etTheme.addTextChangedListener(watch { share.title.set(it) })
        form.place.hint = getString(R.string.schedule_place_hint)
        form.place.setText(share.place)
        form.place.addTextChangedListener(watch { share.place = it })
        form.description.hint = getString(R.string.schedule_description_hint)
        form.description.setText(share.description)
        form.description.addTextChangedListener(watch { share.description = it })
        // Without all-day, the date picker is followed by a time picker; with all-day, only the
        // date changes.
        form.startRow?.setOnClickListener { pickDateTime(share.start, !share.allDay) { render() } }
        form.endRow?.setOnClickListener { pickDateTime(share.end, !share.allDay) { render() } }
        // A draft with nothing in editing is a new schedule, so the button reads create instead of
        // save.
        form.create.text = getString(if (share.editing == null) R.string.schedule_create else R.string.save)
    }

    override fun createObserver() {
        // The calendar row and the tenant tag depend on the loaded calendars, so they are redrawn
        // once the calendars arrive.
        share.calendarsLoaded.observe(viewLifecycleOwner) { render() }
    }

    override fun onResume() {
        super.onResume()
        // Redraws after returning from another page, when the draft may have changed.
        render()
    }

    private fun watch(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Only the final text is passed on; a null Editable becomes an empty string.
        override fun afterTextChanged(s: Editable?) = onText(s?.toString().orEmpty())
    }

    /**
     * A new formatter is made on each call, using the device locale for names such as the weekday
     * in "EEE".
     */
    private fun format(calendar: Calendar, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)

    /** Shows the draft in the form's rows. */
    protected open fun render() {
        // Returns until the rows exist and while the view is not attached.
        if (!::form.isInitialized || view == null) return
        val theme = ThemeColorProvider.getInstance().getThemeColor()
        form.typeIcon?.bindScheduleTypeIconOriginal(share.type, null, null)
        form.startDate?.text = format(share.start, "yyyy-MM-dd EEE")
        form.startTime?.text = if (share.allDay) getString(R.string.whole_day) else format(share.start, "HH:mm")
        form.endDate?.text = format(share.end, "yyyy-MM-dd EEE")
        form.endTime?.text = if (share.allDay) getString(R.string.whole_day) else format(share.end, "HH:mm")
        form.allDay?.isChecked = share.allDay
        // The length in whole minutes; for example, 09:00 to 10:30 gives 90.
        form.duration?.text = durationText((share.end.timeInMillis - share.start.timeInMillis) / 60000)
        val members = share.members
        // The count is one more than the draft's member list, while at most the first five members
        // get an avatar.
        form.memberCount.text = getString(R.string.schedule_member_count, members.size + 1)
        memberAdapter.setList(members.take(5))
        form.notice.text = ScheduleDetailViewModel.remindText(requireContext(), share.remindTime)
        form.repeat.text = repeatName(share.repeat)
        val calendar = share.calendar
        form.calendarName.text = calendar?.name.orEmpty()
        // An unparsable or missing color falls back to the theme's primary color.
        form.calendarDot.dotColor = runCatching {
            Color.parseColor(CacheUtil.getCalendarColorHex(calendar?.calendarId ?: 0, calendar?.color))
        }.getOrDefault(theme.primaryColor)
        form.calendarTag.bindTag(calendar?.let { TenantUtil.getTenantNameById(it.tenantId, true) }, calendar?.let { TenantUtil.getColorByTenantId(it.tenantId) })
        // busyType 0 is shown as busy, and any other value as free.
        form.busySwitch.isChecked = share.busyType == 0
        form.busyState.text = getString(if (share.busyType == 0) R.string.busy_state_busy else R.string.busy_state_free)
        form.emailNotify?.isChecked = share.emailNotify
        form.timeZone?.text = share.timeZone
        form.meetingRoom?.text = share.meetingRoomName ?: getString(R.string.meeting_room_none)
        // The tenant comes from the draft's calendar, else from the app's current tenant, else it
        // is 0; the organizer row shows the user of that tenant.
        val tenantId = calendar?.tenantId ?: appViewModel.currentTenantId.value ?: 0
        val me = appViewModel.getMyUserInfo(tenantId)
        form.organizerName.text = me?.nickName.orEmpty()
        form.organizerAvatar.setImageCircleAvatarUrl(me?.avatar)
        form.organizerCompany.bindTag(TenantUtil.getTenantNameById(tenantId, true), TenantUtil.getColorByTenantId(tenantId))
        // Null entries in optionalRows are skipped, so a form can list rows it lacks.
        form.optionalRows.forEach { it?.visibility = if (share.expanded) View.VISIBLE else View.GONE }
        form.collapseText.text = getString(if (share.expanded) R.string.schedule_fewer_options else R.string.schedule_more_options)
    }

    /**
     * Zero or a negative span, where the end is not after the start, shows the none text. Whole
     * hours use the hours text, so 120 gives 2, and anything else is given in minutes, so 90 gives
     * 90.
     */
    private fun durationText(minutes: Long): String = when {
        minutes <= 0 -> getString(R.string.duration_none)
        minutes % 60 == 0L -> getString(R.string.duration_hours, minutes / 60)
        else -> getString(R.string.duration_minutes, minutes)
    }

    /**
     * The value is clamped to 0..5, so an out-of-range value such as 9 shows the sixth entry; the
     * array needs at least six entries.
     */
    private fun repeatName(repeat: Int): String = resources.getStringArray(R.array.schedule_repeat_choices)[repeat.coerceIn(0, 5)]

    /** Picks a date, then (when [withTime]) a time, into [target]. */
    protected fun pickDateTime(target: Calendar, withTime: Boolean, done: () -> Unit) {
        // Changes target in place. The time dialog opens from the date callback, and done runs
        // once, after the last step. Cancelling the time dialog keeps the new date in target but
        // skips done.
        DatePickerDialog(requireContext(), { _, y, m, d ->
            target.set(y, m, d)
            if (withTime) {
                TimePickerDialog(requireContext(), { _, h, min ->
                    target.set(Calendar.HOUR_OF_DAY, h)
                    target.set(Calendar.MINUTE, min)
                    done()
                }, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE), true).show()
            } else {
                done()
            }
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * A checked index of -1, which indexOf gives when the current value is not listed, opens with
     * nothing selected. A pick runs onPick, closes the dialog and renders, so callers need not
     * render themselves.
     */
    private fun choose(title: Int, items: Array<String>, checked: Int, onPick: (Int) -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(items, checked) { dialog, which ->
                onPick(which)
                dialog.dismiss()
                render()
            }
            .show()
    }

    private fun openForResult(fragment: Class<*>, args: Bundle, launcher: androidx.activity.result.ActivityResultLauncher<Intent>) {
        // ContainerActivity is given the fragment's class name and the arguments, and its result
        // comes back to the given launcher.
        launcher.launch(
            Intent(requireContext(), ContainerActivity::class.java)
                .putExtra(ContainerActivity.FRAGMENT, fragment.canonicalName)
                .putExtra(ContainerActivity.BUNDLE, args)
        )
    }

    /** The actions the forms' bound rows call (each form's ProxyClick adds its own). */
    open inner class BaseProxyClick {

        /** Switches to the form of another type; what was filled in stays. */
        fun selectScheduleType() {
            // The order here is the order of the dialog, and the chosen index maps back to a type
            // through this array.
            val types = intArrayOf(2, 6, 3, 4, 1)
            val names = types.map { CalendarTypeInfoUtil.getScheduleInfo(it, requireContext(), null, null).name }.toTypedArray()
            // A current type not in the list opens with nothing checked. After a pick, showForm on
            // the parent swaps in the new type's form, which reads the same draft.
            choose(R.string.schedule_type_title, names, types.indexOf(share.type)) { which ->
                share.type = types[which]
                (parentFragment as? NewScheduleFragment)?.showForm()
            }
        }

        fun clear() {
            share.title.set("")
            // Setting the field also fires its watcher, which writes the same empty title into the
            // draft again.
            form.etTheme.setText("")
        }

        /** The organizer is the user making the schedule. */
        fun selectOrganizer() {}

        /** Picks the members among the contacts of the calendar's tenant. */
        fun selectContacts() {
            val tenant = share.calendar?.tenantId ?: appViewModel.currentTenantId.value ?: 0
            // Contacts with user id 0 are left out.
            val contacts = appViewModel.getContactUserList(tenant).filter { it.userId != 0L }
            val names = contacts.map { it.nickName ?: it.imUserId.orEmpty() }.toTypedArray()
            // One flag per contact, true when that user is already a member. Clicks change this
            // array and only confirm applies it, so cancelling keeps the old members.
            val checked = contacts.map { c -> share.members.any { it.userId == c.userId } }.toBooleanArray()
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.schedule_members_title)
                .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.confirm) { _, _ ->
                    share.members = contacts.filterIndexed { i, _ -> checked[i] }.map { c ->
                        ScheduleEventBean.Member().apply {
                            userId = c.userId
                            // A contact's tenant of 0 falls back to its myTenantId.
                            tenantId = c.tenantId.takeIf { it != 0 } ?: c.myTenantId
                            nickName = c.nickName
                            picture = c.avatar.orEmpty()
                        }
                    }.toMutableList()
                    render()
                }
                .show()
        }

        fun selectKnownContacts() = selectContacts()

        /** The members' busy times on the start day, over the day's hours. */
        fun toBusyList() {
            val me = appViewModel.getMyUserInfo(share.calendar?.tenantId ?: 0)?.userId
            // The user's own id is added to the members' ids, and duplicates are removed so each
            // id appears once in the request.
            val ids = (share.members.map { it.userId } + listOfNotNull(me)).distinct()
            // Locale.US keeps the date in ASCII digits whatever the device locale.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(share.start.time)
            viewLifecycleOwner.lifecycleScope.launch {
                val response = runCatching { apiService.getBusyList(ids.joinToString(","), date) }.getOrElse {
                    // Cancellation is rethrown so the coroutine stops when the view's lifecycle
                    // ends; any other failure becomes null and leads to the toast below.
                    if (it is CancellationException) throw it
                    null
                }
                if (response?.isSuccess() != true) {
                    // A non-blank message from the server is shown in place of the generic network
                    // error.
                    ToastUtil.showToast(response?.msg?.takeIf { msg -> msg.isNotBlank() } ?: getString(R.string.net_error))
                    return@launch
                }
                val busy = response.data?.list.orEmpty()
                val content = layoutInflater.inflate(R.layout.dialog_schedule_busy, null)
                // Overlapping busy spans are merged before they are drawn for the start day.
                content.requireViewById<DragBusyView>(R.id.busyView)
                    .setBusyTimes(share.start, DragBusyView.mergeOverlappingUserBusy(busy).toMutableList(), share.timeZone)
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.schedule_busy_title)
                    .setView(content)
                    .setPositiveButton(R.string.confirm, null)
                    .show()
            }
        }

        fun chooseDuration() {
            val minutes = intArrayOf(15, 30, 60, 120)
            val names = minutes.map { durationText(it.toLong()) }.toTypedArray()
            // The current length in minutes decides the checked entry, so a length not in the
            // list, such as 45, opens with nothing checked.
            val current = ((share.end.timeInMillis - share.start.timeInMillis) / 60000).toInt()
            // The end is rebuilt from the start; a 09:00 start with the 30-minute choice gives an
            // end of 09:30.
            choose(R.string.duration_title, names, minutes.indexOf(current)) { which ->
                share.end = (share.start.clone() as Calendar).apply { add(Calendar.MINUTE, minutes[which]) }
            }
        }

        fun selectTimeZone() {
            // The device zone comes first, and distinct drops the later copy when it is also one
            // of the listed zones.
            val zones = arrayOf(java.time.ZoneId.systemDefault().id, "Asia/Shanghai", "Asia/Singapore", "UTC", "Europe/London", "America/New_York").distinct()
            choose(R.string.time_zone_title, zones.toTypedArray(), zones.indexOf(share.timeZone)) { share.timeZone = zones[it] }
        }

        fun switchAllDay() {
            share.allDay = !share.allDay
            render()
        }

        fun selectMeetingRoom() {
            openForResult(SelectMeetingRoomFragment::class.java, Bundle().apply {
                // The keys match what SelectMeetingRoomFragment reads, and the room id lets that
                // page preselect the current room.
                putSerializable("selectTimePair", Pair(share.start, share.end))
                putInt("tenantId", share.calendar?.tenantId ?: appViewModel.currentTenantId.value ?: 0)
                putLong("roomId", share.meetingRoomId)
            }, meetingRoomPick)
        }

        fun toggleMeetingRoomExpand() {
            share.expanded = !share.expanded
            render()
        }

        fun toggleAllowAddMeetingRoom() {
            share.allowAddMeetingRoom = !share.allowAddMeetingRoom
            render()
        }

        /** Files are added from the cloud drive, which this page does not reach. */
        fun selectFile() {}

        fun selectTime() {
            // Reminder offsets in minutes, with 24 * 60 being one day; the checked entry is the
            // draft's current offset.
            val minutes = intArrayOf(-1, 0, 5, 15, 30, 60, 24 * 60)
            choose(R.string.remind_title, minutes.map { ScheduleDetailViewModel.remindText(requireContext(), it) }.toTypedArray(),
                minutes.indexOf(share.remindTime)) { share.remindTime = minutes[it] }
        }

        fun selectRepeat() {
            // The repeat value is the index into the same array that repeatName reads.
            choose(R.string.repeat_title, resources.getStringArray(R.array.schedule_repeat_choices), share.repeat) { share.repeat = it }
        }

        fun selectCalendar() {
            val calendars = share.calendars
            // Nothing is checked when the draft's calendar is not in the loaded list.
            choose(R.string.schedule_calendar_title, calendars.map { it.name }.toTypedArray(),
                calendars.indexOfFirst { it.calendarId == share.calendar?.calendarId }) { share.calendar = calendars[it] }
        }

        fun selectBusyState() {
            // Any value other than 0 becomes 0.
            share.busyType = if (share.busyType == 0) 1 else 0
            render()
        }

        fun emailNotify() {
            share.emailNotify = !share.emailNotify
            render()
        }

        fun collapse() {
            share.expanded = !share.expanded
            render()
        }

        fun meetingSet() {
            openForResult(ScheduleMeetingSettingFragment::class.java, Bundle().apply {
                // Sent under the same keys the settings page reads and returns, so the page opens
                // with the draft's current values.
                putString(ScheduleMeetingSettingFragment.RESULT_PASSWORD, share.meetingPassword)
                putBoolean(ScheduleMeetingSettingFragment.RESULT_MUTE, share.meetingMute)
                putBoolean(ScheduleMeetingSettingFragment.RESULT_WAITING_ROOM, share.meetingWaitingRoom)
            }, meetingSettings)
        }

        fun submit() {
            share.submit(requireContext())
        }
    }
}
