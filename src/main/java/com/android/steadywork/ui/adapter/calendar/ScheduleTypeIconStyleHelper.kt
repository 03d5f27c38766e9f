package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import android.view.View
import com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/** A schedule type's icon in the calendar's lists. */
object ScheduleTypeIconStyleHelper {

    /** The list the icon is drawn in. */
    const val MONTH_VIEW = 1
    const val DAY_VIEW = 2

    /** A type as shown: its number, and the name and icon of a festival type the server names (none here). */
    class TypeMeta(val calendarFestivalType: Int, val calendarFestivalTypeName: String?, val iconUrl: String?)

    /** The known types 1..7 (and the timeline's 99) have a look of their own; others show as schedules. */
    fun resolveTypeMeta(type: Int, typeId: Int): TypeMeta? =
        if (type in 1..7 || type == 99) TypeMeta(type, null, null) else null

    /** Draws the type's icon on its coloured background; the separate icon view is not needed then. */
    fun bind(
        context: Context,
        holder: BaseViewHolder,
        ivTypeIconBg: ScheduleTitleTypeIconView,
        ivTypeIcon: FastImageView,
        typeMeta: TypeMeta?,
        host: Int,
        calendarFestivalType: Int,
    ) {
        ivTypeIconBg.setIconBackgroundVisible(host == MONTH_VIEW)
        ivTypeIconBg.bindScheduleTypeIconOriginal(
            typeMeta?.calendarFestivalType ?: calendarFestivalType,
            typeMeta?.calendarFestivalTypeName,
            typeMeta?.iconUrl,
        )
        ivTypeIcon.visibility = View.GONE
    }
}
