package com.android.steadywork.email.original.data.business

import com.android.steadywork.email.api.EmailRemoteFileAccess
import com.android.steadywork.email.original.data.auth.WMailSession
import com.android.steadywork.email.original.data.auth.WMailSessionStore
import com.android.steadywork.email.original.data.auth.normalized

/**
 * The session of the mailbox BusinessComponent was initialised for: the host login's bearer token
 * and the mailbox's tenant ids. It is gone (null) once the access no longer gives headers.
 */
internal class BusinessComponentInitializeStore(
    private val access: EmailRemoteFileAccess,
) : WMailSessionStore {
    override fun currentSession(): WMailSession? {
        val headers = runCatching { access.headers() }.getOrNull() ?: return null
        val token = headers.entries.firstOrNull { it.key.equals("Authorization", ignoreCase = true) }?.value ?: return null
        return runCatching {
            WMailSession(token = token, tenantId = access.tenantId, tenantEmailId = access.tenantEmailId).normalized()
        }.getOrNull()
    }
}
