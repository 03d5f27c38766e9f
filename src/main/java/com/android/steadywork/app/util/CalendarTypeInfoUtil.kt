package com.android.steadywork.app.util

import android.graphics.Color
import com.yz.fastimage.FastImageView

object CalendarTypeInfoUtil {

    /** Colours of the schedule types 1..7 (holiday, schedule, to-do, birthday, leave, meeting, anniversary). */
    private val typeColors = mapOf(
        1 to "#F97316", 2 to "#327EDC", 3 to "#10B981", 4 to "#EC4899", 5 to "#8B5CF6", 6 to "#0EA5E9", 7 to "#F59E0B",
    )

    /**
     * Shows a schedule type's icon: [iconNameOrUrl] names a bundled image or is the icon's URL; it sits on a
     * rounded ([radiusDp]) background in the type's colour.
     */
    @JvmStatic
    fun applyScheduleTypeIconStyle(view: FastImageView, type: Int, iconNameOrUrl: String, radiusDp: Float) {
        if (iconNameOrUrl.startsWith("http://") || iconNameOrUrl.startsWith("https://")) {
            view.setImageUrl(iconNameOrUrl)
        } else {
            view.setImageName(iconNameOrUrl)
        }
        ShapeViewUtil.applySolid(view, Color.parseColor(typeColors[type] ?: "#999999"), radiusDp)
    }
}
