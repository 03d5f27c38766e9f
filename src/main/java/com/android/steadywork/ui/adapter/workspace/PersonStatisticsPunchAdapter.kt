/*
 * Builds one row per attendance day from the counts on the bean. Each nonzero late, early, absent
 * or missing count adds a message. The status is those messages joined together, or else leave, or
 * else normal. Any problem turns the status red; leave and normal keep the dark text colour.
 */
package com.android.steadywork.ui.adapter.workspace

import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A person's days: the date, the two punch times, and normal or what went wrong (late, early, missed, absent). */
class PersonStatisticsPunchAdapter : BaseQuickAdapter<ClockInDetailsBean, BaseViewHolder>(R.layout.item_person_statistics_punch) {

    override fun convert(holder: BaseViewHolder, item: ClockInDetailsBean) {
        holder.setText(R.id.tvDate, item.date.orEmpty())
        // A missing punch time shows as "--:--": a start of 09:01 with no end gives "09:01 -
        // --:--".
        holder.setText(R.id.tvPunchTimes, "${item.startTime ?: "--:--"} - ${item.endTime ?: "--:--"}")
        val problems = mutableListOf<String>()
        if (item.latelyNum > 0) problems += context.getString(R.string.punch_late_mins, item.latelyMins)
        if (item.earlyNum > 0) problems += context.getString(R.string.punch_early_mins, item.earlyMins)
        // Absence outranks a missing punch, so when both counts are set only absence is listed.
        if (item.absenteeismNum > 0) problems += context.getString(R.string.punch_status_absenteeism)
        else if (item.lackNum > 0) problems += context.getString(R.string.punch_status_not_punched_in)
        val status = when {
            // A day that is both late and early shows both messages in one string, joined by the
            // list separator.
            problems.isNotEmpty() -> problems.joinToString("、")
            item.leaveNum > 0 -> context.getString(R.string.punch_leave)
            else -> context.getString(R.string.punch_state_normal)
        }
        holder.setText(R.id.tvStatus, status)
        holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(context, if (problems.isEmpty()) R.color.text_color_2D2D2D else R.color.text_color_EF5E5E))
    }
}
