/*
 * Adds a known provider's mailbox. login seeds the state with the entered address and code, checks
 * them against the provider's IMAP host, port and connection type through
 * MailLoginCheck.imapAccepts, and then calls save. The result is written back into the same state
 * with copy, so the form keeps its fields. loginJob holds the one running attempt.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.local.MailAccountAlreadyLinkedException
import com.android.steadywork.email.original.domain.model.EmailProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Adds a mailbox of a known provider by address and authorization code: the provider's IMAP
 * server must accept them, then [save] keeps the account and the form goes on to the mailbox.
 */
class MailAccountViewModel(
    private val save: suspend (EmailProvider, String, String) -> Unit
) : ViewModel() {
    private val mutableState = MutableStateFlow(MailAccountUiState())
    val state: StateFlow<MailAccountUiState> = mutableState.asStateFlow()
    private var loginJob: Job? = null

    fun login(provider: EmailProvider, email: String, authorizationCode: String) {
        if (loginJob?.isActive == true) return
        // There is no local validation here; the server check is the only test before save.
        mutableState.value = MailAccountUiState(email, authorizationCode, isLoggingIn = true)
        loginJob = viewModelScope.launch {
            val error = if (!MailLoginCheck.imapAccepts(provider.imapHost, provider.imapPort, email.trim(), authorizationCode, provider.imapConnectionType)) {
                CustomMailLoginError.IMAP_CONNECTION_FAILED
            } else {
                try {
                    save(provider, email, authorizationCode)
                    null
                } catch (cancelled: CancellationException) {
                    // Rethrown so cancellation skips the state update and is not reported as a
                    // save failure.
                    throw cancelled
                } catch (linked: MailAccountAlreadyLinkedException) {
                    CustomMailLoginError.ALREADY_LINKED
                } catch (failure: Exception) {
                    CustomMailLoginError.SAVE_FAILED
                }
            }
            // The error becomes localized text through its messageKey. destination is MAILBOX only
            // when both steps succeeded; for example, ALREADY_LINKED gives its message and no
            // destination.
            mutableState.value = mutableState.value.copy(
                isLoggingIn = false,
                errorMessage = error?.let { LanguageManager.text(it.messageKey) },
                destination = if (error == null) MailAccountDestination.MAILBOX else null
            )
        }
    }

    fun cancelLogin() {
        loginJob?.cancel()
        loginJob = null
        // Keeps errorMessage and destination; only the progress flag is cleared.
        mutableState.value = mutableState.value.copy(isLoggingIn = false)
    }
}
