/*
 * Connects the email home screen to the mailbox of one host identity, as an extension of
 * EmailHomeViewModel. It waits for the previous connection job, preloads the cached mailbox, opens
 * a gateway session and activates its password account in MailSessionManager. It then loads the
 * failed-mail store, initializes the file, business and download components, and publishes the
 * mailbox. Between steps it checks gateway.currentIdentity() against expectedOwner, so a change of
 * owner during the connect throws. Each failure type has its own handler: a restore for a disabled
 * mailbox, a password prompt, a third-party fallback, or a generic path that keeps the cached
 * view, restores it or marks the connection failed.
 */
package com.android.steadywork.email.presentation.mailbox

import android.util.Log
import com.android.steadywork.email.api.CorporateMailboxDisabledException
import com.android.steadywork.email.api.CorporateMailboxMissingException
import com.android.steadywork.email.api.EmailCredentialKind
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@Suppress("TooGenericExceptionCaught")
internal suspend fun EmailHomeViewModel.connectSession(
    previousConnection: Job?,
    expectedOwner: EmailHostIdentity?
) {
    // stage is written only into the cancel and generic-failure logs. cachedMailboxRestored and
    // accountActivated decide whether the generic handler may keep the preloaded view.
    var stage = "wait_previous_connection"
    var cachedMailboxRestored = false
    var accountActivated = false
    try {
        // Joining first means the earlier connect has completed before this one reinitializes the
        // shared components.
        previousConnection?.join()
        stage = "host_identity"
        // A null expectedOwner throws IllegalStateException here. The generic handler then skips
        // both restore branches, clears the mailbox and ends in the failed state.
        val identity = checkNotNull(expectedOwner)
        stage = "restore_cached_mailbox"
        // A failed preload is only logged; the connection attempt goes on
        cachedMailboxRestored = try {
            restoreCachedMailbox(identity, clearSync = false)
        } catch (preloadError: CancellationException) {
            throw preloadError
        } catch (preloadError: Exception) {
            Log.w("EmailHome", "Cached mailbox preload failed", preloadError)
            false
        }
        stage = "open_session"
        Log.i("EmailHome", "Opening host email session")
        val session = gateway.openSession()
        stage = "validate_session"
        // The session's identity and the gateway's current identity must both equal expectedOwner.
        // A mismatch reaches the generic handler as IllegalStateException.
        check(session.identity == expectedOwner && gateway.currentIdentity() == expectedOwner)
        val protocolSession = session.protocolSession
        corporateProtocol = protocolSession
        // Only password credentials pass, because the account config below passes
        // protocolSession.credential as the password.
        check(protocolSession.credentialKind == EmailCredentialKind.PASSWORD)
        cancelMailWrites()
        stage = "initialize_library"
        MyApplication.initialize(context, protocolSession.account.key.value)
        // Records the account key that was just passed to MyApplication.initialize.
        initializedAccountNamespace = protocolSession.account.key.value
        stage = "activate_protocol_account"
        MailSessionManager.activateCustomAccount(
            CustomMailAccountConfig(
                email = protocolSession.account.email,
                password = protocolSession.credential,
                imapHost = protocolSession.imapHost,
                imapPort = protocolSession.imapPort,
                smtpHost = protocolSession.smtpHost,
                smtpPort = protocolSession.smtpPort
            )
        )
        // From here on, a generic failure no longer keeps the preloaded view.
        accountActivated = true
        snapshot = MailSessionManager.snapshot()
        stage = "open_local_cache"
        withContext(Dispatchers.IO) {
            loadFailedMailStore()
        }
        // The identity is checked again because loadFailedMailStore suspends on the IO dispatcher,
        // and the owner may change meanwhile.
        check(gateway.currentIdentity() == expectedOwner)
        stage = "initialize_components"
        FileComponent.initialize(session.access)
        // The let block initializes BusinessComponent with session.access, sets
        // mailMoveRepository, and returns directoryRepository only after initialize has run.
        directoryRepository = session.access.let { remote ->
            BusinessComponent.initialize(remote)
            mailMoveRepository = BusinessComponent.mailMoveRepository
            BusinessComponent.directoryRepository
        }
        DownloadComponent.initialize(context)
        check(gateway.currentIdentity() == expectedOwner)
        stage = "create_mailbox"
        // Drop the preloaded cache when it belongs to another mailbox
        if (
            cachedMailboxRestored &&
            (
                !mutableConnection.value.isCorporateMailbox ||
                    !mutableConnection.value.email.equals(
                        protocolSession.account.email,
                        ignoreCase = true
                    )
                )
        ) {
            mailboxStore.clear()
        }
        // The published address is the one MailSessionManager reports after activation.
        publishMailbox(MailSessionManager.currentAccountEmail, corporateMailbox = true)
        validateStoredAccounts()
        Log.i("EmailHome", "Mailbox initialized")
    } catch (error: CancellationException) {
        Log.i("EmailHome", "Connect cancelled: stage=$stage")
        throw error
    } catch (error: CorporateMailboxDisabledException) {
        // The cache is restored for error.account only while the gateway still belongs to
        // expectedOwner.
        if (expectedOwner != null && gateway.currentIdentity() == expectedOwner) {
            restoreCachedMailbox(expectedOwner, error.account)
        }
    } catch (error: MailboxPasswordRequiredException) {
        if (gateway.currentIdentity() == expectedOwner) {
            requireMailboxPassword(error, false)
        }
    } catch (_: CorporateMailboxMissingException) {
        if (expectedOwner != null && gateway.currentIdentity() == expectedOwner) {
            Log.i("EmailHome", "No corporate mailbox; checking third-party accounts")
            // The flag is set before the third-party restore runs.
            noCorporateMailboxDetected = true
            restoreThirdPartyMailbox(expectedOwner)
        }
    } catch (error: Exception) {
        // Each stack frame goes into the single error log entry with an "at " prefix.
        val stackTrace = error.stackTrace.joinToString("\n") { element -> "at $element" }
        Log.e(
            "EmailHome",
            "Connect failed: stage=$stage, error=${error::class.java.name}\n$stackTrace"
        )
        showConnectionFailureToast(error)
        // Keep showing the preloaded mailbox when the account was never activated
        if (
            cachedMailboxRestored &&
            !accountActivated &&
            gateway.currentIdentity() == expectedOwner &&
            expectedOwner != null
        ) {
            // Example: the preload succeeded, then open_session threw. accountActivated is false,
            // so only the loading state is cleared and the cached view stays.
            mutableConnection.value = mutableConnection.value.copy(loading = false)
            return
        }
        // Otherwise the mailbox is cleared and a full restore is tried with the default clearSync.
        // Returning on success skips the failed state.
        clearMailbox()
        val identity = expectedOwner
        if (
            gateway.currentIdentity() == expectedOwner &&
            identity != null
        ) {
            try {
                restoreCachedMailbox(identity)
                return
            } catch (restoreError: CancellationException) {
                throw restoreError
            } catch (restoreError: Exception) {
                Log.e(
                    "EmailHome",
                    "Cached mailbox restore failed: error=${restoreError::class.java.name}"
                )
            }
        }
        // Reached when the owner changed, expectedOwner was null, or the restore threw.
        mutableConnection.value = EmailHomeConnection(failed = true)
    }
}
