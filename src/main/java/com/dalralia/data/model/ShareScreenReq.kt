package com.dalralia.data.model

/** Asks the server to start or stop a share of the given [MeetingShareType] value. */
data class ShareScreenReq(val operation: Int, val shareType: Int) {
    enum class ShareScreenOperation(val value: Int) {
        Share(1),
        Stop(2),
    }
}
