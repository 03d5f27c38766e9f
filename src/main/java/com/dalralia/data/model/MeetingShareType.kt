package com.dalralia.data.model

/** What a meeting shares: nothing, a screen, or a whiteboard (the room's shareType values). */
enum class MeetingShareType(val value: Int) {
    None(0),
    Screen(1),
    Whiteboard(2),
}
