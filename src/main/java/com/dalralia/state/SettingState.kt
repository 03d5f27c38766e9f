package com.dalralia.state

import com.dalralia.livedata.LiveData

/**
 * The user's own display settings in a meeting (the in-meeting settings page): chat over the video, the meeting's
 * duration in the room, double tap to enlarge a video, the floating window, large video tiles and HD video.
 */
class SettingState {
    val showDanmaku = LiveData(true)
    val showDuration = LiveData(true)
    val doubleClick = LiveData(true)
    val floatWindow = LiveData(false)
    val bigItem = LiveData(false)
    val hdVideo = LiveData(false)

    fun reset() {
        showDanmaku.set(true)
        showDuration.set(true)
        doubleClick.set(true)
        floatWindow.set(false)
        bigItem.set(false)
        hdVideo.set(false)
    }
}
