package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class EmailHomeViewModel : ViewModel() {
    private lateinit var context: Context
    private lateinit var gateway: EmailHomeSessionGateway
    private lateinit var mutableConnection: MutableStateFlow<EmailHomeConnection>

    private var accountMutationJob: Job? = null
    private var owner: EmailHostIdentity? = null
    private var snapshot: MailSessionSnapshot? = null
    private var corporateProtocol: EmailProtocolSession? = null
    private var passwordRequest: MailboxPasswordRequiredException? = null
    private var passwordAccounts: Deferred<Result<List<LegacyThirdPartyEmailAccount>>>? = null
    private var passwordForSwitch = false

    fun removeAccount(email: String) {
        val activeJob = accountMutationJob
        // Only one account mutation may run at a time; a second call while one is active is
        // dropped silently.
        if (activeJob != null && activeJob.isActive) return
        val expectedOwner = owner ?: return
        if (gateway.currentIdentity() != expectedOwner) return
        // Captured before launching so later checks compare against the session state at call
        // time.
        val expectedProtocol = corporateProtocol
        val expectedSession = snapshot
        val store = LinkedMailStore.getInstance(context)
        val settings = mutableConnection.value.settings
        settings?.setThirdPartyOperationInProgress(true)
        accountMutationJob = viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    removeAccountFromServer(expectedOwner, email)
                }
                // Throws if the identity changed during the server call; the catch below then
                // shows no toast because the owner no longer matches.
                check(gateway.currentIdentity() == expectedOwner)
                if (!email.equals(MailSessionManager.currentAccountEmail, ignoreCase = true)) {
                    withContext(Dispatchers.IO) {
                        removeStoredAccount(store, email, expectedProtocol)
                    }
                    if (gateway.currentIdentity() == expectedOwner) {
                        settings?.onAccountRemoved(email)
                        // Settings may have been replaced while removing; both the captured and
                        // the current instance are told.
                        if (mutableConnection.value.settings !== settings) {
                            mutableConnection.value.settings?.onAccountRemoved(email)
                        }
                    }
                    if (gateway.currentIdentity() == expectedOwner && (expectedSession == null || MailSessionManager.isCurrent(expectedSession))) {
                        showAccountRemoved()
                    }
                } else {
                    // The removed account is the active one: switch away from it instead.
                    accountMutationJob = null
                    changeAccount(email, true)
                }
            } catch (caught: CancellationException) {
                // Rethrown so cancellation is not treated as a failed removal.
                throw caught
            } catch (_: Exception) {
                if (gateway.currentIdentity() == expectedOwner && (expectedSession == null || MailSessionManager.isCurrent(expectedSession))) {
                    EmailToast.show(context, LanguageManager.text("settings.account.operation_failed"), 1)
                }
            } finally {
                // Runs on success, failure and cancellation, always on the settings instance
                // captured at start.
                settings?.setThirdPartyOperationInProgress(false)
            }
        }
    }

    fun requireMailboxPassword(passwordRequest: MailboxPasswordRequiredException, passwordForSwitch: Boolean) {
        this.passwordRequest = passwordRequest
        this.passwordForSwitch = passwordForSwitch
        // Only the latest request's account load is kept; an earlier one is cancelled.
        passwordAccounts?.cancel()
        val expectedOwner = owner
        passwordAccounts = viewModelScope.async {
            try {
                // A missing owner becomes a failure result rather than an uncaught exception.
                val user = checkNotNull(expectedOwner)
                val accounts = gateway.loadLegacyAccounts(user)
                // Discard the result if the identity or the pending request changed meanwhile.
                check(gateway.currentIdentity() == expectedOwner && this@EmailHomeViewModel.passwordRequest === passwordRequest)
                Result.success(accounts)
            } catch (caught: CancellationException) {
                throw caught
            } catch (caught: Exception) {
                Result.failure(caught)
            }
        }
        // State is updated at once, before the accounts finish loading, clearing earlier errors.
        mutableConnection.value = mutableConnection.value.copy(
            isLoading = false,
            passwordEmail = passwordRequest.email,
            passwordError = "",
            loadFailed = false,
            passwordSaving = false,
            showAccountBusyError = false,
        )
    }
}
