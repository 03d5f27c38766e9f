// Stand-in for the app backend's workspace and attendance service (the maker's own server, which can't be had
// here): the enterprise's applications, the attendance rules, the members' punches, their applications and leave,
// kept in memory, and the statistics worked out from them. BackendServer serves it under api/workspace/ and
// api/attendance/.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class AttendanceStore(val today: LocalDate = LocalDate.now()) {

    class Rule(val id: Int, val name: String, val start: LocalTime, val end: LocalTime)

    class Member(val userId: Int, val userName: String, val orgNames: String, val ruleId: Int, val picture: String = "")

    /** One day's two punches of a member; a null time is a punch not made. */
    class Punch(
        val recordId: Int, val userId: Int, val date: LocalDate, val start: LocalTime?, val end: LocalTime?,
        val startMethod: Int = METHOD_GPS, val endMethod: Int = METHOD_GPS,
        val startRecordType: Int = RECORD_NORMAL, val offRecordType: Int = RECORD_NORMAL,
    )

    /** An attendance application; a leave ([TYPE_LEAVE]) that is approved makes its days leave days. */
    class Application(
        val id: Int, val userId: Int, val type: Int, val leaveType: Int, val startDate: LocalDate,
        val endDate: LocalDate, var status: Int, val reason: String,
    )

    class App(val applicationType: Int, val workIcon: String, var unReadCount: Int)

    val rules = mutableListOf(
        Rule(1, "Standard", LocalTime.of(9, 0), LocalTime.of(18, 0)),
        Rule(2, "Early shift", LocalTime.of(7, 0), LocalTime.of(16, 0)),
    )
    val members = mutableListOf(
        Member(ME, "Alex Tan", "Product", 1),
        Member(2, "Alice Tan", "Product", 1),
        Member(3, "Bob Lee", "Sales", 1),
        Member(4, "Carol Ng", "Sales", 1),
        Member(5, "David Ong", "Support", 2),
    )
    val punches = mutableListOf<Punch>()
    val applications = mutableListOf<Application>()

    /** The workspace's applications in the order the user keeps them. */
    val apps = mutableListOf(
        App(APP_ATTENDANCE, "workspace_app_attendance.png", 3),
        App(APP_SCHEDULE, "workspace_app_schedule.png", 0),
        App(APP_APPROVAL, "workspace_app_approval.png", 120),
        App(APP_NOTICE, "workspace_app_notice.png", 0),
        App(APP_VOTE, "workspace_app_vote.png", 5),
    )

    /** Users who have turned the attendance application on. */
    val enabledUsers = mutableSetOf<Int>()

    init {
        // Two months of history, the same pattern for every run relative to today.
        var recordId = 1
        for (d in 0..62) {
            val date = today.minusDays(d.toLong())
            fun punch(userId: Int, start: LocalTime?, end: LocalTime?, startType: Int = RECORD_NORMAL) {
                punches += Punch(recordId++, userId, date, start, end, startRecordType = startType)
            }
            if (d != 2) punch(ME, if (d % 5 == 1) t(9, 20) else t(8, 55), if (d % 7 == 3) null else t(18, 5))
            punch(2, t(8, 50), t(18, 10))
            punch(3, t(9, 15), if (d % 4 == 0) t(17, 40) else t(18, 0))
            if (d % 6 != 5) punch(4, t(8, 58), t(18, 2), if (d % 10 == 4) RECORD_SUPPLEMENT else RECORD_NORMAL)
            if (d != 1) punch(5, t(6, 55), t(16, 2))
        }
        applications += Application(1, ME, TYPE_LEAVE, LEAVE_ANNUAL, today.minusDays(2), today.minusDays(2), STATUS_APPROVED, "Family matters")
        applications += Application(2, ME, TYPE_OVERTIME, 0, today.minusDays(6), today.minusDays(6), STATUS_PENDING, "Release night")
        applications += Application(3, ME, TYPE_OUT, 0, today.minusDays(9), today.minusDays(9), STATUS_REJECTED, "Client visit")
        applications += Application(4, 5, TYPE_LEAVE, LEAVE_SICK, today.minusDays(1), today.minusDays(1), STATUS_APPROVED, "Flu")
    }

    private fun t(h: Int, m: Int) = LocalTime.of(h, m)

    fun rule(id: Int): Rule = rules.first { it.id == id }

    private fun leaveOn(userId: Int, date: LocalDate): Application? = applications.firstOrNull {
        it.userId == userId && it.type == TYPE_LEAVE && it.status == STATUS_APPROVED && !date.isBefore(it.startDate) && !date.isAfter(it.endDate)
    }

    /** A member's counts for one day, worked out from the rule, the punches and the leave. */
    class DayCounts(val member: Member, val date: LocalDate, val punch: Punch?, val recordId: Int) {
        var late = 0; var lateMins = 0; var early = 0; var earlyMins = 0; var lack = 0; var absent = 0; var leave = 0
        val abnormal: Int get() = late + early + lack + absent
    }

    fun dayCounts(member: Member, date: LocalDate): DayCounts {
        val punch = punches.firstOrNull { it.userId == member.userId && it.date == date }
        // A day after today has no record yet.
        val counts = DayCounts(member, date, punch, if (date.isAfter(today)) 0 else punch?.recordId ?: (date.toEpochDay().toInt() * 10 + member.userId))
        if (date.isAfter(today)) return counts
        val rule = rule(member.ruleId)
        if (leaveOn(member.userId, date) != null) counts.leave = 1
        val start = punch?.start
        val end = punch?.end
        when {
            start == null && end == null -> if (counts.leave == 0) counts.absent = 1
            start == null || end == null -> counts.lack = 1
        }
        if (start != null && start.isAfter(rule.start)) {
            counts.late = 1
            counts.lateMins = ChronoUnit.MINUTES.between(rule.start, start).toInt()
        }
        if (end != null && end.isBefore(rule.end)) {
            counts.early = 1
            counts.earlyMins = ChronoUnit.MINUTES.between(end, rule.end).toInt()
        }
        return counts
    }

    private fun days(start: LocalDate, end: LocalDate): List<LocalDate> {
        val last = if (end.isAfter(today)) today else end
        val out = mutableListOf<LocalDate>()
        var d = start
        while (!d.isAfter(last)) {
            out += d
            d = d.plusDays(1)
        }
        return out
    }

    /** Whether counts of one member (over a period) fall under the option: 0 all, 1 normal, 2 late, 3 early, 4 missing, 5 absent. */
    private fun matches(option: Int, late: Int, early: Int, lack: Int, absent: Int): Boolean = when (option) {
        OPTION_NORMAL -> late + early + lack + absent == 0
        OPTION_LATE -> late > 0
        OPTION_EARLY -> early > 0
        OPTION_MISSING -> lack > 0
        OPTION_ABSENT -> absent > 0
        else -> true
    }

    private fun detailJson(member: Member, list: List<DayCounts>, date: LocalDate?): JsonObject = JsonObject().apply {
        val punch = list.singleOrNull()?.punch
        addProperty("userId", member.userId)
        addProperty("userName", member.userName)
        addProperty("picture", member.picture)
        addProperty("orgNames", member.orgNames)
        addProperty("clockInRuleName", rule(member.ruleId).name)
        date?.let { addProperty("date", it.format(DATE)) }
        addProperty("recordId", if (list.size == 1) list[0].recordId else list.count { it.recordId > 0 })
        addProperty("latelyNum", list.sumOf { it.late })
        addProperty("latelyMins", list.sumOf { it.lateMins })
        addProperty("earlyNum", list.sumOf { it.early })
        addProperty("earlyMins", list.sumOf { it.earlyMins })
        addProperty("lackNum", list.sumOf { it.lack })
        addProperty("absenteeismNum", list.sumOf { it.absent })
        addProperty("leaveNum", list.sumOf { it.leave })
        addProperty("abnormalNum", list.sumOf { it.abnormal })
        addProperty("startWorkRecordType", punch?.startRecordType ?: RECORD_NORMAL)
        addProperty("offWorkRecordType", punch?.offRecordType ?: RECORD_NORMAL)
        punch?.start?.let { addProperty("startTime", it.format(TIME)) }
        punch?.end?.let { addProperty("endTime", it.format(TIME)) }
    }

    private fun teamMembers(ruleId: Int, keyword: String?): List<Member> = members.filter {
        (ruleId <= 0 || it.ruleId == ruleId) && (keyword.isNullOrEmpty() || it.userName.contains(keyword, true))
    }

    /** The members' rows for a period: each member's counts over it, those under the option. */
    fun teamPunch(start: LocalDate, end: LocalDate, option: Int, ruleId: Int, keyword: String?): JsonArray {
        val out = JsonArray()
        for (member in teamMembers(ruleId, keyword)) {
            val list = days(start, end).map { dayCounts(member, it) }
            if (!matches(option, list.sumOf { it.late }, list.sumOf { it.early }, list.sumOf { it.lack }, list.sumOf { it.absent })) continue
            out.add(detailJson(member, list, if (start == end) start else null))
        }
        return out
    }

    /** How many members should attend, and how many were normal, late, early, missing, absent or on leave. */
    fun teamSummary(start: LocalDate, end: LocalDate, ruleId: Int): JsonObject {
        val rows = teamMembers(ruleId, null).map { m -> days(start, end).map { dayCounts(m, it) } }
        return JsonObject().apply {
            addProperty("shouldNum", rows.size)
            addProperty("normalNum", rows.count { r -> r.sumOf { it.abnormal } == 0 })
            addProperty("latelyNum", rows.count { r -> r.any { it.late > 0 } })
            addProperty("earlyNum", rows.count { r -> r.any { it.early > 0 } })
            addProperty("lackNum", rows.count { r -> r.any { it.lack > 0 } })
            addProperty("absenteeismNum", rows.count { r -> r.any { it.absent > 0 } })
            addProperty("leaveNum", rows.count { r -> r.any { it.leave > 0 } })
        }
    }

    /** The members' approved leave overlapping a period, of one leave type (0 every type). */
    fun teamLeave(start: LocalDate, end: LocalDate, leaveType: Int, ruleId: Int, keyword: String?): JsonArray {
        val out = JsonArray()
        val team = teamMembers(ruleId, keyword)
        for (a in applications) {
            val member = team.firstOrNull { it.userId == a.userId } ?: continue
            if (a.type != TYPE_LEAVE || a.status != STATUS_APPROVED) continue
            if (leaveType > 0 && a.leaveType != leaveType) continue
            if (a.endDate.isBefore(start) || a.startDate.isAfter(end)) continue
            out.add(JsonObject().apply {
                addProperty("userId", member.userId)
                addProperty("userName", member.userName)
                addProperty("picture", member.picture)
                addProperty("orgNames", member.orgNames)
                addProperty("clockInRuleName", rule(member.ruleId).name)
                addProperty("leaveType", a.leaveType)
                addProperty("startDate", a.startDate.format(DATE))
                addProperty("endDate", a.endDate.format(DATE))
                addProperty("days", ChronoUnit.DAYS.between(a.startDate, a.endDate).toInt() + 1)
            })
        }
        return out
    }

    /** A member's day rows over a period, those under the option (0: every day with a record). */
    fun personRecords(userId: Int, start: LocalDate, end: LocalDate, option: Int): JsonArray {
        val member = members.first { it.userId == userId }
        val out = JsonArray()
        for (date in days(start, end).reversed()) {
            val c = dayCounts(member, date)
            if (matches(option, c.late, c.early, c.lack, c.absent)) out.add(detailJson(member, listOf(c), date))
        }
        return out
    }

    /** The user's own counts over a period. */
    fun mineRange(userId: Int, start: LocalDate, end: LocalDate): JsonObject {
        val member = members.first { it.userId == userId }
        val list = days(start, end).map { dayCounts(member, it) }
        return JsonObject().apply {
            addProperty("attendanceDays", list.count { it.punch?.start != null || it.punch?.end != null })
            addProperty("normalDays", list.count { it.abnormal == 0 })
            addProperty("abnormalDays", list.count { it.abnormal > 0 })
            addProperty("latelyNum", list.sumOf { it.late })
            addProperty("earlyNum", list.sumOf { it.early })
            addProperty("lackNum", list.sumOf { it.lack })
            addProperty("absenteeismNum", list.sumOf { it.absent })
            addProperty("leaveDays", list.sumOf { it.leave })
        }
    }

    /** The user's one day: the rule, the two punches with their state, the leave of the day. */
    fun mineDay(userId: Int, date: LocalDate): JsonObject {
        val member = members.first { it.userId == userId }
        val rule = rule(member.ruleId)
        val c = dayCounts(member, date)
        return JsonObject().apply {
            addProperty("date", date.format(DATE))
            addProperty("ruleName", rule.name)
            addProperty("workTime", rule.start.format(TIME) + "-" + rule.end.format(TIME))
            addProperty("recordId", c.recordId)
            add("punches", JsonArray().apply {
                if (c.recordId > 0) {
                    add(punchJson(1, c.punch?.start, c.punch?.startMethod, c.punch?.startRecordType, if (c.late > 0) PUNCH_LATE else PUNCH_NORMAL, c.lateMins))
                    add(punchJson(2, c.punch?.end, c.punch?.endMethod, c.punch?.offRecordType, if (c.early > 0) PUNCH_EARLY else PUNCH_NORMAL, c.earlyMins))
                }
            })
            add("holidays", JsonArray().apply {
                leaveOn(userId, date)?.let { add(applicationJson(it)) }
            })
        }
    }

    private fun punchJson(index: Int, time: LocalTime?, method: Int?, recordType: Int?, status: Int, mins: Int) = JsonObject().apply {
        addProperty("index", index)
        time?.let { addProperty("time", it.format(TIME)) }
        addProperty("method", method ?: METHOD_GPS)
        addProperty("recordType", recordType ?: RECORD_NORMAL)
        addProperty("status", if (time == null) PUNCH_MISSING else status)
        addProperty("mins", mins)
    }

    fun applicationJson(a: Application) = JsonObject().apply {
        addProperty("id", a.id)
        addProperty("type", a.type)
        addProperty("leaveType", a.leaveType)
        addProperty("startDate", a.startDate.format(DATE))
        addProperty("endDate", a.endDate.format(DATE))
        addProperty("status", a.status)
        addProperty("reason", a.reason)
    }

    /** The user's applications, newest first. */
    fun myApplications(userId: Int): JsonArray =
        JsonArray().apply { applications.filter { it.userId == userId }.sortedByDescending { it.startDate }.forEach { add(applicationJson(it)) } }

    fun status(userId: Int): JsonObject = JsonObject().apply {
        val member = members.first { it.userId == userId }
        addProperty("enabled", userId in enabledUsers)
        addProperty("ruleName", rule(member.ruleId).name)
    }

    fun rulesJson(): JsonArray = JsonArray().apply {
        rules.forEach { r ->
            add(JsonObject().apply {
                addProperty("id", r.id)
                addProperty("name", r.name)
                addProperty("workTime", r.start.format(TIME) + "-" + r.end.format(TIME))
            })
        }
    }

    fun appsJson(): JsonArray = JsonArray().apply {
        apps.forEach { a ->
            add(JsonObject().apply {
                addProperty("applicationType", a.applicationType)
                addProperty("workIcon", a.workIcon)
                addProperty("unReadCount", a.unReadCount)
            })
        }
    }

    /** Puts the applications in the order of [types]; types it doesn't hold are left out, those left out keep their place at the end. */
    fun sortApps(types: List<Int>) {
        val sorted = types.mapNotNull { t -> apps.firstOrNull { it.applicationType == t } }.distinct()
        val rest = apps.filter { it !in sorted }
        apps.clear()
        apps += sorted + rest
    }

    /** Answers one request under api/workspace/ or api/attendance/, or null when it is none of these. */
    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject?): JsonElement? {
        fun date(name: String) = LocalDate.parse(query.getValue(name), DATE)
        fun int(name: String) = query[name]?.toIntOrNull() ?: 0
        return when ("$method $path") {
            "GET api/workspace/apps" -> appsJson()
            "POST api/workspace/apps/sort" -> {
                sortApps(body?.getAsJsonArray("types")?.map { it.asInt }.orEmpty())
                appsJson()
            }
            "GET api/attendance/status" -> status(ME)
            "POST api/attendance/enable" -> {
                enabledUsers += ME
                status(ME)
            }
            "GET api/attendance/rules" -> rulesJson()
            "GET api/attendance/applications" -> myApplications(ME)
            "GET api/attendance/mine/day" -> mineDay(ME, date("date"))
            "GET api/attendance/mine/range" -> mineRange(ME, date("start"), date("end"))
            "GET api/attendance/person/records" ->
                personRecords(int("userId").takeIf { it > 0 } ?: ME, date("start"), date("end"), int("option"))
            "GET api/attendance/team/summary" -> teamSummary(date("start"), date("end"), int("ruleId"))
            "GET api/attendance/team/punch" -> teamPunch(date("start"), date("end"), int("option"), int("ruleId"), query["keyword"])
            "GET api/attendance/team/leave" -> teamLeave(date("start"), date("end"), int("leaveType"), int("ruleId"), query["keyword"])
            else -> null
        }
    }

    companion object {
        /** The logged-in user of the app, as the cards give them. */
        const val ME = BackendServer.MY_USER_ID.toInt()

        val DATE: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        const val APP_SCHEDULE = 1
        const val APP_ATTENDANCE = 2
        const val APP_APPROVAL = 3
        const val APP_NOTICE = 4
        const val APP_VOTE = 10

        const val METHOD_GPS = 1
        const val METHOD_WIFI = 2

        const val RECORD_NORMAL = 0
        const val RECORD_CORRECT = 1
        const val RECORD_SUPPLEMENT = 2
        const val RECORD_GO_OUT = 3

        const val PUNCH_NORMAL = 0
        const val PUNCH_LATE = 1
        const val PUNCH_EARLY = 2
        const val PUNCH_MISSING = 3

        const val OPTION_ALL = 0
        const val OPTION_NORMAL = 1
        const val OPTION_LATE = 2
        const val OPTION_EARLY = 3
        const val OPTION_MISSING = 4
        const val OPTION_ABSENT = 5

        const val TYPE_LEAVE = 1
        const val TYPE_OVERTIME = 2
        const val TYPE_OUT = 3
        const val TYPE_TRIP = 4
        const val TYPE_FIX = 5

        const val LEAVE_ANNUAL = 1
        const val LEAVE_SICK = 2
        const val LEAVE_PERSONAL = 3

        const val STATUS_PENDING = 0
        const val STATUS_APPROVED = 1
        const val STATUS_REJECTED = 2
    }
}
