package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.PlainPageFragment

/** 日程详情: a schedule (scheduleId, calendarId, repeat, tenantId), shown by its name and start time. */
class ScheduleDetailFragment : PlainPageFragment() {
    override val titleRes = R.string.schedule_detail_title
    override fun body(): String {
        val args = requireArguments()
        return listOf(args.getString("scheduleName"), args.getString("scheduleStartTime"))
            .filterNot { it.isNullOrEmpty() }.joinToString("\n")
    }
}
