package com.android.steadywork.app.util

import android.content.Context
import android.graphics.Color
import com.android.steadywork.R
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

    /** A schedule type's name and icon: the name the server gave (a festival type's own), else the type's. */
    class ScheduleTypeInfo(val name: String, val iconName: String)

    private val typeNames = mapOf(
        1 to R.string.schedule_type_holiday, 2 to R.string.schedule_type_schedule, 3 to R.string.schedule_type_todo,
        4 to R.string.schedule_type_birthday, 5 to R.string.schedule_type_leave, 6 to R.string.schedule_type_meeting,
        7 to R.string.schedule_type_anniversary,
    )

    private val typeIcons = mapOf(
        1 to "schedule_type_icon_holiday.png", 2 to "schedule_type_icon_schedule.png", 3 to "schedule_type_icon_todo.png",
        4 to "schedule_type_icon_birthday.png", 5 to "schedule_type_icon_leave.png", 6 to "schedule_type_icon_meeting.png",
        7 to "schedule_type_icon_remember_day.png",
    )

    @JvmStatic
    fun getScheduleInfo(type: Int, context: Context, name: String?, iconUrl: String?): ScheduleTypeInfo =
        ScheduleTypeInfo(
            name?.takeIf { it.isNotBlank() } ?: context.getString(typeNames[type] ?: R.string.schedule_type_schedule),
            iconUrl?.takeIf { it.isNotBlank() } ?: typeIcons[type] ?: typeIcons.getValue(2),
        )

    /** The type's colour ("#RRGGBB"). */
    @JvmStatic
    fun typeColor(type: Int): Int = Color.parseColor(typeColors[type] ?: "#999999")
}
