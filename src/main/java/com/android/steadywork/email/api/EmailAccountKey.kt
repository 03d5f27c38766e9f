package com.android.steadywork.email.api

/** Identifies one mailbox account; the value is used as a storage and cache key. */
data class EmailAccountKey(val value: String)
