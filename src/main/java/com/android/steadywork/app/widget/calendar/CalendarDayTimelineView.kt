/*
 * setDay converts each schedule's server times to device-local times, clips them to the day as
 * minute ranges, groups overlapping blocks into columns, and then turns minutes and columns into
 * rectangles. onSizeChanged redoes the rectangles, because they depend on the width. onDraw paints
 * the hour lines and then each block. Taps are tested against the same rectangles, so what is hit
 * is exactly what is drawn. The height is fixed at 24 rows of 60 dp plus padding.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.adapter.calendar.CalendarTodoDisplayUtils
import com.android.steadywork.ui.adapter.calendar.ScheduleCardStyleHelper
import theme.ThemeColorProvider
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The timed part of the calendar's day view: 24 hour rows with their times on the left and the day's timed schedules
 * as blocks (side by side where they overlap). A tap on a block reports its schedule, a tap on a free part of an
 * hour row reports that hour.
 */
class CalendarDayTimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val hourHeight = 60 * density
    private val topPadding = 10 * density
    private val labelWidth = 52 * density

    private var day: LocalDate = LocalDate.now()
    private var blocks: List<Block> = emptyList()
    private var onBlankHourClick: ((Number) -> Unit)? = null
    private var onEventClick: ((ScheduleEventBean.Schedule) -> Unit)? = null

    private val linePaint = Paint().apply { strokeWidth = density }
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11 * resources.displayMetrics.scaledDensity }
    private val blockPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * resources.displayMetrics.scaledDensity }

    /** A schedule's place: minutes from midnight, and its column among those it overlaps. */
    private class Block(val schedule: ScheduleEventBean.Schedule, val startMinute: Int, val endMinute: Int) {
        var column = 0
        var columns = 1
        val rect = RectF()
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on the down event keeps this view receiving the touch; otherwise
        // onSingleTapUp would never fire.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // The last matching block wins, which is the one drawn on top, since onDraw paints in
            // list order.
            blocks.lastOrNull { it.rect.contains(e.x, e.y) }?.let {
                onEventClick?.invoke(it.schedule)
                return true
            }
            // Example at density 1: a tap at y 130 gives (130 − 10) / 60 = 2. toInt truncates
            // toward zero, so a tap in the top padding still reads as hour 0, while the bottom
            // padding gives 24 and is ignored.
            val hour = ((e.y - topPadding) / hourHeight).toInt()
            if (hour in 0..23) onBlankHourClick?.invoke(hour)
            return true
        }
    })

    fun setOnBlankHourClick(listener: (Number) -> Unit) {
        onBlankHourClick = listener
    }

    fun setOnEventClick(listener: (ScheduleEventBean.Schedule) -> Unit) {
        onEventClick = listener
    }

    /** Shows [schedules] (timed ones) on [day]; each is cut to the part that falls on that day. */
    fun setDay(day: LocalDate, schedules: List<ScheduleEventBean.Schedule>) {
        this.day = day
        val dayStart = day.atStartOfDay()
        val dayEnd = day.plusDays(1).atStartOfDay()
        blocks = schedules.mapNotNull { s ->
            val start = local(s.startTime, s) ?: return@mapNotNull null
            // An unreadable end makes the block end at its start; it is then stretched to 30
            // minutes below.
            val end = local(s.endTime, s) ?: start
            // A block is dropped when it ends at or before this day's midnight or starts at or
            // after the next one. A zero-length schedule at exactly this midnight is the one
            // exception and is kept.
            if (!end.isAfter(dayStart) && (end != start || start.isBefore(dayStart)) || start >= dayEnd) return@mapNotNull null
            // An earlier start is clipped to minute 0 and an end at or past the next midnight to
            // 1440. Example: 22:30 yesterday to 01:15 today gives 0..75.
            val from = if (start.isBefore(dayStart)) 0 else start.hour * 60 + start.minute
            val to = if (!end.isBefore(dayEnd)) 24 * 60 else end.hour * 60 + end.minute
            // A short block still shows a line of text.
            Block(s, from, maxOf(to, from + 30))
        }.sortedBy { it.startMinute }
        // layoutColumns needs the start-sorted list above, and placeBlocks needs the columns that
        // layoutColumns sets, so the order of these calls matters.
        layoutColumns()
        placeBlocks()
        requestLayout()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // setDay may run while the width is still 0, so the rectangles are placed again once the
        // size is known.
        placeBlocks()
    }

    /** Where each block is drawn (and tapped), from its minutes and column. */
    private fun placeBlocks() {
        // The width right of the labels, less 4 dp, is split equally among the block's columns,
        // and each rectangle is inset 1 dp. Example at density 1 on a 400 px view: the area is
        // 344, and with two columns, column 1 spans x 225..395.
        val area = width - labelWidth - 4 * density
        for (b in blocks) {
            val columnWidth = area / b.columns
            b.rect.set(
                labelWidth + b.column * columnWidth + density,
                topPadding + b.startMinute * hourHeight / 60 + density,
                labelWidth + (b.column + 1) * columnWidth - density,
                topPadding + b.endMinute * hourHeight / 60 - density,
            )
        }
    }

    private fun local(time: String, s: ScheduleEventBean.Schedule): LocalDateTime? = runCatching {
        ScheduleTimeZoneUtil.serverTimeToLocalDateTime(time, s.calendarFestivalType, s.timeShowType, s.calendarFestivalTypeId, s.name)
    }.getOrNull()

    /** Overlapping blocks share the width: each group of overlaps gets as many columns as it needs. */
    private fun layoutColumns() {
        var group = mutableListOf<Block>()
        var groupEnd = -1
        // Each block takes the first column whose last end is at or before its start, or else a
        // new column. The group's final column count is then given to every block in the group.
        val finish = {
            val columnEnds = mutableListOf<Int>()
            for (b in group) {
                val free = columnEnds.indexOfFirst { it <= b.startMinute }
                if (free >= 0) {
                    b.column = free
                    columnEnds[free] = b.endMinute
                } else {
                    b.column = columnEnds.size
                    columnEnds += b.endMinute
                }
            }
            group.forEach { it.columns = columnEnds.size }
        }
        for (b in blocks) {
            // Example: 540–600, 570–660 and 660–720 minutes. The first two share a group of two
            // columns; the third starts a new group because 660 is not before the group's end.
            if (b.startMinute >= groupEnd && group.isNotEmpty()) {
                finish()
                group = mutableListOf()
            }
            group += b
            groupEnd = maxOf(groupEnd, b.endMinute)
        }
        // The last group is finished here, since inside the loop a group is finished only when a
        // later block starts after it.
        if (group.isNotEmpty()) finish()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores the parent's spec: 24 rows plus padding above and below, 1460 dp in
        // all.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (24 * hourHeight + 2 * topPadding).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val theme = ThemeColorProvider.getInstance().getThemeColor()
        linePaint.color = theme.lineColor
        labelPaint.color = theme.secondaryTextColor
        for (hour in 0..24) {
            val y = topPadding + hour * hourHeight
            canvas.drawLine(labelWidth, y, width.toFloat(), y, linePaint)
            if (hour < 24) canvas.drawText(String.format("%02d:00", hour), 8 * density, y + labelPaint.textSize / 3, labelPaint)
        }
        for (b in blocks) {
            val s = b.schedule
            val expired = ScheduleTimeZoneUtil.isServerTimeExpired(s.endTime, s.calendarFestivalType, s.calendarFestivalTypeId, s.name)
            val color = ScheduleCardStyleHelper.parseStripColor(CacheUtil.getCalendarColorHex(s.calendarId, s.color), !expired, theme.primaryColor)
            // The fill is the strip colour at alpha 40 of 255, with a 3 dp strip at full strength
            // on the left edge.
            blockPaint.color = ColorUtils.setAlphaComponent(color, 40)
            canvas.drawRoundRect(b.rect, 4 * density, 4 * density, blockPaint)
            blockPaint.color = color
            canvas.drawRect(b.rect.left, b.rect.top, b.rect.left + 3 * density, b.rect.bottom, blockPaint)
            titlePaint.color = if (expired) Color.parseColor("#CBCBCB") else theme.textColor
            // The title is ellipsized to the block's width less 8 dp and drawn 6 dp in from the
            // left edge.
            val title = TextUtils.ellipsize(CalendarTodoDisplayUtils.title(context, s), titlePaint, b.rect.width() - 8 * density, TextUtils.TruncateAt.END)
            canvas.drawText(title, 0, title.length, b.rect.left + 6 * density, b.rect.top + titlePaint.textSize + 2 * density, titlePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)
}
