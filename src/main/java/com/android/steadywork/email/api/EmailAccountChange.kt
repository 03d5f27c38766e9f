package com.android.steadywork.email.api

/** The linked accounts of [identity] changed on the host side; [removedEmail] names one that went away. */
data class EmailAccountChange(
    val identity: EmailHostIdentity,
    val removedEmail: String? = null,
)
