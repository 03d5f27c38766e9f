/*
 * Resets draft-save busy state after an exception, reporting the failure only for manual saves.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 处理草稿保存失败
 *
 * @param autoSave 是否为自动保存
 * @param throwable 异常对象
 */
internal fun MailSendViewModel.handleDraftSaveError(autoSave: Boolean, throwable: Throwable) {
    isPreparingAttachments = false
    if (!autoSave) {
        // A null exception message is published as an empty string.
        publish(
            isSending = false,
            isPreparingAttachments = false,
            event = MailSendEvent.DraftSaveFailed(throwable.message.orEmpty())
        )
    } else {
        publish(isSending = false, isPreparingAttachments = false)
    }
}
