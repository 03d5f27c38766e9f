package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class EmailHomeViewModel(
    private val context: Context,
    private val mutableConnection: MutableStateFlow<EmailHomeConnection>
) : ViewModel() {
    private var connectionJob: Job? = null
    private var owner: EmailHostIdentity? = null
    private var initializedAccountNamespace: String? = null
    private var legacyImportComplete = false
    private var legacyImportJob: Job? = null
    private var snapshot: MailSessionSnapshot? = null

    // Imports the legacy accounts into the server, then settles which account is selected.
    private fun importLegacyAccounts(removedEmail: String?) {
        // Once an import has completed, or while one is running, further calls do nothing.
        if (legacyImportComplete) return
        if (legacyImportJob?.isActive == true) return
        val identity = owner ?: return
        // Stops when the namespace this model was initialized for is no longer the app's current
        // account-store namespace.
        val namespace = initializedAccountNamespace
            ?.takeIf { it == MyApplication.accountStoreNamespace }
            ?: return
        val store = LinkedMailStore.getInstance(context)
        val io = Dispatchers.IO
        legacyImportJob = viewModelScope.launch {
            var removed = false
            // The selection is captured before the import so it can be compared with the one read
            // afterwards.
            val selectedAccountEmail = snapshot?.accountEmail
            val previousMail = withContext(io) {
                store.selectedBefore(selectedAccountEmail)
            }
            try {
                val addedCount = importServerAccounts(identity, namespace, store, removedEmail) { removed = true }
                if (addedCount > 0 && importLegacyAccountsIsCurrent(identity, namespace)) {
                    showLegacyImportFailure()
                }
            } catch (err: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels instead of being treated
                // as an import failure.
                throw err
            } catch (err: Exception) {
                // Business exceptions show no import-failure message.
                if (err !is EmailBusinessException && importLegacyAccountsIsCurrent(identity, namespace)) {
                    showLegacyImportFailure()
                }
            } finally {
                // Runs also when the import failed, so the selection is settled either way.
                if (importLegacyAccountsIsCurrent(identity, namespace)) {
                    val currentMail = withContext(io) { store.selectedAfter(selectedAccountEmail) }
                    if (removed) {
                        changeAccount(null, false)
                    } else if (snapshot == null && mutableConnection.value.loading &&
                        connectionJob?.isActive != true) {
                        changeAccount(null, false)
                    } else {
                        // The same account is still selected, but its third-party connection or
                        // auth-expired flag changed.
                        val local = previousMail != null &&
                            currentMail != null &&
                            snapshot?.accountEmail.equals(selectedAccountEmail, ignoreCase = true) &&
                            (!sameThirdPartyConnection(previousMail, currentMail) ||
                                previousMail.authExpired != currentMail.authExpired)
                        // The non-null assertion holds because local requires currentMail to be
                        // non-null.
                        if (local) changeAccount(currentMail!!.mail, false) else {
                            // ensureCorporateMailbox is called only when the flag is set and
                            // nothing is selected.
                            val missing = mutableConnection.value.corporateMailboxMissing &&
                                currentMail == null &&
                                withContext(io) { store.ensureCorporateMailbox() }
                            if (missing) {
                                changeAccount(withContext(io) { store.resolveAccount() }, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
