package com.android.steadywork.email

import com.android.steadywork.email.api.EmailHostIdentity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The third-party mailboxes the host user linked in the older mail client. After a host login
 * they are to be loaded ahead of the e-mail home: prefetch names the identity whose accounts the
 * home's account import loads first.
 */
internal object WMailLegacyEmailAccounts {
    private val mutablePending = MutableStateFlow<EmailHostIdentity?>(null)
    val pending: StateFlow<EmailHostIdentity?> = mutablePending.asStateFlow()

    fun prefetch(identity: EmailHostIdentity) {
        mutablePending.value = identity
    }
}
