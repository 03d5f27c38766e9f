/*
 * Reports a draft build failure to the UI. If the session has changed since sessionSnapshot was
 * taken, the stale-session path handles it instead.
 */
package com.android.steadywork.email.original.presentation.viewmodel

internal fun com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel.saveDraftFailure(
    autoSave: Boolean,
    throwable: Throwable
) {
    if (!sessionManager.isCurrent(sessionSnapshot)) {
        failDraftSaveForStaleSession(autoSave)
        return
    }
    isPreparingAttachments = false
    // An auto-save failure is only logged and clears the progress flags. A manual save also emits
    // DraftSaveFailed, with the throwable's message in the {error} slot, or an empty string when
    // the message is null.
    if (autoSave) {
        com.android.steadywork.email.original.common.MailDebugLogger.w(
            "MailSendStatus",
            "自动保存草稿构建失败",
            throwable
        )
        publish(isSending = false, isPreparingAttachments = false)
    } else {
        publish(
            isSending = false,
            isPreparingAttachments = false,
            event = MailSendEvent.DraftSaveFailed(
                com.android.steadywork.email.original.common.LanguageManager.text(
                    "mail.compose.draft.save_failed"
                ).replace(
                    "{error}",
                    throwable.message
                        ?: ""
                )
            )
        )
    }
}
