/*
 * Drives the workspace tab against local servers: it opens the tab, checks each app card's name
 * and badge, drags one card in sort mode, waits for the server to hold the new order, then taps
 * cards to open a native page and a web page. The two helpers read the laid-out cards and feed raw
 * touch events into the list. After each event the host is idled, so the list has handled one move
 * before the next arrives. The servers started by the test are stopped after it.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.AttendanceStore
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkSpaceFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Reads only the children the list has laid out, in on-screen order, so it sees every app only
     * while all cards fit on screen.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.name)!!.text.toString() }

    private fun touch(rv: RecyclerView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Each event is its own down time and event time; x and y are taken relative to the list,
        // which is where dispatchTouchEvent expects them.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        host.idle()
    }

    @Test
    fun theWorkspaceShowsTheAppsWithBadgesKeepsADraggedOrderAndOpensAttendance() {
        val server = host.startServers()
        host.launchMain().findViewById<View>(R.id.tab_workspace)!!.performClick()
        val rv = host.top()!!.findViewById<RecyclerView>(R.id.rvApps)!!
        // Apps arrive asynchronously, so the grid is polled until all five cards exist before
        // anything is read.
        assertTrue(host.waitUntil { rv.childCount == 5 })
        assertEquals(listOf("Attendance", "Calendar", "Approval", "Notices", "Votes"), names(rv))
        val badges = (0 until 5).map { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvCount)!! }
        // A badge that is not visible counts as empty text, so the list compares only what the
        // user can actually see.
        assertEquals(listOf("3", "", "99+", "", "5"), badges.map { if (it.visibility == View.VISIBLE) it.text.toString() else "" })
        assertTrue(badges.all { it.left >= 0 && it.right <= (it.parent as View).width }) // whole, inside the app's card

        // Sort mode: drag Attendance by its handle onto Calendar's place, then keep the order.
        host.top()!!.viewWithText("Sort")!!.performClick()
        host.idle()
        val handle = rv.getChildAt(0).findViewById<View>(R.id.itemSortIcon)!!
        assertEquals(View.VISIBLE, handle.visibility)
        val start = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { rv.getLocationInWindow(it) }
        // The handle's centre, turned from window coordinates into the list's own by subtracting
        // the list's window position.
        val x = start[0] - origin[0] + handle.width / 2f
        val y = start[1] - origin[1] + handle.height / 2f
        // Horizontal distance from one card to the next; if it is 100 px, the moves below reach x
        // + 10 up to x + 130, and the drop lands 130 px right, past the second card's place.
        val step = rv.getChildAt(1).left - rv.getChildAt(0).left
        touch(rv, MotionEvent.ACTION_DOWN, x, y)
        // Thirteen small moves rather than one jump, so the drag follows a gradual path across the
        // neighbour.
        for (i in 1..13) touch(rv, MotionEvent.ACTION_MOVE, x + step * i / 10f, y)
        touch(rv, MotionEvent.ACTION_UP, x + step * 1.3f, y)
        host.top()!!.viewWithText("Done")!!.performClick()
        // After the drop Calendar's type comes first and Attendance's second, while Approval stays
        // third; only the first three server entries are compared.
        val kept = listOf(AttendanceStore.APP_SCHEDULE, AttendanceStore.APP_ATTENDANCE, AttendanceStore.APP_APPROVAL)
        assertTrue(host.waitUntil { server.attendance.apps.take(3).map { it.applicationType } == kept })

        // Out of sort mode a tap opens the application.
        host.top()!!.viewWithText("Attendance")!!.let { (it.parent.parent as View).performClick() }
        assertTrue(host.waitUntil { host.top() is ContainerActivity })
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Turn on attendance") != null })

        // A web-page application opens for the user's enterprise.
        host.top()!!.finish()
        host.top()!!.viewWithText("Approval")!!.let { (it.parent.parent as View).performClick() }
        assertTrue(host.waitUntil { host.top() is WebH5Activity })
        // The default of 0 makes a missing extra fail the check, since the expected tenant is 1.
        assertEquals(1, host.top()!!.intent.getIntExtra(WebH5Activity.EXTRA_TENANT_ID, 0))
    }
}
