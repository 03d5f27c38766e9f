/*
 * Collects mail session snapshots. For a current snapshot, while the gateway identity still equals
 * the model's owner, it marks the matching stored account auth-expired on the IO dispatcher. It
 * then refreshes the settings' local accounts and shows the expired-authorization prompt.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

internal class MailSessionCollector(
    private val model: EmailHomeViewModel,
) : FlowCollector<MailSessionSnapshot> {
    override suspend fun emit(value: MailSessionSnapshot) {
        if (!MailSessionManager.isCurrent(value) || model.gateway.currentIdentity() != model.owner) return
        val store = LinkedMailStore.getInstance(model.context)
        val mail: LinkedMail = withContext(Dispatchers.IO) {
            val current = store.find(value.accountEmail) ?: return@withContext null
            // A repeated snapshot for an account already marked expired returns here, so it is
            // neither marked nor prompted again.
            if (current.authExpired || !MailSessionManager.isCurrent(value)) return@withContext null
            store.setAuthExpired(current.mail, true)
            current.copy(authExpired = true)
        } ?: return
        // Rechecked after leaving the IO dispatcher, because the snapshot may stop being current
        // while the store was written.
        if (!MailSessionManager.isCurrent(value)) return
        val settings = model.mutableConnection.value.settings
        settings?.refreshLocalAccounts()
        model.showExpiredAuthorization(mail)
    }
}
