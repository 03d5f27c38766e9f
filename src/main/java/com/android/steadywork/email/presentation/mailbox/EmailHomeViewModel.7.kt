package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Owns the email home mailbox state and publishes it through connection; mailbox view models live
 * in mailboxStore, which is cleared whenever another account is activated.
 */
class EmailHomeViewModel(
    private val context: Context,
    private val gateway: EmailHomeSessionGateway,
) : ViewModel() {
    private val mutableConnection = MutableStateFlow(EmailHomeConnection())
    val connection: StateFlow<EmailHomeConnection> = mutableConnection
    private var initializedAccountNamespace: String? = null
    private var snapshot: MailSessionSnapshot? = null
    private val mailboxStore = ViewModelStore()

    private suspend fun restoreThirdPartyMailbox(
        identity: EmailHostIdentity,
        runtimeAccounts: List<MailMovePendingPasswordItemModel>?,
    ) {
        try {
            // Initializes without a corporate namespace and records that namespace, so later steps
            // read the account store it opens.
            MyApplication.initialize(context, noCorporateNamespace)
            initializedAccountNamespace = noCorporateNamespace
            FileComponent.initialize(null)
            DownloadComponent.initialize(context)
            val namespace = MyApplication.accountStoreNamespace

            // True while the same host identity and account store are still active.
            fun isCurrent(): Boolean =
                gateway.currentIdentity() == identity && MyApplication.accountStoreNamespace == namespace

            val linkedMailStore = withContext(Dispatchers.IO) {
                MailCacheStore.getInstance(context)
                LinkedMailStore.getInstance(context)
            }
            val previousAccount = withContext(Dispatchers.IO) {
                linkedMailStore.activeAccount()
            }
            // Reuses the current connection only if it is not corporate and its session snapshot
            // is still current; otherwise the mailbox is rebuilt.
            val travelConnection = mutableConnection.value.takeUnless {
                it.isCorporateMailbox || snapshot?.let(MailSessionManager::isCurrent) != true
            }
            var fetchedAccount: String? = null
            Log.i("EmailHome", "Third-party account query started")
            val failureCount = try {
                importServerAccounts(
                    identity = identity,
                    initializedNamespace = namespace,
                    linkedMailStore = linkedMailStore,
                    onAccounts = { accounts -> fetchedAccount = accounts.firstOrNull()?.mail },
                )
            } catch (error: CancellationException) {
                // CancellationException is an Exception, so it is rethrown here before the general
                // catch can count it as an import failure.
                throw error
            } catch (error: Exception) {
                // A failed import is tolerated as one failure when accounts are already stored;
                // with none stored the error propagates.
                if (withContext(Dispatchers.IO) { linkedMailStore.accounts().isEmpty() }) throw error
                1
            }
            val storedAccounts = withContext(Dispatchers.IO) { linkedMailStore.accounts() }
            Log.i("EmailHome", "Third-party account import finished: count=${storedAccounts.size}, failures=${failureCount}")
            // With zero failures and no stored accounts, the flow continues to account setup
            // instead of failing.
            if (failureCount != 0 && storedAccounts.isEmpty()) {
                throw IllegalStateException("Third-party account import failed")
            }
            // Order: the active account, then the first server-returned address
            // (case-insensitive), then the preferred stored account.
            val selected = storedAccounts.firstOrNull { it.isActive }
                ?: storedAccounts.firstOrNull { it.mail.equals(fetchedAccount, true) }
                ?: storedAccounts.preferredThirdPartyAccount()
            // Throws if the identity or store namespace changed while suspended; the catch below
            // exits quietly only when the identity changed.
            check(isCurrent())
            if (selected == null) {
                Log.i("EmailHome", "No third-party mailbox; showing account setup")
                clearMailbox()
                showThirdPartySetup()
                return
            }
            val cachedOnly = selected.authExpired || selected.mark.isBlank()
            Log.i("EmailHome", "Third-party mailbox selected: cachedOnly=$cachedOnly")
            withContext(Dispatchers.IO) {
                // Checked again just before writing, so a stale restore never activates an account
                // in a replaced store.
                check(isCurrent())
                linkedMailStore.activate(selected)
            }
            check(isCurrent())
            // True only when the previous account differs from the selected one in isActive,
            // createdAt or updatedAt alone; a null previous account gives false.
            val changedOnlyMetadata = previousAccount?.copy(
                isActive = selected.isActive,
                createdAt = selected.createdAt,
                updatedAt = selected.updatedAt,
            ) == selected
            // Same account with only metadata changed: keep the current mailbox and refresh its cache mode.
            val currentMailbox = travelConnection?.mailbox
            if (currentMailbox != null && changedOnlyMetadata &&
                travelConnection?.email.equals(selected.mail, true)
            ) {
                MyApplication.selectMailboxNamespace(thirdPartyMailboxNamespace(namespace, selected.mail))
                currentMailbox.setCachedOnly(cachedOnly)
                travelConnection?.detail?.setCachedOnly(cachedOnly)
            } else {
                // Another account: drop the current mailbox view models before activating the new one.
                mailboxStore.clear()
                activateStoredMailbox(selected)
            }
            check(isCurrent())
            publishMailbox(selected.mail, cachedOnly, false, openDetail = false)
            mutableConnection.value.mailMove?.closeMigrationPage()
            // A null list keeps the existing pending tasks; an empty list replaces them.
            if (runtimeAccounts != null) {
                mutableConnection.value.mailMove?.replacePendingTasks(runtimeAccounts)
            }
            validateStoredAccounts()
            Log.i("EmailHome", "Third-party mailbox initialized without corporate mailbox")
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // A newer identity owns the screen, so this stale failure changes nothing.
            if (gateway.currentIdentity() != identity) return
            val errorType = error::class.java.name
            val stack = error.stackTrace.joinToString(separator = "\n") { element -> element.toString() }
            Log.e("EmailHome", "Third-party restore failed: error=${errorType}\n${stack}")
            clearMailbox()
            if (error is EmailBusinessException && EmailBusinessException.isSilent(error.code)) {
                restoreCachedMailbox(identity)
            } else {
                mutableConnection.value = EmailHomeConnection(openThirdPartySetup = true)
            }
        }
    }

}
