package com.android.steadywork.app.util

import java.util.Locale

/** Sizes of the app's stored data, as the storage pages show them. */
object DataCleanManager {

    /** [size] bytes in the largest unit that keeps it at 1 or more: "0 B", "512 B", "3.91 KB", "1.5 MB", "2 GB". */
    @JvmStatic
    fun getUnit(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        if (unit == 0) return "$size B"
        val text = String.format(Locale.ROOT, "%.2f", value).trimEnd('0').trimEnd('.')
        return "$text ${units[unit]}"
    }
}
