package com.android.steadywork.app.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtil {

    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /** Whether the server time ([SERVER_PATTERN]) lies within the last seven days; false when unreadable. */
    @JvmStatic
    fun isWithinOneWeek(serverTime: String?): Boolean {
        val time = parse(serverTime, SERVER_PATTERN) ?: return false
        val age = System.currentTimeMillis() - time
        return age >= 0 && age < TimeUnit.DAYS.toMillis(7)
    }

    /** [value] read in [inPattern], written in [outPattern]; "" when it cannot be read. */
    @JvmStatic
    fun formatServerTimeToOther(value: String?, inPattern: String, outPattern: String): String {
        val time = parse(value, inPattern) ?: return ""
        return SimpleDateFormat(outPattern, Locale.getDefault()).format(time)
    }

    private fun parse(value: String?, pattern: String): Long? {
        if (value.isNullOrEmpty()) return null
        return runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(value)?.time }.getOrNull()
    }
}
