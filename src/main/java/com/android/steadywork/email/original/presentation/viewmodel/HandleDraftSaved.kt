/*
 * Success path for a draft save that, if the session is still current, records the input key and
 * publishes DraftSaved with the stored uid on manual saves.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 处理草稿保存成功
 *
 * @param autoSave 是否为自动保存
 * @param inputKey 草稿差异键
 */
internal fun MailSendViewModel.handleDraftSaved(autoSave: Boolean, inputKey: Int) {
    if (!sessionManager.isCurrent(sessionSnapshot)) {
        failDraftSaveForStaleSession(autoSave)
        return
    }
    isPreparingAttachments = false
    lastAutoSavedInputKey = inputKey
    publish(
        isSending = false,
        isPreparingAttachments = false,
        event = if (autoSave) null else MailSendEvent.DraftSaved(savedDraftUid)
    )
}
