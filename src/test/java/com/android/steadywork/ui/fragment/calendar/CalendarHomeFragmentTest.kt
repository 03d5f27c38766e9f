package com.android.steadywork.ui.fragment.calendar

import android.content.Intent
import android.view.View
import android.widget.TextView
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
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CalendarHomeFragmentTest {

    private val host = AppHost()
    private val today = LocalDate.now()

    @After
    fun tearDown() = host.stopServers()

    private fun openCalendarTab(): MainActivity {
        val main = host.start(Intent(host.app, MainActivity::class.java)) as MainActivity
        main.findViewById<View>(R.id.tab_calendar)!!.performClick()
        host.idle()
        return main
    }

    @Test
    fun theMonthGridShowsTheServersSchedulesAndADayTapOpensItsSheet() {
        val server = host.startServers()
        server.addSchedule("Design review", today.atTime(10, 0), today.atTime(11, 0))
        server.addSchedule("Spring break", today.atStartOfDay(), today.atTime(23, 59), type = 1) { extendValue1 = "1,0" }
        val main = openCalendarTab()

        assertTrue(host.waitUntil { main.viewWithText("Design review") != null })
        assertTrue(host.visibleTexts().contains("Rest"))
        // The grid asks for the months around the one shown.
        assertTrue((server.requestCounts["api/calendar/schedule/list"] ?: 0) >= 5)

        // A tap on the day opens its sheet, which lists the day's schedules; a tap on one opens its detail.
        var cell: View = main.viewWithText("Design review")!!
        while (cell.id != R.id.clMonthGridDayRoot) cell = cell.parent as View
        cell.performClick()
        host.idle()
        val sheet = ShadowDialog.getLatestDialog()!!
        val row = sheet.window!!.decorView.let { d ->
            main.views(d) { it is TextView && it.text.toString() == "Design review" }.single()
        }
        var card: View = row
        while (card.id != R.id.clCardRoot) card = card.parent as View
        (card.parent as? View)?.takeIf { it !is androidx.recyclerview.widget.RecyclerView }?.performClick() ?: card.performClick()
        val detail = host.follow() as ContainerActivity
        assertTrue(detail.supportFragmentManager.fragments.single() is ScheduleDetailFragment)
        assertTrue(host.waitUntil { detail.findViewById<TextView>(R.id.tv_schedule_title)!!.text == "Design review" })
    }
}
