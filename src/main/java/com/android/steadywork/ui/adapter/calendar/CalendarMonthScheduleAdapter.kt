package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.graphics.Paint
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.app.widget.CircleCheckView
import com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.fragment.calendar.isCalendarTodoCompleted
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class CalendarMonthScheduleAdapter :
    BaseQuickAdapter<MonthScheduleListItem, BaseViewHolder>(R.layout.item_schedule_month) {

    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val dayFormatter = DateTimeFormatter.ofPattern("dd")
    private val avatarAdapterPool = mutableMapOf<Int, OverlappedMemberAvatarAdapter>()

    var onCompleteClick: ((ScheduleEventBean.Schedule) -> Unit)? = null
    var onDateColumnClick: ((LocalDate) -> Unit)? = null

    /**
     * Returns the date a row belongs to, or null for month headers and for positions outside 0
     * until itemCount. isFirstInDay relies on that null for position - 1.
     */
    fun getDate(position: Int): LocalDate? {
        if (position !in 0 until itemCount) return null
        return when (val item = getItem(position)) {
            is MonthScheduleListItem.MonthHeaderRow -> null
            is MonthScheduleListItem.DayHeaderRow -> item.date
            is MonthScheduleListItem.ScheduleRow -> item.date
            is MonthScheduleListItem.TodoRow -> item.date
            is MonthScheduleListItem.EmptyDayRow -> item.date
        }
    }

    /**
     * Unlike getDate, only day header rows yield a date, so callers can tell headers apart from
     * the content rows of the same day.
     */
    fun getDayHeaderDate(position: Int): LocalDate? {
        if (position !in 0 until itemCount) return null
        return (getItem(position) as? MonthScheduleListItem.DayHeaderRow)?.date
    }

    override fun getDefItemViewType(position: Int): Int = when (getItem(position)) {
        is MonthScheduleListItem.MonthHeaderRow -> VT_MONTH_HEADER
        is MonthScheduleListItem.DayHeaderRow -> VT_DAY_HEADER
        is MonthScheduleListItem.ScheduleRow -> VT_SCHEDULE
        is MonthScheduleListItem.TodoRow -> VT_TODO
        is MonthScheduleListItem.EmptyDayRow -> {
            val rowStyle = (getItem(position) as MonthScheduleListItem.EmptyDayRow).style
            if (rowStyle == MonthScheduleRowStyle.Todo) {
                VT_TODO_EMPTY_DAY
            } else {
                VT_EMPTY_DAY
            }
        }
    }

    /**
     * 判断该位置是否是当天的第一行（同一天的多行中，索引最靠前的）。
     */
    fun isFirstInDay(position: Int): Boolean {
        // Compares against the previous row's date. Position 0 asks getDate(-1), which returns
        // null, so the first row always counts as first; a preceding month header also yields
        // null. For example, dates [3, 3, 4] give true, false, true.
        if (position !in 0 until itemCount) return false
        val currentDate = getDate(position) ?: return false
        val prevDate = getDate(position - 1)
        return prevDate == null || prevDate != currentDate
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // VT_SCHEDULE has no branch of its own and falls to item_schedule_month, the same layout
        // passed to the base constructor.
        val layoutRes = when (viewType) {
            VT_MONTH_HEADER -> R.layout.item_schedule_month_header
            VT_DAY_HEADER -> R.layout.item_schedule_day_header
            VT_TODO -> R.layout.item_calendar_todo_month
            VT_EMPTY_DAY -> R.layout.item_schedule_month_empty_day
            VT_TODO_EMPTY_DAY -> R.layout.item_calendar_todo_month_empty_day
            else -> R.layout.item_schedule_month
        }
        // attachToRoot is false so that the RecyclerView adds the view itself while the parent's
        // layout params still apply.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return createBaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: MonthScheduleListItem) {
        when (item) {
            is MonthScheduleListItem.MonthHeaderRow -> {
                holder.setText(R.id.tvMonthHeader, buildMonthHeaderText(item.month))
            }
            is MonthScheduleListItem.DayHeaderRow -> {
                // Theme colors are read again on every bind, so the header follows the current
                // scheme whenever it rebinds.
                val theme = ThemeColorProvider.getInstance().getCurrentScheme()
                holder.setText(R.id.tvDayHeader, DatetimeUtil.formatLocalDateToDoLocalDate(item.date))
                holder.getView<TextView>(R.id.tvDayHeader).apply {
                    setTextColor(theme.primaryTextColor())
                    setBackgroundColor(theme.headerBackgroundColor())
                }
            }
            is MonthScheduleListItem.ScheduleRow -> {
                // Uses item.isFirstInDay from the row model, not isFirstInDay(position). Later
                // rows of a day make the date column INVISIBLE rather than GONE, so it keeps its
                // width and the cards of one day stay aligned.
                val date = item.date
                val schedule = item.schedule

                // 仅当天第一个日程显示日期信息列
                holder.getView<View>(R.id.clTimeAndBusy).visibility =
                    if (item.isFirstInDay) View.VISIBLE else View.INVISIBLE

                // tvTime gets the two-digit day of month; the ivBusyMark view is a text view that
                // holds the short weekday name in weekDisplayLocale.
                holder.setText(R.id.tvTime, date.format(dayFormatter))
                holder.setText(R.id.ivBusyMark, date.dayOfWeek.getDisplayName(TextStyle.SHORT, weekDisplayLocale()))
                applyDateHighlight(holder, date)

                val ivTypeIcon = holder.getView<FastImageView>(R.id.iv_type_icon)
                val ivTypeIconBg = holder.getView<ScheduleTitleTypeIconView>(R.id.iv_type_icon_bg)
                val ivOrganizerMark = holder.getView<FastImageView>(R.id.ivOrganizerMark)
                val ivIsBusy = holder.getView<FastImageView>(R.id.iv_is_busy)

                // 默认展示类型图标，其它图标按状态控制显隐
                ivTypeIcon.visibility = View.VISIBLE
                // The organizer and busy marks are set to VISIBLE or GONE on every bind, so a
                // recycled row never keeps a mark from its previous schedule.
                ivOrganizerMark.visibility = if (schedule.isOrganizer) View.VISIBLE else View.GONE
                // The busy mark needs busyType 0 and stays hidden for festival types 4 and 7
                // whatever busyType is.
                val showBusyMark = schedule.busyType == 0 &&
                    schedule.calendarFestivalType != 4 &&
                    schedule.calendarFestivalType != 7
                ivIsBusy.visibility = if (showBusyMark) View.VISIBLE else View.GONE

                // One expiry result drives the color strip, both text colors, the icon background
                // alpha and the status icon style, so all of them fade together.
                val isExpired = isTimeExpired(schedule.endTime, schedule.calendarFestivalType, schedule.calendarFestivalTypeId, schedule.name)
                ScheduleCardStyleHelper.applyCardRootStyle(
                    holder.getView<ConstraintLayout>(R.id.clCardRoot),
                    context
                )
                ScheduleCardStyleHelper.applyColorStrip(
                    holder.getView(R.id.vScheduleColorStrip),
                    schedule.calendarId,
                    schedule.color,
                    isExpired
                )

                // resolveTypeMeta picks the icon metadata from the type and type id; bind then
                // draws it into both the background view and the icon for the month host.
                val typeMeta = ScheduleTypeIconStyleHelper.resolveTypeMeta(schedule.calendarFestivalType, schedule.calendarFestivalTypeId)
                ScheduleTypeIconStyleHelper.bind(
                    context = context,
                    holder = holder,
                    ivTypeIconBg = ivTypeIconBg,
                    ivTypeIcon = ivTypeIcon,
                    typeMeta = typeMeta,
                    host = ScheduleTypeIconStyleHelper.MONTH_VIEW,
                    calendarFestivalType = schedule.calendarFestivalType
                )

                // Both texts switch between expired and normal colors on every bind, which also
                // undoes an expired look left behind by a recycled holder.
                holder.getView<TextView>(R.id.tv_title)
                    .setTextColor(if (isExpired) Color.parseColor("#CBCBCB") else context.resources.getColor(R.color.color_2D2D2D))
                holder.getView<TextView>(R.id.tv_schedule_time)
                    .setTextColor(if (isExpired) Color.parseColor("#CBCBCB") else Color.parseColor("#7B8290"))
                ivTypeIconBg.alpha = if (isExpired) EXPIRED_CONTENT_ALPHA else 1f

                CalendarWeekScheduleStyleHelper.applyStatusIcon(ivOrganizerMark, isExpired)
                CalendarWeekScheduleStyleHelper.applyStatusIcon(ivIsBusy, isExpired)

                holder.setText(R.id.tv_title, buildScheduleTitle(schedule))
                // The time text depends on the row's date, so a multi-day schedule shows different
                // text on each of its day rows.
                holder.setText(R.id.tv_schedule_time, buildTimeTextForDate(schedule, date))
                bindDateColumnClick(holder, date)
            }
            is MonthScheduleListItem.TodoRow -> {
                bindTodoRow(holder, item.date, item.schedule)
            }
            is MonthScheduleListItem.EmptyDayRow -> {
                if (item.style == MonthScheduleRowStyle.Todo) {
                    bindTodoEmptyRow(holder, item.date)
                    return
                }
                val date = item.date
                // Always visible, because an empty-day row is the date column for its day.
                holder.getView<View>(R.id.clTimeAndBusy).visibility = View.VISIBLE
                holder.setText(R.id.tvTime, date.format(dayFormatter))
                holder.setText(R.id.ivBusyMark, date.dayOfWeek.getDisplayName(TextStyle.SHORT, weekDisplayLocale()))
                applyDateHighlight(holder, date)
                bindDateColumnClick(holder, date)
            }
        }
    }

    private fun bindTodoEmptyRow(holder: BaseViewHolder, date: LocalDate) {
        holder.getView<View>(R.id.clTimeAndBusy).visibility = View.VISIBLE
        holder.setText(R.id.tvTime, date.format(dayFormatter))
        holder.setText(R.id.ivBusyMark, date.dayOfWeek.getDisplayName(TextStyle.SHORT, weekDisplayLocale()))
        applyDateHighlight(holder, date)
        bindDateColumnClick(holder, date)
    }

    private fun bindTodoRow(holder: BaseViewHolder, date: LocalDate, schedule: ScheduleEventBean.Schedule) {
        val theme = ThemeColorProvider.getInstance().getCurrentScheme()
        val completed = schedule.isCalendarTodoCompleted()
        val expired = isTimeExpired(schedule.endTime, schedule.calendarFestivalType, schedule.calendarFestivalTypeId, schedule.name)
        val muted = completed || expired

        holder.getView<TextView>(R.id.tvTime).apply {
            text = CalendarTodoDisplayUtils.timeText(this@CalendarMonthScheduleAdapter.context, schedule, date)
            setTextColor(if (muted) ColorUtils.setAlphaComponent(theme.primaryTextColor(), 102) else theme.primaryTextColor())
        }

        // Check colors come from the current theme on each bind. The listener captures this bind's
        // schedule, so a recycled view reports the item it now shows.
        holder.getView<CircleCheckView>(R.id.ccvComplete).apply {
            isChecked = completed
            setCheckedFillColor(theme.accentColor())
            setCheckedStrokeColor(theme.accentColor())
            setUncheckedStrokeColor(theme.secondaryColor())
            setOnClickListener { onCompleteClick?.invoke(schedule) }
        }

        ScheduleCardStyleHelper.applyCardRootStyle(
            holder.getView(R.id.clCardRoot),
            context
        )
        ScheduleCardStyleHelper.applyColorStrip(
            holder.getView(R.id.vScheduleColorStrip),
            schedule.calendarId,
            schedule.color,
            muted
        )

        val organizerMark = holder.getView<FastImageView>(R.id.ivOrganizerMark).apply {
            visibility = if (schedule.isOrganizer) View.VISIBLE else View.GONE
        }
        CalendarWeekScheduleStyleHelper.applyStatusIcon(organizerMark, muted)

        holder.getView<TextView>(R.id.tv_title).apply {
            text = buildScheduleTitle(schedule)
            setTextColor(if (muted) ColorUtils.setAlphaComponent(theme.primaryTextColor(), 102) else theme.primaryTextColor())
            if (completed) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        bindTodoMembersAvatars(holder, schedule)
    }

    private fun bindTodoMembersAvatars(holder: BaseViewHolder, schedule: ScheduleEventBean.Schedule) {
        val rv = holder.getView<RecyclerView>(R.id.rvAvatars)
        val tvMore = holder.getView<TextView>(R.id.tvAvatarMore)
        // sortedBy on a Boolean key puts false first, so organizers lead. sortedBy is stable, so
        // the rest keep their original order.
        val members = schedule.members.orEmpty().sortedBy { !it.isOrganizer }
        rv.visibility = if (members.isNotEmpty()) View.VISIBLE else View.GONE
        // At most five avatars are shown and the rest become a count badge. For example, 8 members
        // show 5 avatars and "+3", while exactly 5 members hide the badge.
        tvMore.visibility = if (members.size > 5) View.VISIBLE else View.GONE

        if (members.isNotEmpty()) {
            // The horizontal layout manager is created only on the first bind of a view and is
            // kept afterwards.
            rv.layoutManager = rv.layoutManager ?: LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val posKey = System.identityHashCode(holder.itemView)
            val adapter = avatarAdapterPool.getOrPut(posKey) { OverlappedMemberAvatarAdapter() }
            // Reassigning only when the adapter differs avoids resetting the nested RecyclerView
            // each time the same view rebinds.
            if (rv.adapter !== adapter) {
                rv.adapter = adapter
            }
            adapter.setList(members.take(5))
            if (members.size > 5) {
                val theme = ThemeColorProvider.getInstance().getCurrentScheme()
                tvMore.text = "+${members.size - 5}"
                tvMore.setTextColor(theme.secondaryColor())
                ShapeViewUtil.applySolid(tvMore, theme.badgeBackgroundColor(), 16f)
            }
        }
    }

    /**
     * Picks the label in this order: leave entries, holiday entries (festival type 1), trusted
     * all-day entries, then clock times for the given day. For example, a timed entry from 22:00
     * on day 3 to 08:00 on day 5 gives "22:00" on day 3, the whole-day string on day 4, and
     * "08:00" plus a space and the end string on day 5.
     */
    private fun buildTimeTextForDate(schedule: ScheduleEventBean.Schedule, date: LocalDate): String {
        // 请假日程
        if (LeaveScheduleDisplayUtil.isLeave(
                calendarFestivalType = schedule.calendarFestivalType,
                calendarFestivalTypeId = schedule.calendarFestivalTypeId,
                name = schedule.name,
            )
        ) {
            return LeaveScheduleDisplayUtil.formatLeaveDayText(
                context = context,
                startTime = schedule.startTime,
                endTime = schedule.endTime,
                timeShowType = schedule.timeShowType,
                startTimeMark = schedule.startTimeMark,
                endTimeMark = schedule.endTimeMark,
                day = date
            ).orEmpty()
        }
        // 节假日使用专属全天文案逻辑
        if (schedule.calendarFestivalType == 1) {
            return buildHolidayTimeTextForDate(schedule, date)
        }

        // isTrustedAllDay decides from isAllDay, startTime and type together, so isAllDay alone
        // does not force the whole-day text.
        if (ScheduleTimeZoneUtil.isTrustedAllDay(
                isAllDay = schedule.isAllDay,
                startTime = schedule.startTime,
                calendarFestivalType = schedule.calendarFestivalType,
            )
        ) {
            return context.getString(R.string.whole_day)
        }

        // Converted using type and timeShowType, so startDate and endDate are the local calendar
        // days compared with date below.
        val startT = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(
            schedule.startTime, schedule.calendarFestivalType, schedule.timeShowType)
        val endT = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(
            schedule.endTime, schedule.calendarFestivalType, schedule.timeShowType)
        val startDate = startT.toLocalDate()
        val endDate = endT.toLocalDate()

        // 跨天中间日：显示全天
        if (date.isAfter(startDate) && date.isBefore(endDate)) {
            return context.getString(R.string.whole_day)
        }

        // 单天日程只显示起始时间；
        // 跨天日程在“首日”只显示起始时间，“末日”显示 HH:mm（结束）。
        if (startDate == date && endDate == date) {
            return startT.format(timeFormatter)
        }
        if (startDate == date) {
            // 跨天日程首日：只显示“起始时间”
            return startT.format(timeFormatter)
        }
        if (endDate == date) {
            // 跨天日程末日：只显示“结束时间”（如 20:00 End）
            return endT.format(timeFormatter) + " " + context.getString(R.string.end)
        }

        // 理论不应进入（保底）
        return context.getString(R.string.whole_day)
    }

    /**
     * 节假日日历项：按日历单元格日期输出全天 / 上午 / 下午。
     */
    private fun buildHolidayTimeTextForDate(schedule: ScheduleEventBean.Schedule, date: LocalDate): String {
        // Holiday dates are always converted with type 1, which matches the only caller, the
        // festival type 1 branch.
        val startDate = ScheduleTimeZoneUtil.serverTimeToLocalDate(
            schedule.startTime,
            1
        )
        val endDate = ScheduleTimeZoneUtil.serverTimeToLocalDate(
            schedule.endTime,
            1
        )
        val startMark = schedule.startTimeMark
        val endMark = schedule.endTimeMark
        val wholeDayText = context.getString(R.string.all_day)
        val amText = context.getString(R.string.am)
        val pmText = context.getString(R.string.pm)

        // On a single-day entry: whole day if exactly one mark is 1, am if both are 1, pm if
        // neither is. Across days: the start day gives whole day when startMark is 1 and pm
        // otherwise, the end day gives am when endMark is 1 and whole day otherwise, and middle
        // days give whole day. This uses R.string.all_day, not the whole_day string used for other
        // entries.
        return when {
            date == startDate && date == endDate -> {
                when {
                    (startMark == 1) != (endMark == 1) -> wholeDayText
                    startMark == 1 -> amText
                    else -> pmText
                }
            }
            date == startDate -> {
                if (startMark == 1) wholeDayText else pmText
            }
            date == endDate -> {
                if (endMark == 1) amText else wholeDayText
            }
            else -> wholeDayText
        }
    }

    /**
     * Holiday titles get known_title_prefix for userType 2 and always end with a rest or work
     * suffix; every other entry takes its title from CalendarTodoDisplayUtils.
     */
    private fun buildScheduleTitle(schedule: ScheduleEventBean.Schedule): String {
        return if (schedule.calendarFestivalType == 1) {
            val base = when (schedule.userType) {
                2 -> context.getString(R.string.known_title_prefix) + (schedule.name ?: "")
                else -> schedule.name ?: ""
            }
            // Only the first comma-separated part of extendValue1 counts, and a non-numeric value
            // falls back to 1. For example, "2,1" gives 2 and the work suffix, while "1" gives the
            // rest suffix.
            val extendValue = schedule.extendValue1.split(",").firstOrNull()?.toIntOrNull() ?: 1
            val suffixRes = if (extendValue == 1) R.string.holiday_title_rest else R.string.holiday_title_work
            "$base${context.getString(suffixRes)}"
        } else {
            CalendarTodoDisplayUtils.title(context, schedule)
        }
    }

    /**
     * The listener is set on every bind so that it captures this row's date and never a date left
     * from a recycled row.
     */
    private fun bindDateColumnClick(holder: BaseViewHolder, date: LocalDate) {
        holder.getView<View>(R.id.clTimeAndBusy).setOnClickListener {
            onDateColumnClick?.invoke(date)
        }
    }

    /** 日期行的高亮逻辑：如果是今天，使用主题强调色高亮，其它行恢复默认 */
    private fun applyDateHighlight(holder: BaseViewHolder, date: LocalDate) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvWeek = holder.getView<TextView>(R.id.ivBusyMark)
        // Compared with LocalDate.now() at bind time, so the highlight moves to a new day only
        // when rows rebind.
        val isToday = date == LocalDate.now()
        if (isToday) {
            val scheme = ThemeColorProvider.getInstance().getCurrentScheme()
            val accent = scheme.accentColor()
            tvTime.setTextColor(accent)
            tvWeek.setTextColor(accent)
        } else {
            // The else branch restores the default colors, because a recycled view would otherwise
            // keep the accent color of an earlier today row.
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.calendar_text_primary))
            tvWeek.setTextColor(ContextCompat.getColor(context, R.color.calendar_text_weekday))
        }
    }

    /**
     * All callers in this adapter pass all four arguments, so the defaults are not used here.
     */
    private fun isTimeExpired(endTime: String?, festivalType: Int = 2, festivalTypeId: Int = 0, name: String? = null): Boolean {
        return ScheduleTimeZoneUtil.isServerTimeExpired(endTime, festivalType, festivalTypeId, name)
    }

    /**
     * Chinese language settings give the month number followed by 月 (month 3 gives "3月"). Any
     * other language gets the English abbreviated month, using the best pattern for the "MMM"
     * skeleton applied to the first day of the month.
     */
    private fun buildMonthHeaderText(month: YearMonth): String {
        return when (CacheUtil.getLanguage()) {
            "zh-Hans", "zh-Hant" -> "${month.monthValue}月"
            else -> {
                val loc = Locale.ENGLISH // 强制英文
                val pattern = DateFormat.getBestDateTimePattern(loc, "MMM")
                month.atDay(1).format(DateTimeFormatter.ofPattern(pattern, loc))
            }
        }
    }

    /**
     * Takes the first locale of the current resource configuration and falls back to the default
     * locale.
     */
    private fun weekDisplayLocale(): Locale =
        context.resources.configuration.locales[0] ?: Locale.getDefault()

    companion object {
        // Alpha applied to the type icon background of expired schedule rows.
        private const val EXPIRED_CONTENT_ALPHA = 0.349019607843137f

        // These ids must stay distinct: getDefItemViewType produces them and onCreateDefViewHolder
        // maps them back to layouts.
        private const val VT_MONTH_HEADER = 0
        private const val VT_SCHEDULE = 1
        private const val VT_EMPTY_DAY = 2
        private const val VT_TODO = 3
        private const val VT_TODO_EMPTY_DAY = 4
        private const val VT_DAY_HEADER = 5
    }
}
