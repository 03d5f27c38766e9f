package com.android.steadywork.ui.adapter.calendar

import android.view.View

/** The status icons of schedule rows (organizer, busy, time, person): faded on an ended schedule. */
object CalendarWeekScheduleStyleHelper {

    private const val EXPIRED_ALPHA = 0.35f

    fun applyStatusIcon(view: View, expired: Boolean) {
        view.alpha = if (expired) EXPIRED_ALPHA else 1f
    }
}
