/*
 * Runs the new-meeting form's room picker and its meeting settings under Robolectric against the
 * servers an AppHost starts. Each test opens the form with host.openNewForm(1), taps a header,
 * follows to the page that tap leads to, then drives its views and checks toasts, shown text and
 * the page's result. timeOf reads the start and end Calendars the page's bundle carries, so
 * expected days and bookings follow whatever time the form chose rather than a fixed clock.
 * tearDown stops the servers after every test so the next one starts clean.
 */
package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.viewWithText
import java.text.SimpleDateFormat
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SelectMeetingRoomFragmentTest {

    /**
     * JUnit 4 makes a new instance of the class for each test method, so every test gets its own
     * host and servers.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** The new meeting's start and end, as its form got them from the Calendar tab's New. */
    @Suppress("UNCHECKED_CAST")
    private fun timeOf(page: Activity) = page.intent.getBundleExtra(ContainerActivity.BUNDLE)!!.getSerializable("selectTimePair") as Pair<Calendar, Calendar>

    @Test
    fun aBookedRoomCantBePickedAndAFreeOneIsReturned() {
        // The handle is kept to seed room bookings before the picker loads its rooms.
        val server = host.startServers()
        val form = host.openNewForm(1)
        // Room A is booked over the new meeting's time (from a day before to a day after, whatever the zones' days).
        val shanghai = { c: Calendar -> c.toInstant().atZone(ZoneId.of("Asia/Shanghai")).toLocalDateTime() }
        // Key 1 is the room the test expects to be refused as Room A, while Room B is later
        // returned with id 2.
        server.calendar.roomBookings[1] = mutableListOf(MeetingRoomBean.RoomOccupationsBean().apply {
            // Both ends are taken as Shanghai local times and then widened by a day, so a meeting
            // from 10:00 to 10:30 on day D becomes a booking from 10:00 on D-1 to 10:30 on D+1,
            // which covers it in any zone.
            startTime = server.calendar.booking(shanghai(timeOf(form).first).minusDays(1))
            endTime = server.calendar.booking(shanghai(timeOf(form).second).plusDays(1))
            createdBy = 2002
            createdByName = "Bob"
        })
        form.findViewById<View>(R.id.clMeetingRoomHeader)!!.performClick()
        val page = host.follow()!!
        // Each poll moves the clock 20 ms so delayed loading can run; Room B appearing shows the
        // room list has loaded, and the assert fails if it never does.
        assertTrue(host.waitUntil { host.advance(20); page.viewWithText("Room B") != null })

        // The booked room answers with a toast and is not selected, which the later check of
        // tvSelectRoom confirms.
        page.viewWithText("Room A")!!.performClick()
        host.idle()
        assertEquals("That room is booked at this time", ShadowToast.getTextOfLatestToast())
        page.viewWithText("Room B")!!.performClick()
        host.idle()
        assertEquals("Room B", page.findViewById<android.widget.TextView>(R.id.tvSelectRoom)!!.text.toString())
        // tvRight confirms the pick; getLongExtra defaults to 0, so a missing room id fails the
        // comparison with 2.
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(2L, shadowOf(page).resultIntent.getLongExtra(SelectMeetingRoomFragment.RESULT_ROOM_ID, 0))
    }

    @Test
    fun thePickerOpenedFromANewMeetingShowsItsDayOnOpening() {
        host.startServers()
        host.openNewForm(1).findViewById<View>(R.id.clMeetingRoomHeader)!!.performClick()
        val page = host.follow()!!
        // The new meeting's day (today; tomorrow only when made after 23:30) shows before any room is picked.
        assertEquals(SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault()).format(timeOf(page).first.time),
            page.findViewById<TextView>(R.id.tvChooseDate)!!.text.toString())
    }

    @Test
    fun theMeetingSettingsReturnAValidPassword() {
        host.startServers()
        host.openNewForm(1).findViewById<View>(R.id.clMeetSetting)!!.performClick()
        val page = host.follow()!!
        // The password field stays hidden until the password switch is turned on.
        assertEquals(View.GONE, page.findViewById<View>(R.id.etPsw)!!.visibility)
        assertTrue(page.findViewById<View>(R.id.tv_psw)!!.isShown) // the switch's label shows while it is off
        // idle lets the switch's click handling finish before the field is checked.
        page.findViewById<View>(R.id.clPsw)!!.performClick()
        host.idle()
        val password = page.findViewById<EditText>(R.id.etPsw)!!
        assertEquals(View.VISIBLE, password.visibility)
        // Two digits is under the 4-digit minimum, so confirming only shows the toast.
        password.setText("12")
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        assertEquals("The password is 4 to 6 digits", ShadowToast.getTextOfLatestToast())
        password.setText("1234")
        page.findViewById<View>(R.id.clMute)!!.performClick()
        host.idle()
        // With a 4-digit password and mute turned on, confirming now sets the result.
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        val result = shadowOf(page).resultIntent
        assertEquals("1234", result.getStringExtra(ScheduleMeetingSettingFragment.RESULT_PASSWORD))
        // getBooleanExtra defaults to false, so true proves the mute extra was written.
        assertTrue(result.getBooleanExtra(ScheduleMeetingSettingFragment.RESULT_MUTE, false))
    }

    @Test
    fun theMeetingsRoomIsPickedOnOpeningAndAnotherDayClearsIt() {
        host.startServers()
        host.openNewForm(1).findViewById<View>(R.id.clMeetingRoomHeader)!!.performClick()
        // The meeting already has Room B, as its form passes it.
        val intent = shadowOf(host.app).nextStartedActivity
        // Id 2 is the id the first test gets back for Room B.
        intent.getBundleExtra(ContainerActivity.BUNDLE)!!.putLong("roomId", 2)
        val page = host.start(intent)
        val picked = page.findViewById<TextView>(R.id.tvSelectRoom)!!
        assertTrue(host.waitUntil { host.advance(20); picked.text.toString() == "Room B" })

        // The rooms holder and its current value are kept, so a reload can be detected by a new
        // value object.
        val rooms = (page.page() as SelectMeetingRoomFragment).mViewModel.rooms
        val before = rooms.value
        // The Calendar is cloned so the one in the bundle is not changed; adding a day rolls over
        // the month and year, so the last day of a month becomes the first of the next.
        val day = (timeOf(page).first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        page.findViewById<View>(R.id.clDate)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed on
            // unchanged.
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The comparison is by identity, so any newly delivered list ends the wait, even one with
        // the same rooms.
        assertTrue(host.waitUntil { host.advance(20); rooms.value !== before })
        host.idle()
        // An empty label shows that choosing another day dropped the room picked on opening.
        assertEquals("", picked.text.toString())
    }
}
