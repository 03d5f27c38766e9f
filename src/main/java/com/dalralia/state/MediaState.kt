package com.dalralia.state

import com.dalralia.livedata.LiveData

/** The local media in a meeting: microphone, camera and its side, audio route, screen share and its sound. */
class MediaState {
    val isAudioEnable = LiveData(false)
    val isVideoEnable = LiveData(false)
    val isFrontCamera = LiveData(true)
    val isSpeakerOn = LiveData(true)
    val isScreenSharing = LiveData(false)
    /** Whether the screen share also carries the device's sound. */
    val captureAudioAudio = LiveData(false)

    fun reset() {
        isAudioEnable.set(false)
        isVideoEnable.set(false)
        isFrontCamera.set(true)
        isSpeakerOn.set(true)
        isScreenSharing.set(false)
        captureAudioAudio.set(false)
    }
}
