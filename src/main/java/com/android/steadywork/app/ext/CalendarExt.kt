package com.android.steadywork.app.ext

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.android.steadywork.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

/** The date at 00:00 in the device's zone. */
fun LocalDate.localDateToCalendar(): Calendar =
    Calendar.getInstance().apply { timeInMillis = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }

/** A copy moved up to the next multiple of [minutes] past the hour (seconds dropped); 10:05 gives 10:30 for 30. */
fun Calendar.roundToHighNearestMinutes(minutes: Int): Calendar {
    val copy = clone() as Calendar
    copy.set(Calendar.SECOND, 0)
    copy.set(Calendar.MILLISECOND, 0)
    val remainder = copy.get(Calendar.MINUTE) % minutes
    if (remainder != 0) copy.add(Calendar.MINUTE, minutes - remainder)
    return copy
}

/** A copy moved down to the last multiple of [minutes] past the hour (seconds dropped); 10:25 gives 10:00 for 30. */
fun Calendar.roundToLowNearestMinutes(minutes: Int): Calendar {
    val copy = clone() as Calendar
    copy.set(Calendar.SECOND, 0)
    copy.set(Calendar.MILLISECOND, 0)
    copy.add(Calendar.MINUTE, -(copy.get(Calendar.MINUTE) % minutes))
    return copy
}

/** The text read with [pattern]; throws when it does not match. */
fun String.stringToCalendar(pattern: String): Calendar {
    val date = SimpleDateFormat(pattern, Locale.US).parse(this) ?: throw IllegalArgumentException("not a date: $this")
    return Calendar.getInstance().apply { time = date }
}

/**
 * A page shown above the main screen's bottom tabs keeps clear of the system bar below: the tabs stand under the
 * page, so its bottom padding adds the system bar's inset only when [activity] shows no tab bar.
 */
fun View.applyBottomInsetForMainTab(activity: Activity?) {
    val tabBar = activity?.findViewById<View>(R.id.main_tab_bar)
    val base = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val system = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val tabs = tabBar?.height ?: 0
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, base + if (tabs > 0) 0 else system)
        insets
    }
}
