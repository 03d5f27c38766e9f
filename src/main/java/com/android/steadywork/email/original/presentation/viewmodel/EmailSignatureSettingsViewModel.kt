/*
 * Keeps the corporate mailbox's signature settings in uiState and changes them through the
 * gateway. load fetches the new-mail default, then the reply/forward default, then the tenant's
 * signature list, one request after another. It clears isLoading before the list request and
 * isLoadingSignatures after it, so the defaults can show before the list arrives.
 * setDefaultSignature saves one choice for the current session's tenant and mailbox and, on
 * success, writes the chosen item into state without reloading. A failed request leaves earlier
 * values in place and shows a network-error toast.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.auth.WMailSessionStore
import com.android.steadywork.email.original.data.business.accountsettings.TenantSignatureItemModel
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureModel
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType
import com.android.steadywork.email.original.data.business.accountsettings.WMailAccountSettingsGateway
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The corporate mailbox's signature settings: the tenant's signatures and the mailbox's default one
 * for new mails and for replies and forwards, which the user can change.
 */
class EmailSignatureSettingsViewModel(
    private val repository: WMailAccountSettingsGateway,
    private val sessionStore: WMailSessionStore,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(EmailSignatureSettingsUiState())
    val uiState: StateFlow<EmailSignatureSettingsUiState> = mutableUiState.asStateFlow()

    /** Loads both default signatures, then the signatures to choose from. */
    fun load() {
        // While either part of a previous load is still running, a new call is dropped.
        if (mutableUiState.value.isLoading || mutableUiState.value.isLoadingSignatures) return
        mutableUiState.value = mutableUiState.value.copy(isLoading = true, isLoadingSignatures = true)
        viewModelScope.launch {
            val newMail = repository.getUserDefaultSignature(UserDefaultSignatureType.NewMail)
            val replyForward = repository.getUserDefaultSignature(UserDefaultSignatureType.ReplyForward)
            // A failed fetch keeps the value already in state instead of clearing it.
            mutableUiState.value = mutableUiState.value.copy(
                newMailSignature = (newMail as? ApiResult.Success)?.data ?: mutableUiState.value.newMailSignature,
                replyForwardSignature = (replyForward as? ApiResult.Success)?.data ?: mutableUiState.value.replyForwardSignature,
                isLoading = false,
            )
            val signatures = repository.getSignatures()
            mutableUiState.value = mutableUiState.value.copy(
                signatures = (signatures as? ApiResult.Success)?.data ?: mutableUiState.value.signatures,
                isLoadingSignatures = false,
            )
            // Shows a single toast no matter how many of the three requests failed.
            if (newMail is ApiResult.Failure || replyForward is ApiResult.Failure || signatures is ApiResult.Failure) showFailure()
        }
    }

    /** Makes [signature] the mailbox's default for [type]; one change at a time. */
    fun setDefaultSignature(type: UserDefaultSignatureType, signature: TenantSignatureItemModel) {
        // Only one save runs at a time, for either type; savingSignatureType marks which type is
        // in progress.
        if (mutableUiState.value.savingSignatureType != null) return
        // Without a current session nothing happens and no error is shown.
        val session = sessionStore.currentSession() ?: return
        mutableUiState.value = mutableUiState.value.copy(savingSignatureType = type)
        viewModelScope.launch {
            val result = repository.setUserDefaultSignature(session.tenantId, session.tenantEmailId, signature.id, type)
            // Built from the picked list item, so the displayed default matches it without another
            // request.
            val chosen = UserDefaultSignatureModel(signature.id, type, signature.name, signature.content)
            mutableUiState.value = when {
                // On failure the old default stays and only the saving marker is cleared.
                result is ApiResult.Failure -> mutableUiState.value.copy(savingSignatureType = null)
                type == UserDefaultSignatureType.NewMail -> mutableUiState.value.copy(newMailSignature = chosen, savingSignatureType = null)
                else -> mutableUiState.value.copy(replyForwardSignature = chosen, savingSignatureType = null)
            }
            if (result is ApiResult.Failure) showFailure()
        }
    }

    private fun showFailure() {
        EmailToast.show(MyApplication.instance, LanguageManager.text("network_error"), 1)
    }
}
