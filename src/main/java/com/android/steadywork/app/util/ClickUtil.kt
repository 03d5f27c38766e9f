package com.android.steadywork.app.util

import android.os.SystemClock

/** Drops a tap that follows the previous one too closely. */
object ClickUtil {
    private const val MIN_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    /** True when this tap comes within 500 ms after the last one let through (a clock that restarted lets it through). */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS) {
            return true
        }
        lastClickTime = now
        return false
    }
}
