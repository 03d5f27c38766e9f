/*
 * Binds attendance applications to a kind, a date or date range, and a status text. The
 * companion's typeName and leaveTypeName turn type codes into string resources. The team leave
 * list uses leaveTypeName too, so both lists name leave types the same way. Unknown kinds and
 * leave types fall back to the plain leave title, and any status other than approved or rejected
 * reads as pending.
 */
package com.android.steadywork.ui.adapter.workspace

import android.content.Context
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.PunchApplyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Attendance applications (also a day's leave): the kind, the dates and how the application stands. */
class PunchApplyAdapter : BaseQuickAdapter<PunchApplyBean, BaseViewHolder>(R.layout.item_punch_apply) {

    override fun convert(holder: BaseViewHolder, item: PunchApplyBean) {
        holder.setText(R.id.tvApplyType, typeName(context, item))
        // A one-day application shows its single date; a longer one shows "start ~ end".
        holder.setText(R.id.tvApplyTime, if (item.startDate == item.endDate) item.startDate else "${item.startDate} ~ ${item.endDate}")
        holder.setText(
            R.id.tvApplyStatus,
            context.getString(
                when (item.status) {
                    PunchApplyBean.STATUS_APPROVED -> R.string.apply_status_approved
                    PunchApplyBean.STATUS_REJECTED -> R.string.apply_status_rejected
                    else -> R.string.apply_status_pending
                }
            )
        )
        // Only rejected is red; approved and pending share the dark text colour.
        holder.setTextColor(
            R.id.tvApplyStatus,
            ContextCompat.getColor(context, if (item.status == PunchApplyBean.STATUS_REJECTED) R.color.text_color_EF5E5E else R.color.text_color_2D2D2D)
        )
    }

    companion object {
        /** The kind of an application; a leave is named by its leave type. */
        fun typeName(context: Context, item: PunchApplyBean): String = context.getString(
            when (item.type) {
                // A leave is named by its specific leave type rather than by a general leave
                // label.
                PunchApplyBean.TYPE_LEAVE -> leaveTypeName(item.leaveType)
                PunchApplyBean.TYPE_OVERTIME -> R.string.apply_type_overtime
                PunchApplyBean.TYPE_OUT -> R.string.apply_type_out
                PunchApplyBean.TYPE_TRIP -> R.string.apply_type_trip
                PunchApplyBean.TYPE_FIX -> R.string.apply_type_fix
                else -> R.string.apply_type_leave
            }
        )

        /**
         * Returns a resource id, not text, so each caller passes it to getString itself.
         */
        fun leaveTypeName(leaveType: Int): Int = when (leaveType) {
            PunchApplyBean.LEAVE_ANNUAL -> R.string.leave_type_annual
            PunchApplyBean.LEAVE_SICK -> R.string.leave_type_sick
            PunchApplyBean.LEAVE_PERSONAL -> R.string.leave_type_personal
            else -> R.string.apply_type_leave
        }
    }
}
