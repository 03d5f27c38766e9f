package com.android.steadywork.app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Switch

/**
 * A switch whose track takes the theme's colour when on (ThemeSwitchViewBindingAdapter). The platform switch: the
 * AppCompat one reads a colour attribute (lStar) that the app's resources leave out.
 */
class ThemeSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle,
) : Switch(context, attrs, defStyleAttr) {

    fun setTrackOnColor(color: Int) {
        trackTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(color, 0x33000000),
        )
    }
}
