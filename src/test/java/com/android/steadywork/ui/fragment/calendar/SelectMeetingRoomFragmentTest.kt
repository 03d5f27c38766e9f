package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.viewWithText
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SelectMeetingRoomFragmentTest {

    private val host = AppHost()
    private val today = LocalDate.now()

    @After
    fun tearDown() = host.stopServers()

    private fun at(hour: Int, minute: Int): Calendar = Calendar.getInstance().apply {
        timeInMillis = today.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    private fun open(fragment: Class<*>, args: Bundle) = host.start(Intent(host.app, ContainerActivity::class.java)
        .putExtra(ContainerActivity.FRAGMENT, fragment.canonicalName)
        .putExtra(ContainerActivity.BUNDLE, args))

    @Test
    fun aBookedRoomCantBePickedAndAFreeOneIsReturned() {
        val server = host.startServers()
        signIn(server)
        val nine = today.atTime(9, 0).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Asia/Shanghai")).toLocalDateTime()
        server.calendar.roomBookings[1] = mutableListOf(MeetingRoomBean.RoomOccupationsBean().apply {
            startTime = server.calendar.booking(nine)
            endTime = server.calendar.booking(nine.plusHours(1))
            createdBy = 2002
            createdByName = "Bob"
        })
        val page = open(SelectMeetingRoomFragment::class.java, Bundle().apply {
            putSerializable("selectTimePair", Pair(at(9, 30), at(10, 30)))
            putInt("tenantId", 1)
        })
        assertTrue(host.waitUntil { host.advance(20); page.viewWithText("Room B") != null })

        page.viewWithText("Room A")!!.performClick()
        host.idle()
        assertEquals("That room is booked at this time", ShadowToast.getTextOfLatestToast())
        page.viewWithText("Room B")!!.performClick()
        host.idle()
        assertEquals("Room B", page.findViewById<android.widget.TextView>(R.id.tvSelectRoom)!!.text.toString())
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(2L, shadowOf(page).resultIntent.getLongExtra(SelectMeetingRoomFragment.RESULT_ROOM_ID, 0))

    }

    @Test
    fun thePickerOpenedFromANewMeetingShowsItsDayOnOpening() {
        host.startServers()
        host.launchApp()
        assertTrue(host.waitUntil { host.top() is MainActivity })
        val main = host.top()!!
        main.findViewById<View>(R.id.tab_calendar)!!.performClick()
        host.idle()
        main.viewWithText("New")!!.performClick()
        val form = host.follow()!!
        form.findViewById<View>(R.id.clType)!!.performClick()
        host.idle()
        pickDialogItem(1)
        host.idle()
        form.findViewById<View>(R.id.clMeetingRoomHeader)!!.performClick()
        val page = host.follow()!!
        // The new meeting's day (today; tomorrow only when made after 23:30) shows before any room is picked.
        @Suppress("UNCHECKED_CAST")
        val start = (page.intent.getBundleExtra(ContainerActivity.BUNDLE)!!.getSerializable("selectTimePair") as Pair<Calendar, Calendar>).first
        assertEquals(SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault()).format(start.time),
            page.findViewById<TextView>(R.id.tvChooseDate)!!.text.toString())
    }

    @Test
    fun theMeetingSettingsReturnAValidPassword() {
        host.startServers()
        val page = open(ScheduleMeetingSettingFragment::class.java, Bundle())
        assertEquals(View.GONE, page.findViewById<View>(R.id.etPsw)!!.visibility)
        page.findViewById<View>(R.id.clPsw)!!.performClick()
        host.idle()
        val password = page.findViewById<EditText>(R.id.etPsw)!!
        assertEquals(View.VISIBLE, password.visibility)
        password.setText("12")
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        assertEquals("The password is 4 to 6 digits", ShadowToast.getTextOfLatestToast())
        password.setText("1234")
        page.findViewById<View>(R.id.clMute)!!.performClick()
        host.idle()
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        val result = shadowOf(page).resultIntent
        assertEquals("1234", result.getStringExtra(ScheduleMeetingSettingFragment.RESULT_PASSWORD))
        assertTrue(result.getBooleanExtra(ScheduleMeetingSettingFragment.RESULT_MUTE, false))
    }
}
