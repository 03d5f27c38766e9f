package com.dalralia.data.model

/** A member of a meeting: [sub] is the id the whiteboard knows them by, [inMeeting] whether they are in the room. */
data class MeetingUser(
    val userId: String = "",
    val sub: String = "",
    val name: String? = null,
    val avatar: String? = null,
    val isHost: Boolean = false,
    val inMeeting: Boolean = false,
)
