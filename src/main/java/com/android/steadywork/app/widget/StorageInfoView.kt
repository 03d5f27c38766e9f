/*
 * Draws a pill-shaped bar whose part lengths are the byte counts' shares of the total. The whole
 * bar is drawn first in the third colour for free space, then the other-used part, then the app's
 * part from the left. setStorage and the colours setter store their values and invalidate.
 */
package com.android.steadywork.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A bar split into the app's share, the rest of the used storage and the free storage. */
class StorageInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var appBytes = 0L
    private var otherBytes = 0L
    private var totalBytes = 0L

    /** The colours of the three parts, in the legend's order. */
    var colors = intArrayOf(0xFF5766BC.toInt(), 0xFFF59E0B.toInt(), 0xFFE5E6EB.toInt())
        set(value) {
            field = value
            invalidate()
        }

    fun setStorage(appBytes: Long, otherBytes: Long, totalBytes: Long) {
        this.appBytes = appBytes
        this.otherBytes = otherBytes
        this.totalBytes = totalBytes
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        paint.color = colors[2]
        canvas.drawRoundRect(RectF(0f, 0f, w, h), h / 2, h / 2, paint)
        // With no total, only the free-colour track shows, and the division below is never
        // reached.
        if (totalBytes <= 0) return
        val appEnd = w * appBytes / totalBytes
        // Example: width 200, total 100, app 10 and other 30 give appEnd 20 and otherEnd 80; the
        // sum is capped at the width.
        val otherEnd = (appEnd + w * otherBytes / totalBytes).coerceAtMost(w)
        paint.color = colors[1]
        canvas.drawRect(appEnd, 0f, otherEnd, h, paint)
        paint.color = colors[0]
        // A non-zero app share is drawn at least half the height wide, so a tiny share stays
        // visible.
        canvas.drawRect(0f, 0f, appEnd.coerceAtLeast(if (appBytes > 0) h / 2 else 0f), h, paint)
    }
}
