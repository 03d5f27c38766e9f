package com.android.steadywork.email.domain

/** Where the next page of a folder starts: after the message received at [receivedAtMillis] with [uid] (newest first). */
data class EmailPageCursor(
    val receivedAtMillis: Long?,
    val uid: Long,
)
