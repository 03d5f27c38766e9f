/*
 * Checks a hand-entered IMAP/SMTP account before keeping it: login first validates the fields
 * locally, then MailLoginCheck.imapAccepts tries the address and password against the IMAP server
 * on a fresh session, and only if that succeeds calls the injected save. Each outcome reaches the
 * UI as a new CustomMailLoginUiState in state. loginJob tracks the one running attempt, so
 * repeated taps are ignored and cancelLogin can stop it. MailLoginCheck is also used by
 * MailAccountViewModel.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.domain.compose.EmailAddress
import com.android.steadywork.email.domain.compose.EmailRecipientRules
import com.android.steadywork.email.original.data.local.MailAccountAlreadyLinkedException
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.libmailcore.AuthType
import com.libmailcore.IMAPSession
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** The custom IMAP/SMTP login form: its progress, its last error, and whether the account was saved. */
data class CustomMailLoginUiState(
    val isLoggingIn: Boolean = false,
    val error: CustomMailLoginError? = null,
    val saved: Boolean = false
)

/**
 * Adds a mailbox from a hand-written IMAP/SMTP config: the fields are checked, the IMAP server
 * must accept the address and password, then [save] keeps the account.
 */
class CustomMailLoginViewModel(
    private val save: suspend (CustomMailAccountConfig) -> Unit
) : ViewModel() {
    private val mutableState = MutableStateFlow(CustomMailLoginUiState())
    val state: StateFlow<CustomMailLoginUiState> = mutableState.asStateFlow()
    /**
     * Holds the running attempt; while it is active, further login calls are dropped until it ends
     * or cancelLogin clears it.
     */
    private var loginJob: Job? = null

    fun login(config: CustomMailAccountConfig) {
        if (loginJob?.isActive == true) return
        val invalid = validate(config)
        if (invalid != null) {
            // Replacing the whole state instead of copying it clears any earlier error and saved
            // flag.
            mutableState.value = CustomMailLoginUiState(error = invalid)
            return
        }
        mutableState.value = CustomMailLoginUiState(isLoggingIn = true)
        loginJob = viewModelScope.launch {
            val error = when {
                // Only the address sent to the server is trimmed; validate and save see
                // config.email as entered. The SMTP host and port are only checked for shape in
                // validate and are never contacted here.
                !MailLoginCheck.imapAccepts(config.imapHost, config.imapPort, config.email.trim(), config.password) ->
                    CustomMailLoginError.IMAP_CONNECTION_FAILED
                else -> try {
                    save(config)
                    null
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (linked: MailAccountAlreadyLinkedException) {
                    CustomMailLoginError.ALREADY_LINKED
                } catch (failure: Exception) {
                    CustomMailLoginError.SAVE_FAILED
                }
            }
            // saved is true only when the server check passed and save returned without throwing.
            mutableState.value = CustomMailLoginUiState(error = error, saved = error == null)
        }
    }

    fun cancelLogin() {
        loginJob?.cancel()
        loginJob = null
        // copy keeps any error or saved value; only the progress flag is cleared.
        mutableState.value = mutableState.value.copy(isLoggingIn = false)
    }

    /**
     * The first failing check wins, in this order: for example, a blank SMTP host with port 0
     * reports EMPTY_SERVER, not INVALID_PORT. The password is tested with isEmpty, so a password
     * made only of spaces passes.
     */
    private fun validate(config: CustomMailAccountConfig): CustomMailLoginError? = when {
        !EmailRecipientRules.isValid(EmailAddress(null, config.email)) -> CustomMailLoginError.INVALID_EMAIL
        config.password.isEmpty() -> CustomMailLoginError.EMPTY_PASSWORD
        config.imapHost.isBlank() || config.smtpHost.isBlank() -> CustomMailLoginError.EMPTY_SERVER
        // Both ports must lie in 1..65535, so 0 or 70000 gives INVALID_PORT.
        config.imapPort !in 1..65535 || config.smtpPort !in 1..65535 -> CustomMailLoginError.INVALID_PORT
        else -> null
    }
}

/** Whether a mail server accepts a login, tried on a session of its own. */
internal object MailLoginCheck {
    /**
     * The default for connectionType; MailAccountViewModel passes the provider's own value
     * instead.
     */
    private const val CONNECTION_TLS = 4

    suspend fun imapAccepts(
        host: String,
        port: Int,
        email: String,
        password: String,
        connectionType: Int = CONNECTION_TLS
    ): Boolean {
        // A new session is built for each call, so no connection state is shared between checks.
        val session = IMAPSession().apply {
            setHostname(host)
            setPort(port)
            setUsername(email)
            setPassword(password)
            setAuthType(AuthType.AuthTypeSASLLogin)
            setConnectionType(connectionType)
        }
        // Listing all folders serves as the probe because it needs a successful login: success
        // maps to true, and any failure, whatever its error, maps to false.
        return withContext(Dispatchers.Main) {
            try {
                suspendCancellableCoroutine { continuation ->
                    val operation = session.fetchAllFoldersOperation()
                    // Cancelling the coroutine also cancels the server operation.
                    continuation.invokeOnCancellation { operation.cancel() }
                    operation.start(object : OperationCallback {
                        override fun succeeded() {
                            // The isActive test keeps a late callback from resuming a continuation
                            // that was already cancelled.
                            if (continuation.isActive) continuation.resume(true)
                        }

                        override fun failed(error: MailException?) {
                            if (continuation.isActive) continuation.resume(false)
                        }
                    })
                }
            } finally {
                // Runs after success, failure and cancellation alike; the disconnect is started
                // but not awaited, and its outcome is ignored.
                session.disconnectOperation().start(object : OperationCallback {
                    override fun succeeded() {}

                    override fun failed(error: MailException?) {}
                })
            }
        }
    }
}
