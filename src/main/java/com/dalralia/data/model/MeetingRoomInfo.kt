package com.dalralia.data.model

/** The server's answer to joining a meeting: the room, its host, the user's own id and what is shared. */
data class MeetingRoomInfo(
    val meetingId: String = "",
    val title: String = "",
    val hostUserId: String = "",
    val myUserId: String = "",
    val shareType: Int = 0,
    val screenShareId: String? = null,
    /** The number of the current share session, which the whiteboard publishes once. */
    val shareSessionId: Long = 0,
)
