/*
 * Tests the meeting-minutes transcript sheet end to end. Each test starts the local servers, opens
 * the seeded meeting from the Calendar tab, enters its minutes editor and taps View. It then works
 * the sheet's keyword field, match counter, arrows and clear and close buttons through their
 * resource ids. Results are read back from the counter text and from the list's laid-out rows.
 */
package com.android.steadywork.app.ext

import android.app.Dialog
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.calendar.openFromCalendarTab
import com.android.steadywork.ui.fragment.calendar.shownText
import com.android.steadywork.viewWithText
import com.dalralia.data.model.MeetingTranscriptRecord
import com.dalralia.state.MeetingMinutesState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import theme.ThemeColorProvider

@RunWith(RobolectricTestRunner::class)
class MeetingMinutesTranscriptDialogTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        // Each page the test started is paused, stopped and destroyed, with failures ignored, so a
        // page that already finished cannot break the teardown.
        host.controllers.forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
        // The loaded records are cleared here; otherwise the next test's wait on transcriptRecords
        // could pass on this test's list.
        MeetingMinutesState.reset()
    }

    /**
     * From the Calendar tab, the minutes editor of the seeded meeting Quarterly review, whose transcript on the meeting
     * server holds [records] (its own lines when none are given); its View opens the sheet.
     */
    private fun openSheet(vararg records: MeetingTranscriptRecord): Dialog {
        val server = host.startServers()
        // Any records given replace the meeting server's transcript for meeting id m1 before the
        // app asks for it.
        if (records.isNotEmpty()) server.meeting.transcripts["m1"] = records.toList()
        val schedule = host.openFromCalendarTab("Quarterly review")
        // Each poll lets 20 ms of looper time pass, so delayed work on the schedule page can run
        // before Write minutes is looked for.
        assertTrue(host.waitUntil { host.advance(20); schedule.shownText("Write minutes") != null })
        schedule.shownText("Write minutes")!!.performClick()
        // The click only asks for an activity; follow starts it and returns the minutes editor on
        // top.
        val editor = host.follow()!!
        // View is tapped only once the transcript has loaded into the state.
        assertTrue(host.waitUntil { MeetingMinutesState.transcriptRecords.isNotEmpty() })
        editor.viewWithText("View")!!.performClick()
        host.idle()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun Dialog.count() = findViewById<TextView>(R.id.tvTranscriptMatchCount)!!
    private fun Dialog.search(text: String) {
        findViewById<EditText>(R.id.etTranscriptKeyword)!!.setText(text)
        host.idle()
    }
    /**
     * Only the list's laid-out children are read, so rows() gives the rows shown rather than the
     * adapter's items.
     */
    private fun Dialog.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.rvTranscriptRecords)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun View.content() = findViewById<TextView>(R.id.tvTranscriptContent)!!.text

    @Test
    fun aSeededMeetingsTranscriptComesFromTheServerAndItsSearchCountsAndSteps() {
        val sheet = openSheet()
        assertEquals("Thanks for joining. First item is the budget for next quarter.", sheet.rows().first().content().toString())

        sheet.search("budget")
        // The seeded transcript keeps three rows for budget and counts three matches, with the
        // first one current.
        assertEquals(3, sheet.rows().size)
        assertEquals("1/3", sheet.count().text.toString())
        sheet.findViewById<View>(R.id.ivTranscriptMatchDown)!!.performClick(); host.idle()
        assertEquals("2/3", sheet.count().text.toString())
        sheet.findViewById<View>(R.id.ivTranscriptMatchUp)!!.performClick(); host.idle()
        // Up from 2/3 goes to 1/3, and up again wraps round to the last match, 3/3.
        sheet.findViewById<View>(R.id.ivTranscriptMatchUp)!!.performClick(); host.idle()
        assertEquals("3/3", sheet.count().text.toString())
        sheet.findViewById<View>(R.id.flTranscriptClose)!!.performClick()
        host.idle()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun searchCountsEachMatchHighlightsTheCurrentOneAndUpAndDownGoRound() {
        val sheet = openSheet(
            MeetingTranscriptRecord("Ann", "Ship it, then ship again"),
            MeetingTranscriptRecord("Shipley", "Agreed"),
            MeetingTranscriptRecord("Bob", "No"),
            MeetingTranscriptRecord("Cy", "We SHIP on Friday"),
        )
        val highlight = ThemeColorProvider.getInstance().getThemeColor().highlightColor()
        // The current match is the BackgroundColorSpan in the theme's highlight colour, reported
        // as row index:start offset. firstNotNullOf fails the test when no row has one.
        fun current(): String = sheet.rows().firstNotNullOf { row ->
            val text = row.content() as? Spanned ?: return@firstNotNullOf null
            text.getSpans(0, text.length, BackgroundColorSpan::class.java).find { it.backgroundColor == highlight }
                ?.let { "${sheet.rows().indexOf(row)}:${text.getSpanStart(it)}" }
        }
        val up = sheet.findViewById<View>(R.id.ivTranscriptMatchUp)!!
        val down = sheet.findViewById<View>(R.id.ivTranscriptMatchDown)!!

        // Case is ignored; a speaker's name keeps the line without counting a match.
        sheet.search("ship")
        // Bob's line is dropped, while Shipley's Agreed stays even though only the speaker's name
        // matches. The matches are at offsets 0 and 14 in Ann's line and 3 in Cy's, three in all.
        assertEquals(listOf("Ship it, then ship again", "Agreed", "We SHIP on Friday"), sheet.rows().map { it.content().toString() })
        assertEquals("1/3", sheet.count().text.toString())
        assertEquals("0:0", current())
        down.performClick(); host.idle()
        assertEquals("2/3", sheet.count().text.toString())
        assertEquals("0:14", current())
        down.performClick(); host.idle()
        // The third match is in Cy's line, which is row 2 because Bob's row is hidden.
        assertEquals("2:3", current())
        down.performClick(); host.idle()
        // Down from the last match wraps to 1/3; up from there wraps back to 3/3.
        assertEquals("1/3", sheet.count().text.toString())
        up.performClick(); host.idle()
        assertEquals("3/3", sheet.count().text.toString())

        // One match: nothing to step to. None: 0/0 and the search's empty text.
        sheet.search("friday")
        assertEquals("1/1", sheet.count().text.toString())
        // With a single match there is nowhere to step, so the down arrow is disabled.
        assertFalse(down.isEnabled)
        sheet.search("  zebra ")
        assertEquals("0/0", sheet.count().text.toString())
        assertEquals("No line matches", sheet.findViewById<TextView>(R.id.tvTranscriptEmpty)!!.text.toString())
        // Clearing the search brings back all four lines and hides the counter.
        sheet.findViewById<View>(R.id.ivTranscriptSearchClear)!!.performClick(); host.idle()
        assertEquals(4, sheet.rows().size)
        assertFalse(sheet.count().isShown)
    }
}
