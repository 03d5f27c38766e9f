/*
 * Switches the home screen to another mailbox. After any earlier switch finishes, it picks a
 * stored account on the IO dispatcher. It then activates one of three targets: that stored
 * account, a custom IMAP/SMTP session built from the protocol, or the third-party mailbox. The
 * host identity is checked before and after the background selection. Any failure other than
 * cancellation clears the mailbox and marks the connection failed.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Switches to the stored account matching email (on removal: unlinks it and takes a remaining one),
 * else the protocol session; with neither, it restores the third-party mailbox.
 */
internal suspend fun EmailHomeViewModel.changeAccount(
    previous: Job?,
    expectedOwner: EmailHostIdentity,
    remove: Boolean,
    previousSettings: EmailSettingsViewModel?,
    email: String?,
    protocol: EmailProtocolSession?,
    accountStore: LinkedMailStore
) {
    try {
        // Waiting for the earlier switch keeps two switches from interleaving their session
        // changes.
        previous?.join()
        // The host identity must not change while the switch is in progress.
        check(gateway.currentIdentity() == expectedOwner)
        // Removal unlinks the account [email] itself; the selection then falls on a remaining one.
        val selected = withContext(Dispatchers.IO) {
            selectAccount(remove, accountStore, email, this@changeAccount, protocol)
        }
        // This check repeats after the IO step because the identity could change while it ran; a
        // mismatch throws into the failure path below.
        check(gateway.currentIdentity() == expectedOwner)
        if (remove) {
            // A removal without an email throws here and ends in the failure path.
            previousSettings?.onAccountRemoved(checkNotNull(email))
            showAccountRemoved()
        }
        if (selected != null) {
            withContext(Dispatchers.IO) {
                verifyAccountChange(this@changeAccount, expectedOwner, accountStore, selected)
            }
            activateStoredMailbox(selected)
        } else if (protocol != null) {
            MyApplication.selectMailboxNamespace(protocol.account.key.value)
            MailSessionManager.activateCustomAccount(
                CustomMailAccountConfig(
                    protocol.account.email,
                    protocol.credential,
                    protocol.imapHost,
                    protocol.imapPort,
                    protocol.smtpHost,
                    protocol.smtpPort
                )
            )
            // The snapshot is taken only after activation, so it reflects the custom account.
            snapshot = MailSessionManager.snapshot()
            withContext(Dispatchers.IO) {
                MailCacheStore.getInstance(context)
                FailedMailStore.getInstance(context)
            }
        } else {
            restoreThirdPartyMailbox(expectedOwner)
            return
        }
        // For example, with no stored account both flag expressions see null, so the second
        // argument is false and corporateMailbox is true.
        publishMailbox(
            MailSessionManager.currentAccountEmail,
            selected?.authExpired == true || selected?.mark?.isBlank() == true,
            corporateMailbox = selected == null
        )
    } catch (error: CancellationException) {
        // Rethrowing lets cancellation propagate. This catch must come first because this
        // CancellationException is an IllegalStateException and would otherwise be caught below.
        throw error
    } catch (_: Exception) {
        clearMailbox()
        mutableConnection.value = EmailHomeConnection(failed = true)
    }
}
