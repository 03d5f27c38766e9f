/*
 * Draws a ring chart: setData stores the two day counts and asks for a redraw, and onDraw splits
 * the circle between them by share, or draws one empty ring when both are zero. Changing a colour
 * property does not redraw the view on its own.
 */
package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring chart of a period's days: the normal part in [normalColor], the abnormal part in [abnormalColor]. */
class StatisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var normalDays = 0
        private set
    var abnormalDays = 0
        private set
    var normalColor = 0xFF5766BC.toInt()
    var abnormalColor = 0xFFF54A45.toInt()
    var emptyColor = 0xFFE5E6EB.toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun setData(normal: Int, abnormal: Int) {
        normalDays = normal
        abnormalDays = abnormal
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is 12% of the shorter side, and the oval is inset by a whole stroke. For a
        // 100×100 view the stroke is 12, the oval runs from 12 to 88, and the ring keeps a 6-pixel
        // margin.
        val stroke = minOf(width, height) * 0.12f
        paint.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, height - stroke)
        val total = normalDays + abnormalDays
        if (total == 0) {
            paint.color = emptyColor
            canvas.drawArc(oval, 0f, 360f, false, paint)
            return
        }
        // Arcs start at -90°, the top, and run clockwise. For 3 normal and 1 abnormal day, the
        // normal arc sweeps 270° and the abnormal arc runs from 180° through its remaining 90°.
        val normalSweep = 360f * normalDays / total
        paint.color = normalColor
        canvas.drawArc(oval, -90f, normalSweep, false, paint)
        paint.color = abnormalColor
        canvas.drawArc(oval, -90f + normalSweep, 360f - normalSweep, false, paint)
    }
}
