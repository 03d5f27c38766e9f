/*
 * Shows the meeting rooms of a tenant for one day and lets the user pick one that is free during
 * the meeting's time range, returning it as an activity result. The range and a separate date
 * Calendar are set from the arguments. The view model loads the rooms, and its rooms LiveData
 * feeds the list adapter. Its selected LiveData drives the summary bar and a full redraw of the
 * list, so the picked name is colored. pick() runs the overlap check before writing selected, and
 * choosing another day moves the range onto the new date, clears the pick and reloads.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.stringToCalendar
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.calendar.MeetingDragView
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.databinding.FragmentSelectMeetingRoomBinding
import com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import theme.ThemeColorProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a meeting room for the meeting being made (opened with "selectTimePair", "tenantId" and "roomId"): the day's
 * bookings of each room over the hours, a tap on a room's name picks it unless it is booked in the meeting's time;
 * done returns the room (RESULT_ROOM_ID, RESULT_ROOM_NAME).
 */
class SelectMeetingRoomFragment : BaseFragment<SelectMeetingRoomViewModel, FragmentSelectMeetingRoomBinding>() {

    /**
     * The meeting's start and end; pick() tests bookings against it, and selectDate() moves it to
     * another day.
     */
    private lateinit var range: Pair<Calendar, Calendar>

    private val adapter = object : BaseQuickAdapter<MeetingRoomBean, BaseViewHolder>(R.layout.item_select_meeting_room) {
        override fun convert(holder: BaseViewHolder, item: MeetingRoomBean) {
            val theme = ThemeColorProvider.getInstance().getThemeColor()
            // Compared by id, so a room stays colored as picked after the list is reloaded with
            // new objects.
            val picked = mViewModel.selected.value?.id == item.id
            holder.setText(R.id.tvMeetingRoomName, item.name)
            holder.setTextColor(R.id.tvMeetingRoomName, if (picked) theme.primaryColor else theme.textColor)
            holder.setText(R.id.tvMeetingRoomCapacity, getString(R.string.meeting_room_capacity, item.capacity))
            holder.getView<MeetingDragView>(R.id.meetingDragView)
                .setMeetingBusyList(mViewModel.date, item.roomOccupations.toMutableList(), item.tenantId, item.tenantId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        val args = requireArguments()
        // Without a usable pair, the range becomes now to one hour later; for example, 14:20 gives
        // 14:20 to 15:20.
        @Suppress("UNCHECKED_CAST")
        range = args.getSerializable("selectTimePair") as? Pair<Calendar, Calendar>
            ?: Calendar.getInstance().let { it to (it.clone() as Calendar).apply { add(Calendar.HOUR, 1) } }
        mViewModel.tenantId = args.getInt("tenantId")
        // A copy, so the shown day is held apart from the range's start Calendar.
        mViewModel.date = range.first.clone() as Calendar
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.meeting_room_select_title), "nav_back.png",
            getString(R.string.confirm), { finish() }, { done() })
        mDatabind.rvList.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvList.adapter = adapter
        adapter.addChildClickViewIds(R.id.tvMeetingRoomName)
        // Only the name view is registered for clicks, so a tap elsewhere on a row picks nothing.
        adapter.setOnItemChildClickListener { _, _, position -> pick(adapter.getItem(position)) }
        // A room id of 0 means nothing was chosen before.
        var roomId = args.getLong("roomId")
        // Preselects the passed-in room once: after the first non-empty list the id is cleared, so
        // a reload for another day does not pick it again. For example, when opened with room 7
        // the first list selects it, but after a date change clears the pick, room 7 is not
        // restored.
        mViewModel.rooms.observe(viewLifecycleOwner) { rooms ->
            if (mViewModel.selected.value == null && roomId != 0L) mViewModel.selected.value = rooms.find { it.id == roomId }
            if (rooms.isNotEmpty()) roomId = 0L
            adapter.setList(rooms)
        }
        mViewModel.selected.observe(viewLifecycleOwner) { room -> showSelection(room) }
    }

    override fun initData() {
        mViewModel.load()
    }

    private fun showSelection(room: MeetingRoomBean?) {
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        mDatabind.tvChooseDate.text = SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault()).format(mViewModel.date.time)
        mDatabind.clSelectRoom.visibility = if (room == null) View.GONE else View.VISIBLE
        mDatabind.ivClearSelect.visibility = if (room == null) View.GONE else View.VISIBLE
        mDatabind.tvSelectRoom.text = room?.name.orEmpty()
        mDatabind.tvSelectRange.text = time.format(range.first.time) + " - " + time.format(range.second.time)
        // The picked state lives in the view model, not in the items, so every row is rebound to
        // recolor the names.
        adapter.notifyDataSetChanged()
    }

    /** A room booked at any time of the meeting can't be picked. */
    private fun pick(room: MeetingRoomBean) {
        val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        // Overlap means a booking starts before the meeting ends and ends after it starts. With a
        // meeting from 10:00 to 11:00, a booking from 10:30 to 12:00 blocks the room, while one
        // from 11:00 to 12:00 does not, because a start equal to the meeting's end is not before
        // it.
        val booked = room.roomOccupations.any { b ->
            b.startTime.stringToCalendar(pattern).before(range.second) && b.endTime.stringToCalendar(pattern).after(range.first)
        }
        if (booked) {
            ToastUtil.showToast(getString(R.string.meeting_room_booked))
            return
        }
        mViewModel.selected.value = room
    }

    private fun done() {
        val room = mViewModel.selected.value
        // With nothing picked, the result carries id 0 and a null name.
        requireActivity().setResult(Activity.RESULT_OK, Intent()
            .putExtra(RESULT_ROOM_ID, room?.id ?: 0L)
            .putExtra(RESULT_ROOM_NAME, room?.name))
        finish()
    }

    inner class ProxyClick {
        /** Another day: its bookings are loaded; the meeting keeps its hours on that day. */
        fun selectDate() {
            val date = mViewModel.date
            DatePickerDialog(requireContext(), { _, y, m, d ->
                date.set(y, m, d)
                // Only year, month and day are set on both ends, so the meeting keeps its hours; a
                // 09:00 to 10:00 range moved to the 15th becomes 09:00 to 10:00 on the 15th.
                range.first.set(y, m, d)
                range.second.set(y, m, d)
                // The old pick was checked against the old day's bookings, so it is cleared before
                // the reload.
                mViewModel.selected.value = null
                mViewModel.load()
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
        }

        fun clearSelect() {
            mViewModel.selected.value = null
        }
    }

    companion object {
        const val RESULT_ROOM_ID = "roomId"
        const val RESULT_ROOM_NAME = "roomName"
    }
}
