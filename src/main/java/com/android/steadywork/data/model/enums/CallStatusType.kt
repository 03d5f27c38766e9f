package com.android.steadywork.data.model.enums

/** The state of the user's voice/video call. */
enum class CallStatusType(val type: Int) {
    NOTHING(0),
    CALLING(1),
}
