package com.android.steadywork.ui.fragment.calendar

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.viewWithText
import java.time.LocalDateTime
import org.robolectric.shadows.ShadowDialog

/** Puts a schedule into the backend stand-in, its times given in the device's zone. */
fun BackendServer.addSchedule(
    name: String,
    start: LocalDateTime,
    end: LocalDateTime,
    type: Int = 2,
    configure: ScheduleEventBean.Schedule.() -> Unit = {},
): ScheduleEventBean.Schedule = ScheduleEventBean.Schedule().apply {
    scheduleId = "s" + (calendar.schedules.size + 1)
    calendarId = 1
    this.name = name
    calendarFestivalType = type
    startTime = if (type in setOf(1, 4, 7)) ScheduleTimeZoneUtil.wallClockText(start) else ScheduleTimeZoneUtil.localToServerTime(start)
    endTime = if (type in setOf(1, 4, 7)) ScheduleTimeZoneUtil.wallClockText(end) else ScheduleTimeZoneUtil.localToServerTime(end)
    organizer = calendar.myUserId
    organizerTenantId = calendar.myTenantId
    members = mutableListOf(ScheduleEventBean.Member().apply { userId = calendar.myUserId; tenantId = calendar.myTenantId; nickName = calendar.myName; isOrganizer = true })
    configure()
    calendar.schedules += this
}

/**
 * Opens, from the Calendar tab's month grid and the day's sheet, the detail of the schedule [title]: launches the app,
 * or goes back to its main screen when it is up (the pages above it closed, as Back closes them).
 */
fun AppHost.openFromCalendarTab(title: String): Activity {
    val up = controllers.lastOrNull { it.get() is MainActivity && !it.get().isFinishing }
    if (up != null) {
        val above = controllers.drop(controllers.indexOf(up) + 1).filter { !it.get().isDestroyed }
        above.forEach { it.get().finish() }
        above.lastOrNull()?.pause()?.stop()
        above.forEach { it.destroy() }
        up.restart().resume()
    }
    val main = up?.get() ?: launchMain()
    main.findViewById<View>(R.id.tab_calendar)!!.performClick()
    check(waitUntil { advance(20); main.viewWithText(title) != null })
    var cell: View = main.viewWithText(title)!!
    while (cell.id != R.id.clMonthGridDayRoot) cell = cell.parent as View
    cell.performClick()
    idle()
    var card: View = dialogText(title)!!
    while (card.id != R.id.clCardRoot) card = card.parent as View
    card.performClick()
    val detail = follow()!!
    check(waitUntil { advance(20); detail.findViewById<TextView>(R.id.tv_schedule_title)?.text == title })
    return detail
}

/** The meeting [title]'s detail, from its schedule's detail (reached from the Calendar tab) and its Join. */
fun AppHost.openMeetingDetail(title: String): Activity {
    openFromCalendarTab(title).findViewById<View>(R.id.clJoinMeeting)!!.performClick()
    val page = follow()!!
    check(waitUntil { advance(20); page.findViewById<TextView>(R.id.tv_schedule_title)?.text == title && page.findViewById<View>(R.id.clEnterMeeting)!!.isShown })
    return page
}

/** Enters the meeting [title] from its detail's Enter; returns the page that opens (its room, or the waiting room). */
fun AppHost.enterMeeting(title: String): Activity {
    val detail = openMeetingDetail(title)
    detail.findViewById<View>(R.id.clEnterMeeting)!!.performClick()
    check(waitUntil { top() !== detail })
    return top()!!
}

/** The Calendar tab's New form, switched to type [typeIndex] of its type list (schedule, meeting, to-do, birthday, holiday). */
fun AppHost.openNewForm(typeIndex: Int): Activity {
    val main = launchMain()
    main.findViewById<View>(R.id.tab_calendar)!!.performClick()
    idle()
    main.viewWithText("New")!!.performClick()
    val form = follow()!!
    form.findViewById<View>(R.id.clType)!!.performClick()
    idle()
    pickDialogItem(typeIndex)
    idle()
    return form
}

/** The views under [root] (the activity's window when none) that match. */
fun Activity.views(root: View = window.decorView, match: (View) -> Boolean): List<View> {
    val out = mutableListOf<View>()
    fun walk(v: View) {
        if (match(v)) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The text view showing exactly [text] on the activity's screen (it and its parents visible), if any. */
fun Activity.shownText(text: String): TextView? {
    fun find(v: View): TextView? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    return find(window.decorView)
}

/** The text view showing exactly [text] in the showing dialog. */
fun dialogText(text: String): TextView? {
    fun find(v: View): TextView? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it) }
}

/** Picks item [index] of the showing list dialog. */
fun pickDialogItem(index: Int) {
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
}

/** A tap on [view] at ([x], [y]) in its own coordinates. */
fun tapAt(view: View, x: Float, y: Float) {
    val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)
    val up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0)
    view.dispatchTouchEvent(down)
    view.dispatchTouchEvent(up)
}
