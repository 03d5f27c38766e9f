package com.android.steadywork.email.api

/** An opened corporate mailbox: who opened it, how to reach its servers and its backend access. */
data class EmailHomeSession(
    val identity: EmailHostIdentity,
    val protocolSession: EmailProtocolSession,
    val access: EmailRemoteFileAccess,
)
