package com.dalralia.data.model

/**
 * The host turns one of the meeting's settings on or off. [name] is one of the names below: what the members may do
 * (share, video, rename, unmute, transcription, chat) and the waiting room.
 */
data class MeetingSettingReq(val name: String, val on: Boolean) {
    companion object {
        const val SHARE = "share"
        const val VIDEO = "video"
        const val RENAME = "rename"
        const val UNMUTE = "unmute"
        const val TRANSCRIPTION = "transcription"
        const val CHAT = "chat"
        const val WAITING_ROOM = "waitingRoom"
    }
}
