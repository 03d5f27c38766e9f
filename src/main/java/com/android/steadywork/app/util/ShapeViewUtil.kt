package com.android.steadywork.app.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils

/** Solid rounded backgrounds for views, optionally with a border. */
object ShapeViewUtil {

    @JvmStatic
    fun applySolid(view: View, color: Int, radiusDp: Float) {
        applySolid(view, color, radiusDp, null, 0f, 1f)
    }

    /**
     * [color] filled at [fillAlpha] (0..1) with corners of [radiusDp]; a [strokeColor] border
     * [strokeWidthDp] wide when a colour is given.
     */
    @JvmStatic
    fun applySolid(view: View, color: Int, radiusDp: Float = 0f, strokeColor: Int? = null, strokeWidthDp: Float = 0f, fillAlpha: Float = 1f) {
        val density = view.resources.displayMetrics.density
        val drawable = GradientDrawable()
        drawable.cornerRadius = radiusDp * density
        val alpha = (fillAlpha.coerceIn(0f, 1f) * android.graphics.Color.alpha(color)).toInt()
        drawable.setColor(ColorUtils.setAlphaComponent(color, alpha))
        if (strokeColor != null && strokeWidthDp > 0f) {
            drawable.setStroke(Math.max(1, (strokeWidthDp * density).toInt()), strokeColor)
        }
        view.background = drawable
    }

    /** Corner radii in dp, clockwise from the top left. */
    data class CornerRadiiDp(val topLeft: Float, val topRight: Float, val bottomRight: Float, val bottomLeft: Float)

    /** [fillColor] with each corner rounded as [corners] says. */
    @JvmStatic
    fun applySolid(view: View, fillColor: Int, corners: CornerRadiiDp) {
        val density = view.resources.displayMetrics.density
        val radii = listOf(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft)
        view.background = GradientDrawable().apply {
            setColor(fillColor)
            cornerRadii = radii.flatMap { listOf(it * density, it * density) }.toFloatArray()
        }
    }
}
