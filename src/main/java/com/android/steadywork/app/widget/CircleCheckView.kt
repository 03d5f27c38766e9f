/*
 * Draws a round check box from the checked flag and three colours. Each setter of the flag or a
 * colour stores the value and calls invalidate, so the view repaints on the next frame. The stroke
 * is 1.5 dp, and the radius is cut by that stroke so the outline stays inside the view's smaller
 * side.
 */
package com.android.steadywork.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A round check box: a ring when unchecked, a filled circle with a tick when checked. */
class CircleCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var isChecked: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private var checkedFillColor = Color.BLUE
    private var checkedStrokeColor = Color.BLUE
    private var uncheckedStrokeColor = Color.GRAY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCheckedFillColor(color: Int) {
        checkedFillColor = color
        invalidate()
    }

    fun setCheckedStrokeColor(color: Int) {
        checkedStrokeColor = color
        invalidate()
    }

    fun setUncheckedStrokeColor(color: Int) {
        uncheckedStrokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = resources.displayMetrics.density * 1.5f
        // Example: a 24 × 24 px view at density 2 has a 3 px stroke and a radius of 12 − 3 = 9.
        val radius = minOf(width, height) / 2f - stroke
        val cx = width / 2f
        val cy = height / 2f
        paint.strokeWidth = stroke
        if (isChecked) {
            // The disc is filled first and the ring is drawn over it, so the checked stroke colour
            // outlines the fill.
            paint.style = Paint.Style.FILL
            paint.color = checkedFillColor
            canvas.drawCircle(cx, cy, radius, paint)
            paint.style = Paint.Style.STROKE
            paint.color = checkedStrokeColor
            canvas.drawCircle(cx, cy, radius, paint)
            paint.color = Color.WHITE
            // The two white strokes form the tick. They are scaled by the radius so the tick fits
            // any size, and the paint is still in stroke style.
            canvas.drawLine(cx - radius * 0.45f, cy, cx - radius * 0.1f, cy + radius * 0.35f, paint)
            canvas.drawLine(cx - radius * 0.1f, cy + radius * 0.35f, cx + radius * 0.5f, cy - radius * 0.3f, paint)
        } else {
            paint.style = Paint.Style.STROKE
            paint.color = uncheckedStrokeColor
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }
}
