package com.dalralia.data.model

/**
 * A meeting's minutes as its card shows them: [status] 1 draft, 2 published; who last changed them and when
 * ("yyyy-MM-dd HH:mm"), and whether that was the organizer.
 */
class MeetingMinutesCardModel {
    var scheduleId: String = ""
    var status: Int = 1
    var updaterName: String? = null
    var updaterIsOrganizer: Boolean = false
    var updateTime: String? = null
}

/** Where a meeting's minutes stand for the user: none yet, a draft, published, or only to be read. */
enum class MeetingMinutesStatus(val hasContent: Boolean, val showActions: Boolean) {
    NONE(false, true),
    DRAFT(true, true),
    PUBLISHED(true, true),
    READ_ONLY(true, false),
}
