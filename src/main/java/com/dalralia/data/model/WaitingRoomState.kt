package com.dalralia.data.model

/** The waiting room as polled: its version, whether the user was let in or turned away, and who waits. */
data class WaitingRoomState(
    val version: String = "",
    val stateVersion: Long = 0,
    val admitted: Boolean = false,
    val rejected: Boolean = false,
    val waiting: List<MeetingUser> = emptyList(),
)
