package com.android.steadywork.email.domain

import com.android.steadywork.email.api.EmailAccountKey

/** Which account runtime a caller works with, and of which generation. */
data class EmailAccountRuntimeSnapshot(
    val accountKey: EmailAccountKey,
    val generation: Long,
)
