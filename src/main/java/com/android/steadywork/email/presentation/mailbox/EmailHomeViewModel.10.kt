package com.android.steadywork.email.presentation.mailbox

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.MyApplication
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class EmailHomeViewModel(
    application: Application
) : ViewModel() {
    private val gateway: EmailHomeSessionGateway = EmailHomeSessionFactory.create(application)
    private val mutableConnection = MutableStateFlow(EmailHomeConnection())

    private var owner: EmailHostIdentity? = null
    private var passwordRequest: MailboxPasswordRequiredException? = null
    private var mailboxStatusJob: Job? = null
    private var passwordJob: Job? = null

    // Returns the mailbox address when the event deactivated the current corporate mailbox, else null.
    fun onMailboxStatusChanged(event: JsonObject): String? {
        val currentOwner = owner ?: return null
        // The gateway identity must still match the captured owner, so events arriving after an
        // account switch are dropped.
        if (gateway.currentIdentity() != currentOwner) return null
        val before = mutableConnection.value
        if (!before.isCorporateMailbox || before.loading || before.mailbox == null) return null
        val data = event.onMailboxStatusChangedField("data")
            ?.takeIf(JsonElement::isJsonObject)
            ?.asJsonObject
            ?: return null
        // Key match ignores case; a missing or non-string email becomes empty and ends handling.
        val targetEmail = runCatching {
            data.entrySet()
                .firstOrNull { it.key.equals("email", ignoreCase = true) }
                ?.value
                ?.asString
                ?.trim()
        }.getOrNull().orEmpty()
        if (targetEmail.isEmpty()) return null
        // These IDs come from the top level of the event, not from data; missing or non-numeric
        // values end handling.
        val tenantId = runCatching { event.onMailboxStatusChangedField("tenantId")?.asInt }
            .getOrNull() ?: return null
        val emailId = runCatching { event.onMailboxStatusChangedField("tenantEmailId")?.asLong }
            .getOrNull() ?: return null
        val statusValue = data.entrySet()
            .firstOrNull { it.key.equals("isActive", ignoreCase = true) }
            ?.value
        // isActive must be a JSON boolean; a string or number is rejected, not coerced.
        if (statusValue?.isJsonPrimitive != true || !statusValue.asJsonPrimitive.isBoolean) return null
        val activated = statusValue.asBoolean
        if (!before.isCorporateMailbox || !before.email.equals(targetEmail, ignoreCase = true)) return null
        val targetAccount = EmailAccountKeyFactory.corporate(
            hostUserId = currentOwner.ownerUserId,
            tenantId = tenantId.toString(),
            emailId = emailId.toString()
        )
        // Acts only when the account key built from this event equals the namespace currently
        // open; events for other tenants or mailboxes are ignored.
        if (targetAccount.value != MyApplication.accountStoreNamespace) return null

        // Pending status work is cancelled first so an older job cannot overwrite the state this
        // event sets.
        mailboxStatusJob?.cancel()
        before.settings?.onMailboxStatusChanged(tenantId, emailId, activated)
        applyMailboxStatus(activated, emailId)
        return targetEmail.takeUnless { activated }
    }

    fun submitMailboxPassword() {
        // Ignored while a submission runs or the connection is loading, so repeated taps send one
        // request.
        if (passwordJob?.isActive == true || mutableConnection.value.loading) return
        val request = passwordRequest ?: return
        val password = mutableConnection.value.mailboxPassword
        // Accepts 1 to 255 characters only.
        if (password.isEmpty() || password.length > 255) return
        val currentOwner = owner ?: return
        if (gateway.currentIdentity() != currentOwner) return
        mutableConnection.value = mutableConnection.value.copy(
            mailboxPasswordSubmitting = true,
            mailboxPasswordError = false
        )
        passwordJob = viewModelScope.launch {
            submitMailboxPassword(request, password, currentOwner)
        }
    }

    fun updateMailboxPassword(value: String) {
        // Edits are dropped while submitting, so the field keeps showing the password that was
        // sent.
        if (!mutableConnection.value.mailboxPasswordSubmitting) {
            mutableConnection.value = mutableConnection.value.copy(
                mailboxPassword = value,
                mailboxPasswordError = false
            )
        }
    }

}
