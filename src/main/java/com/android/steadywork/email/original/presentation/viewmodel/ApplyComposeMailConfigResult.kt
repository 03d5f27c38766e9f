/*
 * Extension on MailSendViewModel that folds a tenant mail-config fetch result into view-model
 * state and the UI publish stream.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.business.accountsettings.TenantMailConfigModel
import com.android.steadywork.email.original.data.network.ApiResult

/**
 * 应用写信邮件配置结果
 *
 * 处理邮件配置请求的成功或失败：
 * - 成功：缓存配置到内存，清除加载状态
 * - 失败：清除加载状态，发布网络错误事件
 */
internal fun MailSendViewModel.applyComposeMailConfigResult(result: ApiResult<TenantMailConfigModel>) {
    // Cleared before branching, so the checking flag drops on both success and failure.
    isCheckingMailConfig = false
    when (result) {
        is ApiResult.Success -> {
            // Only a Success replaces the cached config; any other result keeps the previous
            // value.
            composeMailConfig = result.data
            publish(isSending, false)
        }
        else -> {
            publish(
                isSending,
                false,
                event = MailSendEvent.Error(
                    message = LanguageManager.text("network_error")
                )
            )
        }
    }
}
