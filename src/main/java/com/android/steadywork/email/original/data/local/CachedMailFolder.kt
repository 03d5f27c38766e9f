package com.android.steadywork.email.original.data.local

/** A server folder as the mail cache keeps it. */
data class CachedMailFolder(
    val path: String,
    val displayName: String,
    val flags: Int,
)
