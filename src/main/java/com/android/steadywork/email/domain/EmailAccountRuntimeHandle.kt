/*
 * One account's runtime: its key, its channels, a per-channel connection lookup that may return
 * null, and cancelling its operations.
 */
package com.android.steadywork.email.domain

import com.android.steadywork.email.api.EmailAccountKey

interface EmailAccountRuntimeHandle {
    val accountKey: EmailAccountKey
    val channels: Set<EmailAccountRuntimeChannel>

    fun cancelAllOperations()

    fun channel(channel: EmailAccountRuntimeChannel): EmailAccountRuntimeChannelHandle?
}
