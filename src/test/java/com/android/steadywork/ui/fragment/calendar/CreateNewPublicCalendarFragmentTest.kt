package com.android.steadywork.ui.fragment.calendar

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateNewPublicCalendarFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Taps Calendars and waits, advancing the clock 20 at a time, until the menu dialog shows. It
     * then picks row item and returns the page that opens; the cast fails if that page is not a
     * ContainerActivity.
     */
    private fun openFromCalendars(main: MainActivity, item: Int): ContainerActivity {
        main.viewWithText("Calendars")!!.performClick()
        assertTrue(host.waitUntil { host.advance(20); ShadowDialog.getLatestDialog()?.isShowing == true })
        pickDialogItem(item)
        return host.follow() as ContainerActivity
    }

    @Test
    fun aPublicCalendarIsMadeWithItsColourThenDeleted() {
        val server = host.startServers()
        val main = host.launchMain() as MainActivity
        main.findViewById<View>(R.id.tab_calendar)!!.performClick()
        host.idle()

        var page = openFromCalendars(main, 1)
        // Each row within the screen's width (the last one's count too), Save below them all.
        val count = page.findViewById<View>(R.id.tvAddNotice)!!
        val at = IntArray(2).also { count.getLocationOnScreen(it) }
        val save = IntArray(2).also { page.findViewById<View>(R.id.btnSave)!!.getLocationOnScreen(it) }
        // The row must have a width, its right edge must fit the window's width, and Save's top
        // must sit at or below the row's bottom edge.
        assertTrue(count.width > 0 && at[0] + count.width <= page.window.decorView.width && save[1] >= at[1] + count.height)
        page.findViewById<EditText>(R.id.etNewCalendarName)!!.setText("Team")
        page.findViewById<View>(R.id.viewColor)!!.performClick()
        host.idle()
        // Picks the second colour of the colour dialog; the stored calendar is then expected to
        // carry the matching colour text.
        pickDialogItem(1)
        page.findViewById<View>(R.id.btnSave)!!.performClick()
        assertTrue(host.waitUntil { host.advance(20); page.isFinishing })
        val made = server.calendar.calendars.single { it.name == "Team" }
        assertEquals(listOf("#10B981", "2", "1"), listOf(made.color, made.createType.toString(), made.tenantId.toString()))

        // Saving finished the form, so the main screen's controller is restarted and resumed
        // before the menu is tapped again.
        host.controllers.first { it.get() === main }.restart().resume()
        page = openFromCalendars(main, 1)
        // The edit page fills the name from the server, so the test waits until the field reads it
        // before pressing Delete.
        assertTrue(host.waitUntil { host.advance(20); page.findViewById<EditText>(R.id.etNewCalendarName)!!.text.toString() == "Team" })
        page.findViewById<View>(R.id.btnDelete)!!.performClick()
        host.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitUntil { host.advance(20); page.isFinishing })
        assertTrue(server.calendar.calendars.none { it.name == "Team" })
    }
}
