package com.android.steadywork.app.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils

/** A round background of [solidColor], drawn at [sameSolidAlpha] (0..1) of its opacity. */
fun View.shapeCircle(solidColor: Int, sameSolidAlpha: Float = 1f) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ColorUtils.setAlphaComponent(solidColor, (sameSolidAlpha.coerceIn(0f, 1f) * Color.alpha(solidColor)).toInt()))
    }
}
