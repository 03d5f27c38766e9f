/*
 * Suspending extension that loads the default signature for a given type and publishes it, with a
 * version counter and loading flag, to the compose UI state.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType
import com.android.steadywork.email.original.data.network.ApiResult

/**
 * 尝试应用默认签名
 *
 * 根据当前签名类型加载对应的默认签名并发布到写信界面；签名缺失时发布提示事件，加载失败时发布网络错误事件。
 */
internal suspend fun MailSendViewModel.applyDefaultSignature(signatureType: UserDefaultSignatureType) {
    when (val result = loadCurrentDefaultSignature(signatureType)) {
        is ApiResult.Success -> {
            // isSending is passed through as it stands; the signature version rises by one only
            // for a non-null signature, e.g. 3 becomes 4, while null keeps 3 and raises
            // DefaultSignatureMissing instead.
            publish(
                isSending = isSending,
                defaultSignature = result.data,
                defaultSignatureVersion = if (result.data == null) {
                    mutableUiState.value.defaultSignatureVersion
                } else {
                    mutableUiState.value.defaultSignatureVersion + 1
                },
                isLoadingDefaultSignature = false,
                event = if (result.data == null) MailSendEvent.DefaultSignatureMissing else null
            )
        }
        is ApiResult.Failure -> {
            // Failure still clears the loading flag, then reports a localized network error.
            publish(
                isSending = isSending,
                isLoadingDefaultSignature = false,
                event = MailSendEvent.Error(LanguageManager.text("network_error"))
            )
        }
    }
}
