package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.business.accountsettings.TenantSignatureItemModel
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureModel
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType

/**
 * 邮件签名设置的数据模型
 */
data class EmailSignatureSettingsUiState(
    val newMailSignature: UserDefaultSignatureModel? = null,
    val replyForwardSignature: UserDefaultSignatureModel? = null,
    val signatures: List<TenantSignatureItemModel> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingSignatures: Boolean = false,
    val savingSignatureType: UserDefaultSignatureType? = null
)
