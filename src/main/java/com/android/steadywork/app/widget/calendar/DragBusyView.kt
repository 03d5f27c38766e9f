/*
 * Draws one day's timeline for a drag panel: 24 hour rows with solid hour lines and dashed
 * half-hour lines inside fixed top and bottom padding, with the selected date's busy periods
 * shaded over them. setBusyTimes stores the date, zone, title flag and a sorted copy of the busy
 * items, then invalidates. onDraw draws the grid and then calls drawBusyRect, which asks
 * visibleBusyRanges to clip each item to that date as minutes from midnight. With titles on,
 * BusyTimeLayout.columns places items side by side, each with its own one-line label; with titles
 * off, leave and normal ranges go through BusyTimeLayout.merge and are shaded full width under a
 * shared busy label. The companion also offers mergeOverlappingUserBusy, a standalone sweep that
 * joins busy items by start time.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.ScheduleLeaveRecognitionUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.BusyListBean

import java.time.Instant
import java.util.Calendar

import kotlin.math.max
import kotlin.math.min

/**
 * 拖拽 面板显示的 - 忙闲 块
 */
class DragBusyView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    //日历 界面 显示 时，需要 高亮 创建日程 中，可选 忙闲 展示 的 时间段

    private var selectDateCalendar: Calendar = Calendar.getInstance()
    /**
     * Holds the caller's items sorted by startTime; every Range.sourceIndex from visibleBusyRanges
     * indexes this list, so it must not change between building ranges and reading them in
     * drawBusyRect.
     */
    private val busyTimes: MutableList<BusyListBean.UserBusy> = ArrayList()

    //时区
    private var timeZoneIANA = "Asia/Shanghai"

    //是否展示 日程 内容
    private var showScheduleTitle = false

    /**
     * Used for the full-width line at each whole hour.
     */
    private val solidLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtil.dp2pxF(context, 1f)
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.split_line_color1)
    }

    /**
     * Same colour and width as the solid line, but drawn as 2dp dashes with 2dp gaps, used for the
     * half-hour marks.
     */
    private val dashedLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtil.dp2pxF(context, 1f)
        val intervals = floatArrayOf(DensityUtil.dp2pxF(context, 2f), DensityUtil.dp2pxF(context, 2f)) // 虚线和空白的长度
        pathEffect = DashPathEffect(intervals, 0f)
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.split_line_color1)
    }

    /**
     * Faint black fill (alpha 15 of 255) for ordinary busy periods.
     */
    private val busyRectPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        // ARGB(透明度,r,g,b)
        color = Color.argb(15, 0, 0, 0)
    }

    /**
     * Setting alpha after parseColor overrides the colour's opaque alpha, which leaves a
     * translucent fill for leave periods.
     */
    private val leaveRectPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.parseColor("#07B9B9")
        alpha = 35
    }

    /**
     * Alpha 255 keeps labels fully opaque whatever fill lies under them.
     */
    private val textPaint =
        TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.text_color_1A1A1A)
            textSize = DensityUtil.sp2pxF(context, 12f)
            isAntiAlias = true
            alpha = (255 * 1).toInt()
        }

    //每小时之间的间隔
    private val timeInterval = DensityUtil.dp2pxF(context, 64f)
    //时间个数
    private val hourCount = 24
    // 每分钟对应的像素高度
    private val minuteHeight = timeInterval / 60
    /**
     * Space above hour 0 and below hour 24; every y position adds it once, and onMeasure adds it
     * twice to the height.
     */
    private val topBottomPadding = DensityUtil.dp2pxF(context, 20f)
    // 文字与块左边缘的间距
    private val textLeftInterval = DensityUtil.dp2pxF(context, 4f)


    /**
     * The height ignores the parent's constraint: at 64dp per hour it is 24 × 64 + 2 × 20 =
     * 1576dp, while the width is taken as given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //最终高度为 两头部分的空间 加上整天 的 时间高度
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            ((hourCount * timeInterval) + topBottomPadding * 2).toInt(),
        )
    }

    /**
     * The grid is drawn first, so busy fills and their text paint over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLine(canvas)
        drawBusyRect(canvas)
    }

    private fun drawLine(canvas: Canvas) {
        //画 线

        for (i in 0 until hourCount + 1) {
            // i runs from 0 to 24, giving 25 hour lines, and the last one closes the 24th hour.
            canvas.drawLine(
                0f,
                i * timeInterval + topBottomPadding,
                width.toFloat(),
                i * timeInterval + topBottomPadding,
                solidLinePaint,
            )

            // Offset by half an interval (32dp) to mark each half hour.
            canvas.drawLine(
                0f,
                i * timeInterval + topBottomPadding + timeInterval / 2,
                width.toFloat(),
                i * timeInterval + topBottomPadding + timeInterval / 2,
                dashedLinePaint,
            )
        }
    }

    /**
     * Both modes use the same clipped ranges: titled mode draws one block per item, and untitled
     * mode draws merged shading plus generic text.
     */
    private fun drawBusyRect(canvas: Canvas) {
        val visibleTimes = visibleBusyRanges()

        if (showScheduleTitle) {
            BusyTimeLayout.columns(visibleTimes).forEach { positioned ->
                val busyBean = busyTimes[positioned.range.sourceIndex]
                // Column i of n spans the width fraction i/n to (i+1)/n; for example, at 300px
                // width with 3 columns, column 1 covers 100 to 200px.
                val columnStart = width.toFloat() * positioned.index / positioned.count
                val columnEnd = width.toFloat() * (positioned.index + 1) / positioned.count
                // Every column except the rightmost loses a gap on its right edge, capped at a
                // quarter of the column so narrow columns keep most of their width.
                val gap = if (positioned.index < positioned.count - 1) {
                    min(DensityUtil.dp2pxF(context, 1f), (columnEnd - columnStart) / 4f)
                } else {
                    0f
                }
                val right = columnEnd - gap
                // minuteHeight is one sixtieth of the hour interval, so minute 90 lies 96dp below
                // the top padding.
                val top = positioned.range.startMinute * minuteHeight + topBottomPadding
                val bottom = positioned.range.endMinute * minuteHeight + topBottomPadding
                canvas.drawRect(columnStart, top, right, bottom, paintFor(busyBean))
                // Titles are flattened to one line here, so each narrow column shows a single
                // ellipsized line.
                drawBlockText(canvas, normalBusyText(busyBean), top, bottom, columnStart, right, singleLine = true)
            }
            return
        }

        // Leave and normal items are split so each group is shaded with its own paint.
        val leaveRanges = ArrayList<BusyTimeLayout.Range>()
        val normalBusyRanges = ArrayList<BusyTimeLayout.Range>()
        visibleTimes.forEach { time ->
            if (isLeave(busyTimes[time.sourceIndex])) {
                leaveRanges.add(time)
            } else {
                normalBusyRanges.add(time)
            }
        }

        // Normal ranges are painted before leave ranges, so where both cover the same minutes the
        // leave tint is drawn last.
        listOf(
            normalBusyRanges to busyRectPaint,
            leaveRanges to leaveRectPaint,
        ).forEach { (ranges, paint) ->
            BusyTimeLayout.merge(ranges).forEach { range ->
                canvas.drawRect(
                    0f,
                    range.startMinute * minuteHeight + topBottomPadding,
                    width.toFloat(),
                    range.endMinute * minuteHeight + topBottomPadding,
                    paint,
                )
            }
        }

        // The label pass uses all visible ranges together, separate from the two fills, and its
        // text may wrap over several lines.
        BusyTimeLayout.merge(visibleTimes).forEach { range ->
            drawBlockText(
                canvas = canvas,
                text = context.getString(R.string.now_busy),
                top = range.startMinute * minuteHeight + topBottomPadding,
                bottom = range.endMinute * minuteHeight + topBottomPadding,
            )
        }
    }

    private fun paintFor(busyBean: BusyListBean.UserBusy): Paint {
        return if (isLeave(busyBean)) {
            leaveRectPaint
        } else {
            busyRectPaint
        }
    }

    /**
     * Leave recognition depends on both the festival type and the meeting name.
     */
    private fun isLeave(busyBean: BusyListBean.UserBusy): Boolean {
        return ScheduleLeaveRecognitionUtil.isLeave(
            busyBean.calendarFestivalType,
            meetingName = busyBean.meetingName,
        )
    }

    /**
     * Only reached in titled mode, so it yields the meeting name unless that name is blank.
     */
    private fun normalBusyText(busyBean: BusyListBean.UserBusy): String {
        return resolveNormalBusyText(
            showScheduleTitle = showScheduleTitle,
            meetingName = busyBean.meetingName,
            busyFallback = context.getString(R.string.now_busy),
        )
    }

    /**
     * The defaults cover the full view width; the default for right reads the View's width before
     * the local width below shadows it.
     */
    private fun drawBlockText(
        canvas: Canvas,
        text: String,
        top: Float,
        bottom: Float,
        left: Float = 0f,
        right: Float = width.toFloat(),
        singleLine: Boolean = false,
    ) {
        // The text area is inset by 4dp on each side; a block too narrow for that, or with no
        // height, draws nothing.
        val width = (right - left - textLeftInterval * 2).toInt()
        if (width <= 0 || (bottom - top) <= 0) {
            return
        }
        val displayText = if (singleLine) {
            text.replace(titleLineBreaks, " ")
        } else {
            text
        }
        // Multi-line mode fits as many lines as the block height allows, with a minimum of one;
        // for example, a 96dp block holds floor(96dp / fontSpacing) lines.
        val maxLines = if (singleLine) {
            1
        } else {
            val blockHeight = bottom - top
            max(1, (blockHeight / textPaint.fontSpacing).toInt())
        }

        // With END ellipsizing and the line limit, text that does not fit ends in an ellipsis on
        // its last allowed line.
        val staticLayout = StaticLayout.Builder.obtain(displayText, 0, displayText.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .setMaxLines(maxLines)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setEllipsizedWidth(width)
            .build()

        // save and restore bracket the clip and the translation, so later blocks draw in unshifted
        // coordinates; the clip also hides any text that runs past the block bottom.
        canvas.save()
        // 设置绘制区域
        canvas.clipRect(left, top, right, bottom)
        // 移动到绘制位置
        canvas.translate(left + textLeftInterval, top)
        staticLayout.draw(canvas)
        canvas.restore()
    }


    /**
     * @timeZoneIANA 背景 数据 初始默认 时区
     */
    fun setBusyTimes(
        selectDateCalendar: Calendar,
        busyTimes: MutableList<BusyListBean.UserBusy>,
        timeZoneIANA: String = "Asia/Shanghai",
        showScheduleTitle: Boolean = false,
    ) {
        this.selectDateCalendar = selectDateCalendar
        this.timeZoneIANA = timeZoneIANA
        this.showScheduleTitle = showScheduleTitle
        // The list is cleared and refilled from a new sorted list, so later edits to the caller's
        // list are not seen here.
        this.busyTimes.clear()
        if (busyTimes.isNotEmpty()) {
            this.busyTimes.addAll(busyTimes.sortedBy { it.startTime })
        }
        // Only a redraw is requested; the measured height does not depend on the data.
        invalidate()
    }

    /**
     * Converts each item into a Range of minutes from the selected day's midnight, clipped to
     * 0..1440, and keeps its index in busyTimes.
     */
    private fun visibleBusyRanges(): List<BusyTimeLayout.Range> {
        // Cloned so the stored date is not changed; the day bounds use the selected calendar's own
        // time zone.
        val startTime = selectDateCalendar.clone() as Calendar
        startTime.set(Calendar.HOUR_OF_DAY, 0)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.SECOND, 0)
        startTime.set(Calendar.MILLISECOND, 0)

        val endTime = startTime.clone() as Calendar
        endTime.add(Calendar.DAY_OF_MONTH, 1)

        // Items with userId 0 are skipped; mapIndexedNotNull still passes indexes from the full
        // sorted list, so sourceIndex stays valid after earlier items are dropped.
        return busyTimes.mapIndexedNotNull { index, busyBean ->
            if (busyBean.userId == 0L) {
                return@mapIndexedNotNull null
            }

            val start = calendarFromServerInBusyZone(busyBean.startTime, busyBean.calendarFestivalType, busyBean.meetingName)
            val end = calendarFromServerInBusyZone(busyBean.endTime, busyBean.calendarFestivalType, busyBean.meetingName)
            // Calendar comparison uses the instant; this drops inverted or empty items and those
            // ending at or before midnight or starting at or after the next midnight.
            if (end <= start || end <= startTime || start >= endTime) {
                return@mapIndexedNotNull null
            }

            // A start before midnight clamps to 0 and an end at or after the next midnight clamps
            // to 1440; otherwise the converted hour and minute are used and seconds are dropped.
            // For example, 23:00 the previous day to 01:30 gives 0..90. takeIf drops ranges that
            // collapse, such as 10:00:10 to 10:00:50, where both ends are minute 600.
            BusyTimeLayout.Range(
                startMinute = if (start > startTime) {
                    start[Calendar.HOUR_OF_DAY] * 60 + start[Calendar.MINUTE]
                } else {
                    0
                },
                endMinute = if (end < endTime) {
                    end[Calendar.HOUR_OF_DAY] * 60 + end[Calendar.MINUTE]
                } else {
                    hourCount * 60
                },
                sourceIndex = index,
            ).takeIf { it.endMinute > it.startMinute }
        }
    }

    /**
     * Items for which preservesServerWallClock holds keep the server wall clock through
     * serverTimeToLocalCalendar; others are parsed as Beijing time to an instant and then shown as
     * wall-clock time in timeZoneIANA.
     */
    private fun calendarFromServerInBusyZone(time: String, festivalType: Int, meetingName: String): Calendar {
        return if (ScheduleTimeZoneUtil.preservesServerWallClock(festivalType, meetingName = meetingName)) {
            ScheduleTimeZoneUtil.serverTimeToLocalCalendar(time, festivalType, meetingName = meetingName)
        } else {
            val instant: Instant = ScheduleTimeZoneUtil.parseServerTimeAsBeijing(time).toInstant()
            ScheduleTimeZoneUtil.wallClockFromInstant(instant, timeZoneIANA)
        }
    }

    companion object {
        /**
         * Matches CRLF as one break, or any single CR, LF, line separator or paragraph separator,
         * so each becomes one space.
         */
        private val titleLineBreaks = Regex("""\r\n|[\r\n\u2028\u2029]""")

        internal fun resolveNormalBusyText(
            showScheduleTitle: Boolean,
            meetingName: String,
            busyFallback: String,
        ): String {
            // A blank or whitespace-only name falls back to the busy text, as does any name when
            // titles are off.
            return if (showScheduleTitle && meetingName.isNotBlank()) {
                meetingName
            } else {
                busyFallback
            }
        }

        /**
         * Merges overlapping busy blocks while preserving the original source item.
         */
        fun mergeOverlappingUserBusy(
            userBusyList: List<BusyListBean.UserBusy>,
        ): List<BusyListBean.UserBusy> {
            // Pairs each item with its start and end millis, so the sweep compares instants while
            // copying back the original time strings.
            class _Item(
                val startMillis: Long,
                val endMillis: Long,
                val src: BusyListBean.UserBusy,
            )

            val merged = mutableListOf<BusyListBean.UserBusy>()
            if (userBusyList.isEmpty()) {
                return merged
            }

            // Times are converted with serverTimeToLocalCalendar from the time strings and
            // festival type; sortedBy is stable, so items with equal starts keep their input
            // order.
            val sortedItems = userBusyList.map { busy ->
                _Item(
                    startMillis = ScheduleTimeZoneUtil.serverTimeToLocalCalendar(
                        busy.startTime,
                        busy.calendarFestivalType,
                    ).timeInMillis,
                    endMillis = ScheduleTimeZoneUtil.serverTimeToLocalCalendar(
                        busy.endTime,
                        busy.calendarFestivalType,
                    ).timeInMillis,
                    src = busy,
                )
            }.sortedBy { it.startMillis }

            // Run state: the first item of the current group, its start string, and the latest end
            // seen, kept in both string and millis form.
            var current = sortedItems.first()
            var startTime = current.src.startTime
            var endTime = current.src.endTime
            var endMillis = current.endMillis

            for (next in sortedItems.drop(1)) {
                // Because the test is <=, touching intervals merge too: 9:00–10:00, 9:30–11:00 and
                // 11:00–12:00 become one item 9:00–12:00, while a later 13:00–14:00 starts a new
                // one.
                if (next.startMillis <= endMillis) {
                    if (next.endMillis > endMillis) {
                        endMillis = next.endMillis
                        endTime = next.src.endTime
                    }
                } else {
                    // The emitted item is a copy of the run's first source with only its start and
                    // end replaced; no other fields from later members are carried over.
                    merged += current.src.copy(
                        endTime = endTime,
                        startTime = startTime,
                    )
                    current = next
                    startTime = next.src.startTime
                    endMillis = next.endMillis
                    endTime = next.src.endTime
                }
            }
            // The last open run is emitted after the loop; an empty list already returned earlier,
            // so first() always has an element.
            merged += current.src.copy(
                endTime = endTime,
                startTime = startTime,
            )
            return merged
        }
    }
}
