/*
 * Has the organizer write a meeting's minutes from the detail page's card against local servers.
 * The edit page opens with the subject prefilled with the meeting title. Publishing with an empty
 * subject is refused with a toast, and nothing reaches the server. A saved draft stores status 1
 * and the text, and publishing stores status 2 and closes the page. The resumed detail's card then
 * reads Published. findViewWithText finds buttons by their exact label, and teardown also resets
 * the shared minutes state.
 */
package com.dalralia.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.calendar.addSchedule
import com.android.steadywork.ui.fragment.calendar.openMeetingDetail
import com.dalralia.state.MeetingMinutesState
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeetingMinutesEditFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        // The minutes state is shared across pages; resetting it keeps one test's draft out of the
        // next.
        MeetingMinutesState.reset()
    }

    @Test
    fun theOrganizerWritesTheMinutesFromTheCardSavesADraftAndPublishesThem() {
        val server = host.startServers()
        val today = LocalDate.now()
        val s = server.addSchedule("Retro", today.atTime(15, 0), today.atTime(16, 0), type = 6) { isOrganizer = true }
        val detail = host.openMeetingDetail("Retro")
        // Looks the view up again on every call rather than holding one reference.
        val action = { detail.findViewById<TextView>(R.id.tvMinutesAction)!! }
        assertTrue(host.waitUntil { host.advance(20); action().isShown && action().text == "Write minutes" })
        action().performClick()
        val page = host.follow()!!
        // Collects the page's edit fields depth first; the first two are taken as subject and
        // discussion, so the layout's order matters.
        val fields = page.window.decorView.let { root ->
            val out = mutableListOf<EditText>()
            fun walk(v: View) { if (v is EditText) out += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(root); out
        }
        val (etSubject, etDiscussion) = fields[0] to fields[1]
        // The subject starts as the meeting's title once the page has loaded.
        assertTrue(host.waitUntil { host.advance(20); etSubject.text.toString() == "Retro" })

        // The subject is required.
        etSubject.setText("")
        page.findViewWithText("Publish").performClick()
        host.idle()
        assertEquals("Enter the subject", ShadowToast.getTextOfLatestToast())
        // A refused publish creates no minutes card on the server.
        assertNull(server.calendar.minutes[s.scheduleId])

        etSubject.setText("Retro, week 50")
        etDiscussion.setText("Ship on Friday")
        page.findViewWithText("Save draft").performClick()
        // Saving a draft stores status 1 with the written discussion.
        assertTrue(host.waitUntil { server.calendar.minutes[s.scheduleId]?.status == 1 })
        assertEquals("Ship on Friday", server.calendar.minutesText.getValue(s.scheduleId).discussion)

        page.findViewWithText("Publish").performClick()
        assertTrue(host.waitUntil { page.isFinishing })
        // Publishing moves the same card to status 2.
        assertEquals(2, server.calendar.minutes.getValue(s.scheduleId).status)
        // Back on the detail, the card shows the published minutes.
        val controller = host.controllers.last { it.get() === detail }
        // The detail is resumed by hand, so it reloads its card and shows the new status.
        controller.resume()
        assertTrue(host.waitUntil { detail.findViewById<TextView>(R.id.tvMinutesStatusTag)!!.text == "Published" })
    }

    /**
     * Returns the first TextView, depth first, whose text equals the label exactly; if none is
     * found, the !! fails the test.
     */
    private fun android.app.Activity.findViewWithText(text: String): View {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(window.decorView)!!
    }
}
