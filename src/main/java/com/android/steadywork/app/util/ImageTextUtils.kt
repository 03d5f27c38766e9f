package com.android.steadywork.app.util

import android.graphics.Color

object ImageTextUtils {

    /** "#RRGGBB" (or "#AARRGGBB") at 35% opacity, as "#AARRGGBB"; text that is no colour comes back as it is. */
    @JvmStatic
    fun add35PercentAlpha(colorHex: String): String {
        val color = runCatching { Color.parseColor(colorHex) }.getOrNull() ?: return colorHex
        return String.format("#%08X", (color and 0x00FFFFFF) or ((0.35f * 255).toInt() shl 24))
    }
}
