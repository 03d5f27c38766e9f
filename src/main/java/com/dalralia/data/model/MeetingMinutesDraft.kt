package com.dalralia.data.model

/** The text of a meeting's minutes: subject, discussion, result, to-dos and a supplement. */
class MeetingMinutesDraft {
    var subject: String = ""
    var discussion: String = ""
    var result: String = ""
    var supplement: String = ""
    var todos: MutableList<String> = mutableListOf()
}

/** One member named in a meeting's minutes (organizer, attendee, or one allowed to read or write them). */
data class MeetingMinutesMember(val userId: String = "", val name: String? = null)

/** Who may write a meeting's minutes. */
enum class MeetingMinutesWritePermission {
    ORGANIZER_ONLY,
    SPECIFIED,
}

/** Who may read a meeting's minutes (the choices of the view-permission page). */
enum class MeetingMinutesViewPermission {
    FULL_ATTENDEE,
    ALL_ATTENDEE,
    SPECIFIED,
    ORGANIZER_ONLY,
}

/** One line of a meeting's transcript: who spoke and what. */
data class MeetingTranscriptRecord(val speakerName: String = "", val content: String = "")

/** Saves a meeting's minutes: [status] 1 as a draft, 2 published. */
data class MeetingMinutesSaveReq(val scheduleId: String, val status: Int, val draft: MeetingMinutesDraft)

/** Sets who may read a meeting's minutes ([permission] a MeetingMinutesViewPermission name, [userIds] when SPECIFIED). */
data class MeetingMinutesPermissionReq(val scheduleId: String, val permission: String, val userIds: List<String>)
