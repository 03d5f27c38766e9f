// Stand-in for the calendar and meeting-room part of the app's backend (the maker's servers, which can't be had
// here): calendars, schedules (repeating ones listed once per occurrence), answers to invitations, to-do states,
// busy times, meeting rooms with their bookings and meetings' minutes, all kept in memory. BackendServer hands it
// the api/calendar/, api/meeting/room/ and api/meeting/minutes/ paths.
package backend

import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.dalralia.data.model.MeetingMinutesCardModel
import com.dalralia.data.model.MeetingMinutesDraft
import com.dalralia.data.model.MeetingMinutesPermissionReq
import com.dalralia.data.model.MeetingMinutesSaveReq
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Every request goes through answer, which picks the handler by path alone (the method is
 * ignored), reads a blank body as an empty object, and returns 200 with data, 400 with a message,
 * 403 or 404. Schedule lists, busy times and room bookings all expand the schedules through
 * occurrences. It steps each schedule from its own start by its repeat code (0 once, 1 and 5 daily
 * with 5 skipping weekends, 2 weekly, 3 monthly, any other yearly). copyAt hands out Gson
 * round-trip copies, so callers never touch the stored schedules. create and update run check
 * before filling organizer, colour and room name, and minutes detail obeys what permission/save
 * stored.
 */
class CalendarBackend(
    /** The logged-in user the server answers for, and the tenant they work in. */
    val myUserId: Long = BackendServer.MY_USER_ID,
    val myTenantId: Int = 1,
    /** The user's name, as their card gives it. */
    val myName: String,
) {
    private val gson = Gson()
    private val ids = AtomicLong(100)
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val bookingFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private val zone = ZoneId.of("Asia/Shanghai")

    val calendars: MutableList<CalendarBean> = mutableListOf(
        CalendarBean().apply {
            calendarId = 1; tenantId = myTenantId; name = "My calendar"; color = "#327EDC"; creator = myUserId
        },
    )
    /** The schedules; at first two meetings the user held (MeetingBackend keeps their transcripts). */
    val schedules: MutableList<ScheduleEventBean.Schedule> = mutableListOf(
        pastMeeting("m1", "Quarterly review", 1),
        pastMeeting("m2", "Launch debrief", 2),
    )
    val rooms: MutableList<MeetingRoomBean> = mutableListOf(
        MeetingRoomBean().apply { id = 1; tenantId = myTenantId; name = "Room A"; capacity = 8 },
        MeetingRoomBean().apply { id = 2; tenantId = myTenantId; name = "Room B"; capacity = 20 },
    )

    /** Bookings not made through a schedule, by room id. */
    val roomBookings: MutableMap<Long, MutableList<MeetingRoomBean.RoomOccupationsBean>> = mutableMapOf()

    /** Meetings' minutes, by the meeting's schedule id. */
    val minutes: MutableMap<String, MeetingMinutesCardModel> = mutableMapOf()

    /** Meetings' minutes as written, by the meeting's schedule id. */
    val minutesText: MutableMap<String, MeetingMinutesDraft> = mutableMapOf()

    /** Who may read each meeting's minutes (a permission name), and the members named when SPECIFIED. */
    val minutesViewers: MutableMap<String, MeetingMinutesPermissionReq> = mutableMapOf()

    fun handles(path: String): Boolean =
        path.startsWith("api/calendar/") || path.startsWith("api/meeting/room/") || path.startsWith("api/meeting/minutes/")

    /** The answer to one request: (code, message, data). */
    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: String): Triple<Int, String, Any?> {
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        return when (path) {
            "api/calendar/schedule/list" -> ok(ScheduleEventBean().apply {
                list = occurrences(LocalDate.parse(query.getValue("startDate")), LocalDate.parse(query.getValue("endDate")))
                    .map { it.second }.toMutableList()
            })
            "api/calendar/schedule/detail" -> find(json)?.let { ok(it) } ?: fail("No such schedule")
            "api/calendar/schedule/create" -> create(gson.fromJson(body, ScheduleEventBean.Schedule::class.java))
            "api/calendar/schedule/update" -> update(gson.fromJson(body, ScheduleEventBean.Schedule::class.java))
            "api/calendar/schedule/delete" -> {
                val removed = schedules.removeIf { it.scheduleId == json.get("scheduleId")?.asString }
                if (removed) ok(null) else fail("No such schedule")
            }
            "api/calendar/schedule/reply" -> reply(json)
            "api/calendar/list" -> ok(calendars)
            "api/calendar/save" -> saveCalendar(gson.fromJson(body, CalendarBean::class.java))
            "api/calendar/delete" -> {
                val id = query["calendarId"]?.toLongOrNull()
                if (id == null || calendars.none { it.calendarId == id }) fail("No such calendar")
                else {
                    calendars.removeIf { it.calendarId == id }
                    schedules.removeIf { it.calendarId == id }
                    ok(null)
                }
            }
            "api/calendar/busy/list" -> ok(busy(query["userIds"].orEmpty().split(",").mapNotNull { it.toLongOrNull() }.toSet(), LocalDate.parse(query.getValue("date"))))
            "api/meeting/room/list" -> {
                val tenant = query["tenantId"]?.toIntOrNull()
                val date = LocalDate.parse(query.getValue("date"))
                ok(rooms.filter { it.tenantId == tenant }.map { room -> roomWithBookings(room, date) })
            }
            "api/meeting/minutes/card" -> ok(minutes[query["scheduleId"].orEmpty()])
            "api/meeting/minutes/detail" -> {
                val id = query["scheduleId"].orEmpty()
                val s = schedules.find { it.scheduleId == id }
                val viewers = minutesViewers[id]
                val mayRead = s == null || s.organizer == myUserId || when (viewers?.permission) {
                    "ORGANIZER_ONLY" -> false
                    "SPECIFIED" -> myUserId.toString() in viewers.userIds
                    else -> s.members.orEmpty().any { it.userId == myUserId }
                }
                if (mayRead) ok(minutesText[id]) else Triple(403, "You may not read these minutes", null)
            }
            "api/meeting/minutes/save" -> saveMinutes(gson.fromJson(body, MeetingMinutesSaveReq::class.java))
            "api/meeting/minutes/permission" -> ok(minutesViewers[query["scheduleId"].orEmpty()]?.permission ?: "FULL_ATTENDEE")
            "api/meeting/minutes/permission/save" -> {
                val req = gson.fromJson(body, MeetingMinutesPermissionReq::class.java)
                val s = schedules.find { it.scheduleId == req.scheduleId }
                when {
                    s == null -> fail("No such schedule")
                    s.organizer != myUserId -> Triple(403, "Only the organizer decides who reads the minutes", null)
                    else -> ok(null).also { minutesViewers[req.scheduleId] = req }
                }
            }
            else -> Triple(404, "No such endpoint: $path", null)
        }
    }

    /** Keeps the minutes a member wrote, and their card: draft (1) or published (2), by whom and when. */
    private fun saveMinutes(req: MeetingMinutesSaveReq): Triple<Int, String, Any?> {
        val s = schedules.find { it.scheduleId == req.scheduleId } ?: return fail("No such schedule")
        if (req.draft.subject.isBlank()) return fail("The minutes need a subject")
        minutesText[req.scheduleId] = req.draft
        minutes[req.scheduleId] = MeetingMinutesCardModel().apply {
            scheduleId = req.scheduleId
            status = req.status
            updaterIsOrganizer = s.organizer == myUserId
            updaterName = s.members.orEmpty().find { it.userId == myUserId }?.nickName ?: "User $myUserId"
            updateTime = LocalDateTime.now(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        }
        return ok(null)
    }

    /** A meeting the user organized [daysAgo] days ago at this hour, for an hour, with two colleagues who came. */
    private fun pastMeeting(id: String, title: String, daysAgo: Long) = ScheduleEventBean.Schedule().apply {
        val start = LocalDateTime.now(zone).minusDays(daysAgo).truncatedTo(ChronoUnit.HOURS)
        scheduleId = id
        calendarId = 1
        name = title
        calendarFestivalType = 6
        color = calendars.first().color
        startTime = start.format(format)
        endTime = start.plusHours(1).format(format)
        organizer = myUserId
        organizerTenantId = myTenantId
        creator = myUserId
        members = mutableListOf(
            ScheduleEventBean.Member().apply { userId = myUserId; tenantId = myTenantId; nickName = myName; isOrganizer = true; status = 1 },
            ScheduleEventBean.Member().apply { userId = 2002; tenantId = myTenantId; nickName = "Bob Lim"; sort = 1; status = 1 },
            ScheduleEventBean.Member().apply { userId = 2003; tenantId = myTenantId; nickName = "Cara Ng"; sort = 2; status = 1 },
        )
    }

    private fun ok(data: Any?) = Triple(200, "", data)
    private fun fail(msg: String) = Triple(400, msg, null)

    private fun time(text: String): LocalDateTime = LocalDateTime.parse(text.trim().let { if (it.length == 10) "$it 00:00:00" else it }, format)

    /** Each occurrence of each schedule that overlaps [from]..[to], as (start, the schedule at that start). */
    private fun occurrences(from: LocalDate, to: LocalDate): List<Pair<LocalDateTime, ScheduleEventBean.Schedule>> {
        val out = mutableListOf<Pair<LocalDateTime, ScheduleEventBean.Schedule>>()
        val windowStart = from.atStartOfDay()
        val windowEnd = to.plusDays(1).atStartOfDay()
        for (s in schedules) {
            val start = time(s.startTime)
            val length = Duration.between(start, time(s.endTime))
            val repeatEnd = s.repeatEndTime?.takeIf { it.isNotBlank() }?.let { time(it) }
            var occurrence = start
            var n = 0L
            while (occurrence.isBefore(windowEnd) && (repeatEnd == null || !occurrence.isAfter(repeatEnd))) {
                val end = occurrence.plus(length)
                val inWindow = end.isAfter(windowStart) || (end == occurrence && !occurrence.isBefore(windowStart))
                if (inWindow && !(s.repeat == 5 && occurrence.dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY))) {
                    out += occurrence to copyAt(s, occurrence, end)
                }
                if (s.repeat == 0) break
                n++
                occurrence = when (s.repeat) {
                    1, 5 -> start.plusDays(n)
                    2 -> start.plusWeeks(n)
                    3 -> start.plusMonths(n)
                    else -> start.plusYears(n)
                }
            }
        }
        return out.sortedBy { it.first }
    }

    private fun copyAt(s: ScheduleEventBean.Schedule, start: LocalDateTime, end: LocalDateTime): ScheduleEventBean.Schedule =
        gson.fromJson(gson.toJson(s), ScheduleEventBean.Schedule::class.java).apply {
            startTime = start.format(format)
            endTime = end.format(format)
            isOrganizer = organizer == myUserId
            members?.find { it.userId == myUserId }?.let { me -> if (calendarFestivalType == 3 && me.todoStatus == 1) todoStatus = 1 }
        }

    private fun find(json: JsonObject): ScheduleEventBean.Schedule? {
        val s = schedules.find { it.scheduleId == json.get("scheduleId")?.asString } ?: return null
        val at = json.get("startTime")?.asString?.takeIf { it.isNotBlank() }?.let { time(it) } ?: time(s.startTime)
        return copyAt(s, at, at.plus(Duration.between(time(s.startTime), time(s.endTime))))
    }

    private fun check(s: ScheduleEventBean.Schedule): String? = when {
        s.name.isNullOrBlank() && s.calendarFestivalType != 4 -> "A title is needed"
        runCatching { time(s.startTime); time(s.endTime) }.isFailure -> "Bad time"
        time(s.endTime).isBefore(time(s.startTime)) -> "The end is before the start"
        calendars.none { it.calendarId == s.calendarId } -> "No such calendar"
        s.meetingRoomId != 0L && rooms.none { it.id == s.meetingRoomId } -> "No such meeting room"
        else -> null
    }

    private fun create(s: ScheduleEventBean.Schedule): Triple<Int, String, Any?> {
        check(s)?.let { return fail(it) }
        s.scheduleId = ids.incrementAndGet().toString()
        s.organizer = myUserId
        s.organizerTenantId = myTenantId
        s.creator = myUserId
        s.color = calendars.first { it.calendarId == s.calendarId }.color
        val members = s.members ?: mutableListOf()
        if (members.none { it.userId == myUserId }) {
            members.add(0, ScheduleEventBean.Member().apply { userId = myUserId; tenantId = myTenantId; nickName = myName })
        }
        members.forEachIndexed { i, m ->
            m.sort = i
            m.isOrganizer = m.userId == myUserId
            if (m.isOrganizer) m.status = 1
        }
        s.members = members
        s.meetingRoomName = rooms.find { it.id == s.meetingRoomId }?.name
        schedules += s
        return ok(copyAt(s, time(s.startTime), time(s.endTime)))
    }

    private fun update(s: ScheduleEventBean.Schedule): Triple<Int, String, Any?> {
        val index = schedules.indexOfFirst { it.scheduleId == s.scheduleId }
        if (index < 0) return fail("No such schedule")
        if (schedules[index].organizer != myUserId) return fail("Only the organizer can change it")
        check(s)?.let { return fail(it) }
        val old = schedules[index]
        s.organizer = old.organizer
        s.organizerTenantId = old.organizerTenantId
        s.creator = old.creator
        s.color = calendars.first { it.calendarId == s.calendarId }.color
        s.members = s.members ?: old.members
        s.meetingRoomName = rooms.find { it.id == s.meetingRoomId }?.name
        schedules[index] = s
        return ok(copyAt(s, time(s.startTime), time(s.endTime)))
    }

    private fun reply(json: JsonObject): Triple<Int, String, Any?> {
        val s = schedules.find { it.scheduleId == json.get("scheduleId")?.asString } ?: return fail("No such schedule")
        val status = json.get("status")?.asInt ?: 0
        val me = s.members?.find { it.userId == myUserId } ?: return fail("Not a member")
        if (json.get("type")?.asString == "todo") {
            me.todoStatus = status
            s.todoStatus = if (s.members.orEmpty().all { it.todoStatus == 1 }) 1 else 0
        } else {
            me.status = status
        }
        return find(json)?.let { ok(it) } ?: fail("No such schedule")
    }

    private fun saveCalendar(c: CalendarBean): Triple<Int, String, Any?> {
        if (c.name.isBlank()) return fail("A name is needed")
        if (c.calendarId == 0L) {
            c.calendarId = ids.incrementAndGet()
            c.creator = myUserId
            calendars += c
        } else {
            val index = calendars.indexOfFirst { it.calendarId == c.calendarId }
            if (index < 0) return fail("No such calendar")
            c.creator = calendars[index].creator
            calendars[index] = c
            schedules.filter { it.calendarId == c.calendarId }.forEach { it.color = c.color }
        }
        return ok(c)
    }

    private fun busy(userIds: Set<Long>, date: LocalDate): BusyListBean = BusyListBean().apply {
        occurrences(date, date).forEach { (_, s) ->
            if (s.busyType != 0) return@forEach
            val people = (s.members.orEmpty().map { it.userId } + s.organizer).toSet()
            people.filter { it in userIds }.forEach { id ->
                list += BusyListBean.UserBusy(s.startTime, s.endTime, s.calendarFestivalType, s.name.orEmpty(), id)
            }
        }
    }

    private fun roomWithBookings(room: MeetingRoomBean, date: LocalDate): MeetingRoomBean = MeetingRoomBean().apply {
        id = room.id
        tenantId = room.tenantId
        name = room.name
        capacity = room.capacity
        val fromSchedules = occurrences(date, date).map { it.second }.filter { it.meetingRoomId == room.id }.map { s ->
            MeetingRoomBean.RoomOccupationsBean().apply {
                startTime = booking(time(s.startTime))
                endTime = booking(time(s.endTime))
                createdBy = s.organizer
                createdByName = s.members?.find { it.userId == s.organizer }?.nickName.orEmpty()
            }
        }
        val others = roomBookings[room.id].orEmpty().filter { b ->
            val start = LocalDateTime.parse(b.startTime, bookingFormat).toLocalDate()
            val end = LocalDateTime.parse(b.endTime, bookingFormat).toLocalDate()
            !date.isBefore(start) && !date.isAfter(end)
        }
        roomOccupations = (fromSchedules + others).sortedBy { it.startTime }.toMutableList()
    }

    /** A server wall-clock time as a booking's time text. */
    fun booking(time: LocalDateTime): String = time.atZone(zone).format(bookingFormat)
}
