/*
 * Builds an account runtime handle from a protocol session.
 */
package com.android.steadywork.email.domain

import com.android.steadywork.email.api.EmailProtocolSession

fun interface EmailAccountRuntimeFactory {
    fun create(protocolSession: EmailProtocolSession): EmailAccountRuntimeHandle
}
