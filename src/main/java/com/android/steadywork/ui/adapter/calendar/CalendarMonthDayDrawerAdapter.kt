package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.fragment.calendar.isCalendarTodoCompleted
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CalendarMonthDayDrawerAdapter : BaseQuickAdapter<ScheduleEventBean.Schedule, BaseViewHolder>(
    R.layout.item_calendar_month_day_drawer_schedule
) {

    /**
     * Day the list belongs to. It stays today until submit sets it, and only buildTimeText reads
     * it.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * "H:mm" drops the leading zero, so 9:05 rather than 09:05, unlike the "HH:mm" in
     * CalendarTodoDisplayUtils.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("H:mm")

    /**
     * The date is assigned before setList so that rows bound during the refresh format their times
     * against the new day.
     */
    fun submit(date: LocalDate, list: List<ScheduleEventBean.Schedule>) {
        selectedDate = date
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: ScheduleEventBean.Schedule) {
        val colorTheme = ThemeColorProvider.Companion.getInstance().currentThemeColor()
        val isLeave = LeaveScheduleDisplayUtil.isLeave(item.calendarFestivalType, item.calendarFestivalTypeId, item.name)
        val isCalendarTodo = !isLeave && item.calendarFestivalType == 3
        val isCompleted = isCalendarTodo && item.isCalendarTodoCompleted()
        val isAllDay = !isLeave && ScheduleTimeZoneUtil.isTrustedAllDay(item.isAllDay, item.startTime, item.calendarFestivalType)
        val isEnded = if (isCalendarTodo && isAllDay) {
            val currentDate = LocalDate.now()
            val endLocalDate = ScheduleTimeZoneUtil.serverTimeToLocalDate(item.endTime,item.calendarFestivalType, item.timeShowType)
            endLocalDate.isBefore(currentDate)
        } else {
            ScheduleTimeZoneUtil.isServerTimeExpired(item.endTime, item.calendarFestivalType, item.calendarFestivalTypeId, item.name)
        }
        val isExpired = isEnded || isCompleted

        ScheduleCardStyleHelper.applyCardRootStyle(holder.getView(R.id.clCardRoot), context)
        ScheduleCardStyleHelper.applyColorStrip(
            holder.getView(R.id.vScheduleColorStrip),
            item.calendarId,
            item.color,
            isExpired
        )

        val typeMeta = ScheduleTypeIconStyleHelper.resolveTypeMeta(item.calendarFestivalType, item.calendarFestivalTypeId)
        val typeIconView = holder.getView<ScheduleTitleTypeIconView>(R.id.iv_type_icon_bg)
        typeIconView.setIconBackgroundVisible(false)

        val completeIcon = holder.getView<FastImageView>(R.id.completeIcon)
        if (isCalendarTodo) {
            typeIconView.visibility = View.GONE
            completeIcon.visibility = View.VISIBLE
            val iconName = when {
                isCompleted -> "schedule_select.png"
                else -> "schedule_not_select.png"
            }
            completeIcon.setImageName(iconName)
            CalendarWeekScheduleStyleHelper.applyStatusIcon(completeIcon, isExpired)
            completeIcon.setColorFilter(colorTheme.accentColor(), PorterDuff.Mode.SRC_IN)
        } else {
            completeIcon.visibility = View.GONE
            completeIcon.colorFilter = null
            completeIcon.alpha = 1f
            typeIconView.visibility = View.VISIBLE
            typeIconView.bindScheduleTypeIconOriginal(
                typeMeta?.calendarFestivalType ?: item.calendarFestivalType,
                typeMeta?.calendarFestivalTypeName,
                typeMeta?.iconUrl
            )
            // Alpha is reset to 1 when not ended because the view may come from a dimmed row.
            typeIconView.alpha = if (isEnded) EXPIRED_CONTENT_ALPHA else 1f
        }

        val title = holder.getView<TextView>(R.id.tv_title)
        title.text = CalendarTodoDisplayUtils.title(title.context, item)
        title.setTextColor(if (isExpired) EXPIRED_TEXT_COLOR else colorTheme.primaryTextColor())
        // The strike-through bit is set or cleared on every bind, touching only that flag in
        // paintFlags, so recycled rows never keep a stale strike.
        title.paintFlags = if (isCompleted) title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

        val organizerMark = holder.getView<FastImageView>(R.id.ivOrganizerMark)
        organizerMark.isVisible = item.isOrganizer
        CalendarWeekScheduleStyleHelper.applyStatusIcon(organizerMark, isExpired)
        organizerMark.setImageName("schedule_day_self_organizer_icon.png", Color.rgb(86, 101, 187), colorTheme.accentColor())

        val scheduleTime = holder.getView<TextView>(R.id.tv_schedule_time)
        // The time text depends on selectedDate, so the same multi-day schedule reads differently
        // on each day of the drawer.
        scheduleTime.text = buildTimeText(item, selectedDate)
        scheduleTime.setTextColor(if (isExpired) EXPIRED_TEXT_COLOR else colorTheme.secondaryTextColor())
        CalendarWeekScheduleStyleHelper.applyStatusIcon(holder.getView(R.id.ivTime), isExpired)

        bindOrganizer(holder, item, isExpired, isLeave)
    }

    private fun bindOrganizer(
        holder: BaseViewHolder,
        item: ScheduleEventBean.Schedule,
        isExpired: Boolean,
        isLeave: Boolean
    ) {
        val colorTheme = ThemeColorProvider.Companion.getInstance().currentThemeColor()
        val organizerLayout = holder.getView<LinearLayout>(R.id.llOrganizer)
        // A system schedule needs createSource 2 and must be either leave or type 4.
        val isSystemSchedule = item.createSource == 2 &&
                (isLeave || item.calendarFestivalType == 4)
        // Leave that is not system-created shows no organizer row at all.
        if (isLeave && !isSystemSchedule) {
            organizerLayout.visibility = View.GONE
            return
        }

        // System schedules show a fixed localized label. Others use the contact's nickname, with a
        // blank nickname treated as missing, and the row is hidden when no name results.
        val orgName = if (isSystemSchedule) {
            context.getString(R.string.setting_system_text)
        } else {
            appViewModel.getContactUserInfo(item.organizerTenantId, item.organizer)
                ?.nickName
                ?.takeIf { it.isNotBlank() }
        }
        if (orgName.isNullOrBlank()) {
            organizerLayout.visibility = View.GONE
            return
        }

        organizerLayout.visibility = View.VISIBLE
        val organizerPerson = holder.getView<FastImageView>(R.id.ivPerson)
        organizerPerson.clear()
        organizerPerson.setImageResource(R.drawable.ic_schedule_popup_person)
        organizerPerson.imageTintList = ColorStateList.valueOf(colorTheme.secondaryTextColor())
        CalendarWeekScheduleStyleHelper.applyStatusIcon(holder.getView(R.id.ivPerson), isExpired)
        val organizerName = holder.getView<TextView>(R.id.tvOrganizerName)
        organizerName.text = orgName
        organizerName.setTextColor(if (isExpired) EXPIRED_TEXT_COLOR else colorTheme.primaryTextColor())
        val tenantName = TenantUtil.getTenantNameById(item.organizerTenantId, true)
        val organizerTenant = holder.getView<TextView>(R.id.tvOrganizerTenant)
        // The tenant label is hidden for system schedules or when the tenant name is blank, but
        // its text is still assigned.
        organizerTenant.isVisible = !isSystemSchedule && tenantName.isNotBlank()
        organizerTenant.text = tenantName
        // Color.parseColor throws on a malformed or unknown colour string, and in that case the
        // accent colour is used instead.
        val tenantColor = runCatching {
            Color.parseColor(TenantUtil.getColorByTenantId(item.organizerTenantId))
        }.getOrElse {
            colorTheme.accentColor()
        }
        // Alpha 89 of 255 gives about 35% opacity, matching EXPIRED_CONTENT_ALPHA.
        organizerTenant.setTextColor(
            if (isExpired) ColorUtils.setAlphaComponent(tenantColor, 89)
            else tenantColor
        )
    }

    /**
     * The checks run in order: leave text first, then all-day, then placement within a multi-day
     * span. For example, an event from Monday 22:00 to Wednesday 10:00 shows "22:00" on Monday,
     * the whole-day label on Tuesday and "10:00" plus the end label on Wednesday.
     */
    private fun buildTimeText(schedule: ScheduleEventBean.Schedule, date: LocalDate): String {
        if (LeaveScheduleDisplayUtil.isLeave(schedule.calendarFestivalType, schedule.calendarFestivalTypeId, schedule.name)) {
            return LeaveScheduleDisplayUtil.formatLeaveDayText(
                context,
                schedule.startTime,
                schedule.endTime,
                schedule.timeShowType,
                schedule.startTimeMark,
                schedule.endTimeMark,
                date
            ).orEmpty()
        }

        if (ScheduleTimeZoneUtil.isTrustedAllDay(schedule.isAllDay, schedule.startTime, schedule.calendarFestivalType)) {
            return context.getString(R.string.whole_day)
        }

        val startTime =
            ScheduleTimeZoneUtil.serverTimeToLocalDateTime(schedule.startTime, schedule.calendarFestivalType, schedule.timeShowType)
        val endTime =
            ScheduleTimeZoneUtil.serverTimeToLocalDateTime(schedule.endTime, schedule.calendarFestivalType, schedule.timeShowType)
        val startDate = startTime.toLocalDate()
        val endDate = endTime.toLocalDate()

        return when {
            // Days strictly between the start and end days are covered entirely, so they show the
            // whole-day label.
            date.isAfter(startDate) && date.isBefore(endDate) -> context.getString(R.string.whole_day)
            // A schedule that starts and ends on this day shows only its start time, with no end.
            startDate == date && endDate == date ->
                "${startTime.format(timeFormatter)}"

            startDate == date ->
                startTime.format(timeFormatter)

            // Only the last day of a multi-day span shows the end time, followed by the localized
            // end marker. A day outside the span falls to the whole-day label.
            endDate == date ->
                "${endTime.format(timeFormatter)} ${context.getString(R.string.end)}"

            else -> context.getString(R.string.whole_day)
        }
    }

    companion object {
        private val EXPIRED_TEXT_COLOR = Color.parseColor("#CBCBCB")
        /**
         * Equals 89/255 as a float, the same fraction applied to the expired tenant label.
         */
        private const val EXPIRED_CONTENT_ALPHA = 0.34901962f
    }
}
