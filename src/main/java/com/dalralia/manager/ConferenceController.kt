package com.dalralia.manager

import com.dalralia.data.model.MeetingRoomInfo
import com.dalralia.data.model.MeetingShareType
import com.dalralia.data.model.MeetingUser
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.network.meetingApiService
import com.dalralia.state.MediaState
import com.dalralia.state.RoomState
import com.dalralia.state.SettingState
import com.dalralia.state.UserState
import me.hgj.jetpackmvvm.network.AppException

/**
 * The meeting the user is in (one at a time): joins and leaves it through the meeting server, and holds its room,
 * its people, the local media and the state of a whiteboard share.
 */
class ConferenceController private constructor() {

    companion object {
        val instance: ConferenceController by lazy { ConferenceController() }
    }

    val roomState = RoomState()
    val userState = UserState()
    val mediaState = MediaState()
    val settingState = SettingState()

    /** The share session the server gave the current whiteboard share, and the one already published. */
    var whiteboardShareSessionId: Long = 0
    var whiteboardPublishedSessionId: Long = 0
    var whiteboardSharePending: Boolean = false
    var whiteboardPublishedAt: Long = 0

    val isInMeeting: Boolean get() = roomState.meetingId.get().isNotEmpty()

    val isHost: Boolean get() = isInMeeting && roomState.hostUserId.get() == userState.myUserId.get()

    /** Enters the meeting's room; throws the server's refusal (345: the waiting room) as an [AppException]. */
    suspend fun join(meetingId: String) {
        val rsp = meetingApiService.joinMeeting(meetingId)
        val info = rsp.data
        if (!rsp.isSuccess || info == null) throw AppException(rsp.code, rsp.message)
        enter(info)
        refreshMembers()
    }

    private fun enter(info: MeetingRoomInfo) {
        roomState.meetingId.set(info.meetingId)
        roomState.meetingTitle.set(info.title)
        roomState.hostUserId.set(info.hostUserId)
        userState.myUserId.set(info.myUserId)
        applyShare(info)
    }

    private fun applyShare(info: MeetingRoomInfo) {
        roomState.screenShareId.set(info.screenShareId)
        roomState.shareType.set(info.shareType)
        if (info.shareType == MeetingShareType.Whiteboard.value) {
            roomState.whiteboardSharerName.set(roomState.resolveWhiteboardSharerName(info.screenShareId, userState.originalList.list).orEmpty())
        }
    }

    /** Everyone the meeting has, and who of them is in the room. */
    suspend fun refreshMembers(): List<MeetingUser> {
        val meetingId = roomState.meetingId.get()
        val rsp = meetingApiService.getMeetingMembers(meetingId)
        if (!rsp.isSuccess) throw AppException(rsp.code, rsp.message)
        val all = rsp.data.orEmpty()
        userState.originalList.set(all)
        userState.allUsers.set(all.filter { it.inMeeting })
        // A whiteboard shared before the members were known gets its sharer's name now.
        if (roomState.shareType.get() == MeetingShareType.Whiteboard.value && roomState.whiteboardSharerName.get().isEmpty()) {
            roomState.whiteboardSharerName.set(roomState.resolveWhiteboardSharerName(roomState.screenShareId.get(), all).orEmpty())
        }
        return all
    }

    /** Takes or gives back the meeting's share of the given type. */
    suspend fun share(type: MeetingShareType, start: Boolean) {
        val op = if (start) ShareScreenReq.ShareScreenOperation.Share else ShareScreenReq.ShareScreenOperation.Stop
        val rsp = meetingApiService.getMeetingShareScreen(roomState.meetingId.get(), ShareScreenReq(op.value, type.value))
        val info = rsp.data
        if (!rsp.isSuccess || info == null) throw AppException(rsp.code, rsp.message)
        if (start && type == MeetingShareType.Whiteboard) {
            whiteboardShareSessionId = info.shareSessionId
            whiteboardSharePending = true
        }
        applyShare(info)
    }

    /** The whiteboard share was published by this device: the room shows it without waiting for the server's state. */
    fun markWhiteboardSharePublishedLocally() {
        roomState.shareType.set(MeetingShareType.Whiteboard.value)
        roomState.screenShareId.set(userState.myUserId.get())
        roomState.whiteboardSharerName.set(roomState.resolveWhiteboardSharerName(userState.myUserId.get(), userState.originalList.list).orEmpty())
    }

    fun resetWhiteboardShareState() {
        whiteboardShareSessionId = 0
        whiteboardPublishedSessionId = 0
        whiteboardSharePending = false
        whiteboardPublishedAt = 0
        if (roomState.shareType.get() == MeetingShareType.Whiteboard.value) {
            roomState.shareType.set(MeetingShareType.None.value)
            roomState.screenShareId.set(null)
            roomState.whiteboardSharerName.set("")
        }
    }

    /** Leaves the room: the server is told, and the local state is cleared. */
    suspend fun leave() {
        val meetingId = roomState.meetingId.get()
        clear()
        if (meetingId.isNotEmpty()) runCatching { meetingApiService.leaveMeeting(meetingId) }
    }

    fun clear() {
        roomState.reset()
        userState.reset()
        mediaState.reset()
        settingState.reset()
        resetWhiteboardShareState()
    }
}
