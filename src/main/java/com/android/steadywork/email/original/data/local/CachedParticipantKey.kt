package com.android.steadywork.email.original.data.local

/** A cached row's key and the participant key computed for it. */
internal data class CachedParticipantKey(
    val uid: Long,
    val accountKey: String,
    val folderPath: String,
    val participantKey: String?,
)
