package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.local.WMailAccountListStore
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds mailbox connection state for the host identity. Async work rechecks that identity before
 * it writes state, so results from a previous session are dropped.
 */
class EmailHomeViewModel : ViewModel() {
    private val context: Context
    private val gateway: EmailHomeSessionGateway
    private val accountChanges: EmailAccountChangeQueue
    private val mutableConnection: MutableStateFlow<EmailHomeConnection>

    private var initializedAccountNamespace: String? = null
    private var owner: EmailHostIdentity? = null
    private var passwordRequest: MailboxPasswordRequiredException? = null
    private var requestedCorporateMailboxId: Long? = null
    private var connectionJob: Job? = null
    private var corporateCheckJob: Job? = null
    private var accountMutationJob: Job? = null
    private var legacyImportJob: Job? = null
    private var noCorporateRefreshJob: Job? = null
    private var validationJob: Job? = null

    private var passwordJob: Job? = null

    /**
     * Leaves the pending password prompt. It opens a restored linked account, or calls onNoAccount
     * when nothing is restored or the step fails.
     */
    fun leaveMailboxPassword(onNoAccount: () -> Unit) {
        val request = passwordRequest ?: return
        val requestOwner = owner ?: return
        // A call while loading is ignored, so two runs never race on the same request.
        if (gateway.currentIdentity() != requestOwner || mutableConnection.value.loading) return
        passwordJob?.cancel()
        mutableConnection.value = mutableConnection.value.copy(loading = true)
        passwordJob = viewModelScope.launch {
            try {
                // Waits for any running connection and corporate check, so the state read below
                // reflects their outcome.
                connectionJob?.join()
                corporateCheckJob?.join()
                // The session or the pending request may have changed while waiting.
                check(gateway.currentIdentity() == requestOwner && passwordRequest === request)
                // Initialization runs once per ViewModel. The recorded namespace makes later calls
                // skip it.
                if (initializedAccountNamespace == null) {
                    // The email match ignores case. When no stored account matches, or the key
                    // factory yields no value, noCorporateNamespace is used.
                    val corporateAccount = WMailAccountListStore(context).read(requestOwner)
                        .firstOrNull { it.email.equals(request.email, ignoreCase = true) }
                    val corporateNamespace = corporateAccount?.let {
                        EmailAccountKeyFactory.corporate(
                            requestOwner.ownerUserId,
                            it.tenantId.toString(),
                            it.tenantEmailId.toString(),
                        ).value ?: noCorporateNamespace
                    } ?: noCorporateNamespace
                    MyApplication.initialize(context, corporateNamespace)
                    initializedAccountNamespace = corporateNamespace
                    FileComponent.initialize(null)
                    DownloadComponent.initialize(context)
                }
                val accountNamespace = checkNotNull(initializedAccountNamespace)
                val linkedMailStore = LinkedMailStore.getInstance(context)
                val mail = restoreThirdPartyAccount(
                    personal = { selectedLinkedMail(linkedMailStore) },
                    thirdParty = {
                        selectedLinkedAccount(
                            linkedMailStore = linkedMailStore,
                            identity = requestOwner,
                            request = request,
                            accountNamespace = accountNamespace,
                        )
                    },
                )
                // Restoring suspends, so the owner and request are checked again before the prompt
                // state is cleared.
                check(gateway.currentIdentity() == requestOwner && passwordRequest === request)
                passwordRequest = null
                mutableConnection.value = mutableConnection.value.copy(
                    loading = false,
                    passwordEmail = null,
                    error = "",
                    passwordRequired = false,
                    passwordVisible = false,
                )
                if (mail != null) changeAccount(mail.mail, emitEvent = false)
                else {
                    if (mutableConnection.value.mailbox == null) connectionJob = null
                    onNoAccount()
                }
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so it stops the job instead of being treated as a
                // failed attempt.
                throw exception
            } catch (exception: Exception) {
                // A failure only resets the state if this request is still current. Otherwise a
                // newer request owns it.
                if (gateway.currentIdentity() == requestOwner && passwordRequest === request) {
                    cancelMailboxPassword()
                    mutableConnection.value = mutableConnection.value.copy(loading = false)
                    onNoAccount()
                }
            }
        }
    }

    public override fun onCleared() {
        noCorporateRefreshJob?.cancel()
        accountChanges.close()
        legacyImportJob?.cancel()
        validationJob?.cancel()
        accountMutationJob?.cancel()
        connectionJob?.cancel()
        clearMailbox()
    }

    fun onMailboxChanged(event: JsonObject) {
        // Reads a member of the event payload.
        fun JsonObject.field(name: String): JsonElement? = get(name)

        val currentOwner = owner ?: return
        if (gateway.currentIdentity() != currentOwner) return
        val current = mutableConnection.value
        val mailbox = current.mailbox ?: return
        // Events only apply to an idle, enabled corporate mailbox.
        if (!current.isCorporateMailbox || current.loading || current.corporateMailboxDisabled) return
        // A missing field or one of the wrong JSON type ends the handling silently. Each id must
        // match the current owner, tenant and requested mailbox.
        val userId = runCatching { event.field("userId")?.asLong }.getOrNull() ?: return
        if (currentOwner.ownerUserId.toLongOrNull() != userId) return
        val tenantId = runCatching { event.field("tenantId")?.asInt }.getOrNull() ?: return
        if (currentOwner.enterpriseId?.toIntOrNull() != tenantId) return
        val tenantEmailId = runCatching { event.field("tenantEmailId")?.asLong }.getOrNull() ?: return
        if (requestedCorporateMailboxId != tenantEmailId) return
        val data = event.field("data")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return
        val email = runCatching { data.field("email")?.asString?.trim() }
            .getOrNull()
            ?.takeIf(String::isNotEmpty)
            ?: return
        if (!current.email.equals(email, ignoreCase = true)) return
        // The refresh runs only when refreshRequired is exactly true. A missing or non-boolean
        // value skips it.
        if (runCatching { data.field("refreshRequired")?.asBoolean }.getOrNull() == true) {
            mailbox.refreshMailbox(isRefresh = false)
        }
    }
}
