/*
 * Swaps a radio icon between checked and unchecked drawables, and tints only the checked one with
 * the theme's primary color.
 */
package com.dalralia.ext

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import com.workim.test.R
import theme.ThemeColorProvider

/**
 * 设置会议纪要 radio 图标与 tint。
 *
 * - 选中：实心 radio，用 SRC_IN 染成当前主题主色。
 * - 未选中：描边 radio，清除 colorFilter。
 */
fun ImageView.setMinutesRadio(checked: Boolean) {
    setImageResource(
        if (checked) R.drawable.meeting_minutes_radio_checked
        else R.drawable.meeting_minutes_radio_unchecked
    )
    // Clearing the filter when unchecked keeps a reused view from carrying the earlier tint.
    colorFilter = if (checked) {
        val theme = ThemeColorProvider.Companion.getInstance().getThemeColor()
        PorterDuffColorFilter(theme.primaryColor, PorterDuff.Mode.SRC_IN)
    } else null
}
