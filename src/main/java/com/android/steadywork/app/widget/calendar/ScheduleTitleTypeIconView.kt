package com.android.steadywork.app.widget.calendar

import android.content.Context
import android.util.AttributeSet
import com.android.steadywork.app.util.CalendarTypeInfoUtil
import com.android.steadywork.app.util.ShapeViewUtil
import com.yz.fastimage.FastImageView

/** A schedule type's icon, on a rounded background of the type's colour unless that is turned off. */
class ScheduleTitleTypeIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FastImageView(context, attrs) {

    private var backgroundVisible = true
    private var type = 2

    fun setIconBackgroundVisible(visible: Boolean) {
        backgroundVisible = visible
        applyBackground()
    }

    /** Shows the icon of [type]: the festival type's own icon ([iconUrl]) when it has one. */
    fun bindScheduleTypeIconOriginal(type: Int, name: String?, iconUrl: String?) {
        this.type = type
        val icon = CalendarTypeInfoUtil.getScheduleInfo(type, context, name, iconUrl).iconName
        if (icon.startsWith("http://") || icon.startsWith("https://")) setImageUrl(icon) else setImageName(icon)
        contentDescription = CalendarTypeInfoUtil.getScheduleInfo(type, context, name, iconUrl).name
        applyBackground()
    }

    private fun applyBackground() {
        if (backgroundVisible) ShapeViewUtil.applySolid(this, CalendarTypeInfoUtil.typeColor(type), 5f) else background = null
    }
}
