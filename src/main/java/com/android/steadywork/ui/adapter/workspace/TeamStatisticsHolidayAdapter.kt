/*
 * Shows one team member's leave per row. Each row holds a header avatar from the picture, the
 * user's name, and the organisation names and clock-in rule joined by a middle dot. It also holds
 * the leave type, named through PunchApplyAdapter.leaveTypeName, and the date or date range.
 */
package com.android.steadywork.ui.adapter.workspace

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.TeamLeaveBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/** The team's leave: who, their organisation and rule, the leave type and its dates. */
class TeamStatisticsHolidayAdapter : BaseQuickAdapter<TeamLeaveBean, BaseViewHolder>(R.layout.item_team_statistics_holiday) {

    override fun convert(holder: BaseViewHolder, item: TeamLeaveBean) {
        holder.getView<FastImageView>(R.id.ivAvatar).setImageHeaderUrl(item.picture)
        holder.setText(R.id.tvName, item.userName)
        holder.setText(R.id.tvCompany, "${item.orgNames}·${item.clockInRuleName}")
        holder.setText(R.id.tvLeaveType, context.getString(PunchApplyAdapter.leaveTypeName(item.leaveType)))
        // The same one-day rule as the application list applies: equal start and end dates show
        // once.
        holder.setText(R.id.tvLeaveTime, if (item.startDate == item.endDate) item.startDate else "${item.startDate} ~ ${item.endDate}")
    }
}
