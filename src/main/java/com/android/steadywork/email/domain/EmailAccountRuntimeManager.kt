package com.android.steadywork.email.domain

/** Hands out the channels of the account runtime a snapshot names, or null when it is no longer current. */
interface EmailAccountRuntimeManager {
    fun channel(
        snapshot: EmailAccountRuntimeSnapshot,
        channel: EmailAccountRuntimeChannel,
    ): EmailAccountRuntimeChannelHandle?
}
