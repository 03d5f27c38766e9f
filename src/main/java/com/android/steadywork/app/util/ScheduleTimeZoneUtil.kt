package com.android.steadywork.app.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.TimeZone

/**
 * Schedule times as the server keeps them: wall-clock text ("yyyy-MM-dd HH:mm:ss") in Beijing time. Most are shown
 * in the device's zone; whole-day types and leaves by half days keep their wall clock wherever the device is.
 */
object ScheduleTimeZoneUtil {

    /** Holidays (1), birthdays (4) and anniversaries (7) are whole days whatever their time says. */
    private val wholeDayTypes = setOf(1, 4, 7)

    private val serverZone: ZoneId = ZoneId.of("Asia/Shanghai")
    private val serverFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /**
     * Whether a schedule is shown as all-day: one of the whole-day types, or marked all-day and starting at
     * midnight (an all-day mark on a timed start is not trusted).
     */
    @JvmStatic
    fun isTrustedAllDay(isAllDay: Boolean, startTime: String?, calendarFestivalType: Int): Boolean {
        if (calendarFestivalType in wholeDayTypes) return true
        if (!isAllDay) return false
        val time = startTime.orEmpty().substringAfter(' ', "")
        return time.isEmpty() || time.startsWith("00:00")
    }

    /** Whether the time is shown as the server wrote it (no change of zone). */
    @JvmStatic
    fun preservesServerWallClock(
        calendarFestivalType: Int,
        timeShowType: Int = 0,
        calendarFestivalTypeId: Int = 0,
        name: String? = null,
        meetingName: String? = null,
    ): Boolean = calendarFestivalType in wholeDayTypes ||
        (ScheduleLeaveRecognitionUtil.isLeave(calendarFestivalType, calendarFestivalTypeId, name ?: meetingName) && timeShowType == 1)

    /** The server's wall-clock text as it reads ("yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd"). */
    @JvmStatic
    fun parseServerWallClock(time: String): LocalDateTime {
        val t = time.trim().replace('T', ' ')
        return when {
            t.length <= 10 -> LocalDate.parse(t).atStartOfDay()
            t.length == 16 -> LocalDateTime.parse("$t:00", serverFormat)
            else -> LocalDateTime.parse(t.substring(0, 19), serverFormat)
        }
    }

    /** A server time as the device's local date-time (see the class comment for which keep their wall clock). */
    @JvmStatic
    fun serverTimeToLocalDateTime(
        time: String,
        calendarFestivalType: Int,
        timeShowType: Int,
        calendarFestivalTypeId: Int = 0,
        name: String? = null,
    ): LocalDateTime {
        val wall = parseServerWallClock(time)
        if (preservesServerWallClock(calendarFestivalType, timeShowType, calendarFestivalTypeId, name)) return wall
        return wall.atZone(serverZone).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }

    @JvmStatic
    fun serverTimeToLocalDate(time: String, calendarFestivalType: Int, timeShowType: Int = 0): LocalDate =
        serverTimeToLocalDateTime(time, calendarFestivalType, timeShowType).toLocalDate()

    @JvmStatic
    fun serverTimeToLocalCalendar(time: String, calendarFestivalType: Int, meetingName: String? = null): Calendar {
        val wall = parseServerWallClock(time)
        val local = if (preservesServerWallClock(calendarFestivalType, meetingName = meetingName)) wall
        else wall.atZone(serverZone).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        return Calendar.getInstance().apply { timeInMillis = local.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
    }

    /** The server's wall-clock text read as Beijing time. */
    @JvmStatic
    fun parseServerTimeAsBeijing(time: String): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(serverZone)).apply {
            timeInMillis = parseServerWallClock(time).atZone(serverZone).toInstant().toEpochMilli()
        }

    /** A Calendar of the device whose fields read the wall clock that [instant] shows in [timeZoneIANA]. */
    @JvmStatic
    fun wallClockFromInstant(instant: Instant, timeZoneIANA: String): Calendar {
        val wall = instant.atZone(ZoneId.of(timeZoneIANA)).toLocalDateTime()
        return Calendar.getInstance().apply { timeInMillis = wall.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
    }

    /** Whether the schedule has ended; a blank end never has. */
    @JvmStatic
    fun isServerTimeExpired(endTime: String?, calendarFestivalType: Int, calendarFestivalTypeId: Int, name: String?): Boolean {
        if (endTime.isNullOrBlank()) return false
        val end = runCatching {
            serverTimeToLocalDateTime(endTime, calendarFestivalType, 0, calendarFestivalTypeId, name)
        }.getOrNull() ?: return false
        return end.isBefore(LocalDateTime.now())
    }

    /** Now, for times the user picks. */
    @JvmStatic
    fun nowCalendarForUi(): Calendar = Calendar.getInstance()

    /** A local date-time as the server's wall-clock text (Beijing time). */
    @JvmStatic
    fun localToServerTime(local: LocalDateTime): String =
        local.atZone(ZoneId.systemDefault()).withZoneSameInstant(serverZone).toLocalDateTime().format(serverFormat)

    @JvmStatic
    fun calendarToServerTime(calendar: Calendar): String =
        localToServerTime(LocalDateTime.ofInstant(calendar.toInstant(), ZoneId.systemDefault()))

    /** A local date-time kept as the server's wall clock (whole-day types). */
    @JvmStatic
    fun wallClockText(local: LocalDateTime): String = local.format(serverFormat)
}
