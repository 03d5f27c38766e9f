package com.dalralia.state

import com.dalralia.data.model.MeetingUser
import com.dalralia.livedata.LiveData

/** The meeting room the user is in: its id and subject, who hosts it, and what is being shared. */
class RoomState {
    val meetingId = LiveData("")
    val meetingTitle = LiveData("")
    val hostUserId = LiveData("")
    /** The share type (MeetingShareType value), 0 when nothing is shared. */
    val shareType = LiveData(0)
    val screenShareId = LiveData<String?>(null)
    val whiteboardSharerName = LiveData("")
    var lastShareType: Int = 0

    /** The name of the member sharing the whiteboard, found by their id (or whiteboard id) among [list]. */
    fun resolveWhiteboardSharerName(screenShareId: String?, list: List<MeetingUser>): String? {
        if (screenShareId.isNullOrEmpty()) return null
        return (list.firstOrNull { it.userId == screenShareId } ?: list.firstOrNull { it.sub == screenShareId })?.name
    }

    fun reset() {
        meetingId.set("")
        meetingTitle.set("")
        hostUserId.set("")
        shareType.set(0)
        screenShareId.set(null)
        whiteboardSharerName.set("")
        lastShareType = 0
    }
}
