/*
 * Fills one anti-aliased circle of dotColor, centred and as wide as the view's smaller side;
 * setting the colour redraws it.
 */
package com.android.steadywork.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A round dot of one colour (a calendar's colour). */
class ColoredDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The default is opaque #327EDC. The value is ARGB, so a colour with a zero alpha byte draws
     * nothing.
     */
    var dotColor: Int = 0xFF327EDC.toInt()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = dotColor
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
