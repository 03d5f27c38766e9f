/*
 * Draws a vertical 24-hour timeline for one selected date, greys the part of today that has
 * passed, and overlays a meeting room's bookings, opening the booker's profile when their name is
 * tapped. A caller passes the date, the booking list and a tenant id through setMeetingBusyList,
 * which asks for a redraw. onMeasure fixes the height at 24 hour rows plus top and bottom padding.
 * onDraw paints in this order: past time, then grid lines, then bookings, so each layer covers the
 * one before. drawBusyRect records the bounds of each drawn name on the booking objects, and
 * onTouchEvent tests taps against those recorded bounds.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.roundToLowNearestMinutes
import com.android.steadywork.app.ext.stringToCalendar
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import java.util.Calendar

/**
 * 日历会议时间选择表盘
 *
 * 1. 过去的时间置灰不可选
 *
 * TODO
 * 2. 选择的时间块，可以拉伸和缩短， 以30为单位
 * 3. 可以拖动改变整个时间块的开始时间和结束时间
 */
class MeetingDragView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Used in drawBusyRect to look up the current user, whose own bookings get a different block
     * colour.
     */
    var myTenantId = 0 // 自己所在企业的Id
    /**
     * Passed to the contact lookup in onTouchEvent when a booker's name is tapped.
     */
    private var tenantId = 0 // 会议室所在的企业Id

    /**
     * drawBusyRect writes each label's hit bounds into these elements, and onTouchEvent reads them
     * back, so a tap only works after a draw.
     */
    private var meetingRoomBusyList: MutableList<MeetingRoomBean.RoomOccupationsBean> = ArrayList() // 当前房间被占用的会议时间段

    private val solidLinePaint = Paint() // 实心线画笔

    private val dashedLinePaint = Paint() // 虚线画笔

    /**
     * Its colour is reassigned for each booking and by drawPastTime, so each draw step must set
     * the colour it needs first.
     */
    private val busyRectPaint = Paint() // 被占用时间块画笔

    /**
     * Painted under same-day bookings so grid lines do not show in the inset margin around the
     * rounded block.
     */
    private val busyRectBgPaint = Paint() // 被占用时间块底色画笔

    private val textTest = Paint() // test时间块画笔

    private val textPaint = Paint() // 被占用时间文字画笔

    private val personNameTextPaint = Paint() // 被占用时间人名文字画笔

    /**
     * 64dp per hour; at density 2 this is 128px, so minuteHeight is about 2.133px and 09:30 (570
     * min) sits at 570*128/60 + 40 = 1256px.
     */
    private val timeInterval: Float // 每小时的间隔
    private val hourCount: Int // 表盘记录小时数
    private val minuteHeight: Float // 每分钟的高度
    private val topBottomPadding: Float // 上下文本显示填充
    private val textLeftInterval: Float // 文字左边的填充

    /**
     * Set once when the view is created, and used for all "is today" checks and for the grey
     * past-time area.
     */
    private val currentCalendar: Calendar = Calendar.getInstance() // 当前时间

    /**
     * Reused for every booking so onDraw does not allocate new Calendar objects.
     */
    private val startCalendar: Calendar = Calendar.getInstance() // 当前时间段的开始时间
    private val endCalendar: Calendar = Calendar.getInstance() // 当前时间段的结束时间
    /**
     * Replaced by the caller's own instance, so it is shared with the caller rather than owned by
     * the view.
     */
    private var selectDateCalendar: Calendar = Calendar.getInstance() // 选择的日期

    private var elapseMinute = 0 // 今天截至现在过去多少分钟(按30分钟取整)

    init {
        timeInterval = DensityUtil.dp2pxF(context, 64f)
        hourCount = 24
        minuteHeight = timeInterval / 60 // 每分钟的高度(1个小时的高度均匀的分成60份)
        topBottomPadding = DensityUtil.dp2pxF(context, 20f)
        textLeftInterval = DensityUtil.dp2pxF(context, 4f)

        solidLinePaint.style = Paint.Style.STROKE
        solidLinePaint.strokeWidth = 2F
        solidLinePaint.isAntiAlias = true
        solidLinePaint.color = ContextCompat.getColor(context, R.color.split_line_color1)
        // 设置虚线画笔
        dashedLinePaint.style = Paint.Style.STROKE
        dashedLinePaint.strokeWidth = DensityUtil.dp2pxF(context, 1f)
        // Dash pattern of 2dp drawn and 2dp gap, starting at phase 0.
        val pathEffect = DashPathEffect(floatArrayOf(DensityUtil.dp2pxF(context, 2f), DensityUtil.dp2pxF(context, 2f)), 0f)
        dashedLinePaint.pathEffect = pathEffect
        dashedLinePaint.isAntiAlias = true
        dashedLinePaint.color = ContextCompat.getColor(context, R.color.split_line_color1)

        busyRectPaint.style = Paint.Style.FILL
        busyRectPaint.isAntiAlias = true
        busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)

        busyRectBgPaint.style = Paint.Style.FILL
        busyRectBgPaint.isAntiAlias = true
        busyRectBgPaint.color = ContextCompat.getColor(context, R.color.bg_color_FFFFFF)

        textTest.style = Paint.Style.FILL
        textTest.isAntiAlias = true
        textTest.color = Color.parseColor("#99FF2000")

        textPaint.color = ContextCompat.getColor(context, R.color.text_color_2d2d2d)
        textPaint.textSize = DensityUtil.sp2pxF(context, 12f)
        textPaint.isAntiAlias = true

        personNameTextPaint.color = ContextCompat.getColor(context, R.color.text_color_327edc)
        personNameTextPaint.textSize = DensityUtil.sp2pxF(context, 12f)
        personNameTextPaint.isAntiAlias = true
    }

    /**
     * 绘制会议占用时间区间
     */
    private fun drawBusyRect(canvas: Canvas) {
        // Holds the end of the previous drawn booking in list order; a booking that starts before
        // it overlaps and gets no label, so labels do not stack.
        var lastEndTime:Long = 0 // 记录上一次结束的时间
        for (roomOccupationsBean in meetingRoomBusyList) { // 遍历被占用的会议时间段
            startCalendar.timeInMillis = roomOccupationsBean.getStartTime().stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
            // Minutes since midnight of the start; 13:15 gives 13*60+15 = 795.
            val startMinute = startCalendar[Calendar.HOUR_OF_DAY] * 60 + startCalendar[Calendar.MINUTE] // 换算过来的开始分钟数
            endCalendar.timeInMillis = roomOccupationsBean.getEndTime().stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
            // Bookings that start and end on one day are drawn only on that day; bookings that
            // cross midnight use the else branch.
            if (DatetimeUtil.isSameDay(startCalendar, endCalendar)) { // // 绘制当天的会议时间段
                if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) {
                    val endMinute =
                        endCalendar[Calendar.HOUR_OF_DAY] * 60 + endCalendar[Calendar.MINUTE] // 换算过来的结束分钟数

                    val top: Float
                    val bottom: Float
                    if (DatetimeUtil.isSameDay(selectDateCalendar, currentCalendar)) { // 选择的是今天时间
                        top = startMinute * minuteHeight + topBottomPadding
                        bottom = endMinute * minuteHeight + topBottomPadding
                    } else { // 选择的不是今天时间
                        top = startMinute * minuteHeight + topBottomPadding
                        bottom = endMinute * minuteHeight + topBottomPadding
                    }
                    // 不同的颜色绘制(自己和别人有所不同)
                    if (roomOccupationsBean.getCreatedBy() == appViewModel.getMyUserInfo(myTenantId)!!.userId) {
                        busyRectPaint.color = Color.parseColor("#F1F5FE")
                    } else {
                        busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)
                    }

                    canvas.drawRect(0F, top, width.toFloat(), bottom, busyRectBgPaint) // 底层的白色填充
                    // 绘制被占用的圆角时间块
                    canvas.drawRoundRect(0F, top + 10, width.toFloat(), bottom - 10, 10F, 10F, busyRectPaint)
                    // 绘制文字
                    if (lastEndTime <= roomOccupationsBean.getStartTime().stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis) {
                        val contactName = Rect()
                        // The name's measured width places the status text right after it and
                        // becomes the tap area width.
                        personNameTextPaint.getTextBounds(roomOccupationsBean.getCreatedByName(), 0, roomOccupationsBean.getCreatedByName().length, contactName)
                        // top minus ascent (ascent is negative) plus descent puts the baseline one
                        // text line below the block top.
                        canvas.drawText(
                            roomOccupationsBean.getCreatedByName(),
                            textLeftInterval,
                            top + textPaint.descent() - textPaint.ascent(),
                            personNameTextPaint
                        )
                        // These bounds are what onTouchEvent compares taps against; bookings whose
                        // label is skipped keep their earlier values.
                        roomOccupationsBean.startX = textLeftInterval
                        roomOccupationsBean.startY = top - textPaint.descent() - textPaint.ascent() // 文字水平底部开始那里
                        roomOccupationsBean.width = contactName.width()
                        roomOccupationsBean.height = contactName.height()
                        canvas.drawText(
                            context.getString(R.string.already_booked),
                            textLeftInterval + roomOccupationsBean.width,
                            top + textPaint.descent() - textPaint.ascent(),
                            textPaint
                        )
                    }
                    // Updated only for same-day bookings on the selected date; bookings on other
                    // days leave it unchanged.
                    lastEndTime = roomOccupationsBean.getEndTime().stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
                }
            } else {
                val top: Float
                val bottom: Float
                if (DatetimeUtil.isSameDay(selectDateCalendar, startCalendar)) { // // 绘制当前天（显示到结束）
                    // On the start day the block runs from the start minute, plus a 10px inset, to
                    // the 24:00 line, because height minus padding is the last hour line.
                    top = startMinute * minuteHeight + topBottomPadding + 10
                    bottom = height - topBottomPadding
                } else if (DatetimeUtil.isSameDay(selectDateCalendar, endCalendar)) { // // 绘制最后天（显示到0）
                    if (endCalendar[Calendar.HOUR_OF_DAY] == 0 && endCalendar[Calendar.MINUTE] == 0) continue
                    top = topBottomPadding + 0
                    val endMinute = (endCalendar[Calendar.HOUR_OF_DAY] * 60 + endCalendar[Calendar.MINUTE] - 10) * minuteHeight
                    bottom = topBottomPadding + endMinute
                } else { // 绘制中间天（显示全部）
                    if (selectDateCalendar.before(startCalendar) || selectDateCalendar.after(endCalendar)) continue
                    top = topBottomPadding + 0
                    bottom = height - topBottomPadding
                }
                // 不同的颜色绘制(自己和别人有所不同)
                if (roomOccupationsBean.getCreatedBy() == appViewModel.getMyUserInfo(myTenantId)!!.userId) {
                    busyRectPaint.color = Color.parseColor("#F1F5FE")
                } else {
                    busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)
                }

                // Unlike same-day bookings, no white underlay or 10px inset is drawn here.
                canvas.drawRoundRect(0F, top, width.toFloat(), bottom, 10F, 10F, busyRectPaint)

                // 绘制文字
                if (lastEndTime <= roomOccupationsBean.getStartTime().stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis) {
                    canvas.drawText(
                        roomOccupationsBean.getCreatedByName() + context.getString(R.string.already_booked),
                        textLeftInterval,
                        top + textPaint.descent() - textPaint.ascent(),
                        textPaint
                    )
                }
                lastEndTime = roomOccupationsBean.getEndTime().stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSZ").timeInMillis
            }
        }
    }

    /**
     * 绘制时间轴(实心线和虚线)
     */
    private fun drawLine(canvas: Canvas) {
        // The range is inclusive, so it draws 25 solid hour lines from 00:00 to 24:00, each with a
        // dashed half-hour line below it.
        for (i in 0..hourCount) { // 绘制背景线
            // 画实心线
            canvas.drawLine(0f, i * timeInterval + topBottomPadding, width.toFloat(), i * timeInterval + topBottomPadding, solidLinePaint)
            // 画虚线
            canvas.drawLine(0f, i * timeInterval + topBottomPadding + timeInterval / 2, width.toFloat(), i * timeInterval + topBottomPadding + timeInterval / 2, dashedLinePaint)
        }
    }

    /**
     * 绘制过去时间的底色(选择今天时置灰已过去的时间)
     */
    private fun drawPastTime(canvas: Canvas) {
        // Only the current day gets the grey area; past and future dates draw none.
        if (DatetimeUtil.isSameDay(selectDateCalendar, currentCalendar)) { // 选择的是今天
            // 向下取整到最近的30分钟，去掉秒钟
            val roundCalendar = currentCalendar.roundToLowNearestMinutes(30)
            val dateMinute = roundCalendar[Calendar.HOUR_OF_DAY] * 60 + roundCalendar[Calendar.MINUTE] // 换算过来的分钟数
            // A rounded time of 14:30 gives 870 minutes, so the grey area reaches 870*minuteHeight
            // below the top padding.
            val bottom = dateMinute * minuteHeight
            // Sets the shared paint's colour; drawBusyRect later overwrites it for each booking.
            busyRectPaint.color = ContextCompat.getColor(context, R.color.color_F2F4F7)
            canvas.drawRect(0F, topBottomPadding, width.toFloat(), bottom + topBottomPadding, busyRectPaint)
        }
    }

    /**
     * The order matters: bookings drawn last cover the grid, and the grid is drawn over the grey
     * past area.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制过去时间表格
        drawPastTime(canvas)
        // 绘制表盘时间轴
        drawLine(canvas)
        // 绘制被占用的会议时间段
        drawBusyRect(canvas)
    }

    /**
     * The height request from the parent is ignored; at density 2 the view is 24*128 + 2*40 =
     * 3152px tall.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec) // 这里重新计算宽度不要用getMeasureWidth()
        // 向下取整到最近的30分钟，去掉秒钟
        val roundCalendar = currentCalendar.roundToLowNearestMinutes(30)
        // A rounded time of 14:30 gives 14*60+30 = 870.
        elapseMinute = roundCalendar[Calendar.HOUR_OF_DAY] * 60 + roundCalendar[Calendar.MINUTE] // 换算过来的分钟数
        setMeasuredDimension(width, (hourCount * timeInterval + 2 * topBottomPadding).toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Uses the bounds recorded during the last draw; strict comparisons mean a tap exactly on
        // an edge does not count.
        for (roomOccupationsBean in meetingRoomBusyList) {
            if (event.x > roomOccupationsBean.startX && event.x < roomOccupationsBean.startX + roomOccupationsBean.width
                && event.y > roomOccupationsBean.startY && event.y < roomOccupationsBean.startY + roomOccupationsBean.height
            ) {
                // 当前用户信息
                val userInfoBean = appViewModel.getContactUserInfo(
                    tenantId,
                    roomOccupationsBean.getCreatedBy()
                )
                // If the booker is not found as a contact, nothing opens, but the loop still
                // stops.
                if (userInfoBean != null) {
                    // 跳转到人的主页
                    val bundle = Bundle()
                    bundle.putString("imUserId", userInfoBean.imUserId)
                    bundle.putInt("myTenantId", userInfoBean.myTenantId)
                    ContainerActivity.openActivity(context, OthersHomePageFragment::class.java, bundle)
                }
                // Only the first matching booking is handled.
                break
            }
        }
        // Default View handling still runs for every event, whether or not a name was hit.
        return super.onTouchEvent(event)
    }

    /**
     * Call this whenever the date or bookings change; the view does no loading of its own.
     */
    fun setMeetingBusyList(
        selectDateCalendar: Calendar,
        busyTimeRanges: MutableList<MeetingRoomBean.RoomOccupationsBean>,
        myTenantId: Int,
        roomTenantId: Int = myTenantId
    ) {
        this.myTenantId = myTenantId
        this.tenantId = roomTenantId
        this.selectDateCalendar = selectDateCalendar
        // Unless the same list is passed again, this empties the list object held until now,
        // which may be a list the caller passed earlier.
        if (this.meetingRoomBusyList !== busyTimeRanges) this.meetingRoomBusyList.clear()
        // The caller's list is held directly, so later changes to it appear on the next draw.
        this.meetingRoomBusyList = busyTimeRanges
        // Schedules onDraw, which recomputes every block and the tap bounds.
        invalidate()
    }

}
