package com.android.steadywork.ui.fragment.calendar

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import theme.ThemeColorProvider

@RunWith(RobolectricTestRunner::class)
class NewScheduleFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun aScheduleMadeFromTheCalendarTabIsSavedAndShownInTheGrid() {
        val server = host.startServers()
        server.calendar.schedules.clear() // no seeded meetings: what the page saves is the server's only schedule
        // Adds a single contact so the member picker has one known entry to list.
        server.chat.addContact(2002, "bob", 1, BackendServer.myImUserId(1), "Bob")
        val main = host.launchMain()
        main.findViewById<View>(R.id.tab_calendar)!!.performClick()
        host.idle()
        main.viewWithText("New")!!.performClick()
        val page = host.follow() as ContainerActivity
        assertTrue(host.waitUntil { host.advance(20); page.viewWithText("My calendar") != null })
        // A positive height for the watermark view shows the form was laid out below the title
        // bar.
        assertTrue(page.findViewById<View>(R.id.waterView)!!.height > 0) // the form is drawn below the title bar

        // The members are picked among the contacts of the calendar's tenant.
        page.findViewById<View>(R.id.clMember)!!.performClick()
        host.idle()
        // The dialog is dismissed first so it does not stay open over the form; its list adapter
        // is still read for the names it offered.
        val picker = (ShadowDialog.getLatestDialog() as AlertDialog).apply { dismiss() }.listView.adapter
        assertEquals(listOf("Bob"), (0 until picker.count).map { picker.getItem(it).toString() })

        // Without a title it is not saved.
        page.findViewById<View>(R.id.btnCreate)!!.performClick()
        host.idle()
        assertEquals("Enter a title", ShadowToast.getTextOfLatestToast())
        // The empty-title toast must show and nothing must reach the server.
        assertTrue(server.calendar.schedules.isEmpty())

        page.findViewById<EditText>(R.id.etTheme)!!.setText("Team lunch")
        page.findViewById<View>(R.id.btnCreate)!!.performClick()
        assertTrue(host.waitUntil { host.advance(20); page.isFinishing })
        val saved = server.calendar.schedules.single()
        // Type 2 is the same value addSchedule uses by default for a plain schedule.
        assertEquals("Team lunch" to 2, saved.name to saved.calendarFestivalType)
        // the user among its members by their card's name, as the meeting room and the minutes name them
        assertEquals("Alex Tan", saved.members!!.single().nickName)

        // Back on the calendar tab the new schedule shows.
        host.controllers.first { it.get() === main }.restart().resume()
        // Saving finished the form, so the main screen is restarted and resumed before the grid is
        // checked for the title.
        assertTrue(host.waitUntil { host.advance(20); main.viewWithText("Team lunch") != null })
    }

    @Test
    fun theToDoAgendasNewIsTheSimpleToDoDueToday() {
        val server = host.startServers()
        server.calendar.schedules.clear() // no seeded meetings: what the page saves is the server's only schedule
        val main = host.launchMain()
        main.findViewById<View>(R.id.tab_calendar)!!.performClick()
        host.idle()
        // Taps List, To-dos and New in turn, idling after each so the next text is on screen.
        listOf("List", "To-dos", "New").forEach { main.viewWithText(it)!!.performClick(); host.idle() }
        val page = host.follow() as ContainerActivity
        assertTrue(page.supportFragmentManager.fragments.single() is NewTodoFragment)
        // The Members row is a row of its own on screen, not the end of one row run off the right edge.
        val members = page.findViewById<View>(R.id.tv_members_num)!!
        val at = IntArray(2).also { members.getLocationOnScreen(it) }
        assertTrue(members.isShown && members.width > 0 && at[0] + members.width <= page.window.decorView.width)
        page.findViewById<EditText>(R.id.et_content)!!.setText("Send the invoice")
        page.findViewById<View>(R.id.tvRight)!!.performClick()
        assertTrue(host.waitUntil { host.advance(20); page.isFinishing })
        val todo = server.calendar.schedules.single()
        // A to-do is expected stored as type 3 and all day.
        assertEquals(listOf("Send the invoice", "3", "true"), listOf(todo.name, todo.calendarFestivalType.toString(), todo.isAllDay.toString()))
        // The end time converted back with type 3 must give today's local date.
        assertEquals(java.time.LocalDate.now(), com.android.steadywork.app.util.ScheduleTimeZoneUtil.serverTimeToLocalDate(todo.endTime, 3))
    }

    @Test
    fun theHolidayFormsDividersTakeTheLineColourAsItsSiblingsDo() {
        host.startServers()
        // Index 4 is the fifth entry of the type list, the holiday form.
        val page = host.openNewForm(4)
        // The holiday form sits as the single child fragment of the container's single fragment.
        val form = (page as ContainerActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        assertTrue(form is HolidayTypeFragment)
        val line = (page.findViewById<View>(R.id.topLine)!!.background as ColorDrawable).color
        assertEquals(ThemeColorProvider.getInstance().getThemeColor().lineColor, line)
    }

    @Test
    fun aToDoDueAtATimeKeepsItsTimeWhenEdited() {
        val server = host.startServers()
        val due = java.time.LocalDate.now().atTime(15, 0)
        // Start and end are both 15:00 today; type 3 is not a wall-clock type, so addSchedule
        // stores them as server time.
        val todo = server.addSchedule("Call the bank", due, due, type = 3) { isOrganizer = true }
        val detail = host.openFromCalendarTab("Call the bank")
        detail.findViewById<View>(R.id.clFoldMore)!!.performClick()
        host.idle()
        // The first item of the detail's More menu opens the edit form.
        pickDialogItem(0)
        val page = host.follow() as ContainerActivity
        assertTrue(host.waitUntil { host.advance(20); page.viewWithText("My calendar") != null })
        // Saves without changing anything, so the stored start must come back exactly as seeded.
        page.findViewById<View>(R.id.btnCreate)!!.performClick()
        assertTrue(host.waitUntil { host.advance(20); page.isFinishing })
        val saved = server.calendar.schedules.single { it.scheduleId == todo.scheduleId }
        // The edited to-do must stay timed rather than all day, and keep the same start text.
        assertEquals(listOf("false", todo.startTime), listOf(saved.isAllDay.toString(), saved.startTime))
    }
}
