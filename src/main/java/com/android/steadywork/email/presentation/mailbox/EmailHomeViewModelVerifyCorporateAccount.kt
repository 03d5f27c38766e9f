/*
 * Opens a corporate mail session through the gateway and, if the expected owner and snapshot still
 * hold, stops the legacy import and initializes the application and repositories for that account.
 * Known mailbox failures are handled in their own branches, each guarded by the same ownership
 * checks.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.CorporateMailboxDisabledException
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.android.steadywork.email.util.EmailToast

import java.util.concurrent.CancellationException

/**
 * Opens the corporate mailbox session and switches to it while the expected owner and snapshot are still current.
 */
internal suspend fun EmailHomeViewModel.verifyCorporateAccount(
    tenantEmailId: Long?,
    expectedOwner: EmailHostIdentity,
    expectedSnapshot: MailSessionSnapshot?,
) {
    try {
        // A given tenant mailbox id selects the session; with a null id, the gateway's
        // parameterless session is opened instead.
        val session = tenantEmailId?.let { gateway.openSession(it) } ?: gateway.openSession()
        // Session opening suspends, so owner or snapshot may change meanwhile; a mismatch throws
        // IllegalStateException, which lands in the final catch.
        check(session.identity == expectedOwner && gateway.currentIdentity() == expectedOwner && snapshot == expectedSnapshot)
        legacyImportJob?.cancel()
        // Joining after cancel waits until the import job has actually finished before its flag is
        // reset and the components are re-initialized.
        legacyImportJob?.join()
        legacyImportComplete = false
        corporateProtocol = session.protocolSession
        MyApplication.initialize(context, session.protocolSession.account.key.value)
        initializedAccountNamespace = session.protocolSession.account.key.value
        FileComponent.initialize(session.access)
        // The mail-move and directory repositories are read from BusinessComponent only after it
        // is initialized with this session's access.
        directoryRepository = session.access.also(BusinessComponent::initialize)
            .also { mailMoveRepository = BusinessComponent.mailMoveRepository }
            .let { BusinessComponent.directoryRepository }
        changeAccount(null, false)
    } catch (exception: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the broad Exception catch below.
        throw exception
    } catch (exception: CorporateMailboxDisabledException) {
        if (gateway.currentIdentity() == expectedOwner && snapshot == expectedSnapshot) {
            corporateCheckJob = null
            activateCachedCorporateAccount(exception.account)
        }
    } catch (exception: MailboxPasswordRequiredException) {
        if (gateway.currentIdentity() == expectedOwner && snapshot == expectedSnapshot) {
            requireMailboxPassword(exception, true)
        }
    } catch (_: EmailBusinessException) {
        // Business errors end the verification without any toast.
        return
    } catch (_: Exception) {
        // Only the owner is compared here, so a snapshot change alone still shows the failure
        // toast.
        if (gateway.currentIdentity() == expectedOwner) {
            EmailToast.show(
                context,
                LanguageManager.text("settings.account.operation_failed"),
                1,
            )
        }
    }
}
