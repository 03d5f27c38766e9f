/*
 * Starts the IMAP save of built draft bytes and handles the case where it does not start. After
 * the session check, it picks a target folder and calls MailDraftManager.save with the earlier
 * draft uid. The save's result callback is posted to the main thread, where handleDraftSaveResult
 * runs. When save returns false, this function resets isSending and isPreparingAttachments itself.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.data.mailcore.MailDraftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MailSendViewModel.saveDraftImap(
    autoSave: Boolean,
    data: ByteArray,
    inputKey: Int
) {
    if (!sessionManager.isCurrent(sessionSnapshot)) {
        failDraftSaveForStaleSession(autoSave)
        return
    }
    com.android.steadywork.email.original.common.MailDebugLogger.i(
        "MailSendClick",
        "草稿构建完成_开始IMAP保存 autoSave=$autoSave"
    )
    // A folder from an earlier save wins. Otherwise new messages and sent templates go to the
    // drafts folder, while an edited existing message is saved into the folder of the selected
    // message.
    val folder = savedDraftFolderPath ?: (
        if ((mutableUiState.value.editMessageUid == null) || isSentTemplate) {
            sessionManager.draftsFolderPath
        } else {
            sessionManager.selectedMessageFolderPath
        }
    )
    val started = MailDraftManager.save(data, savedDraftUid, folder) { result ->
        viewModelScope.launch(Dispatchers.Main.immediate) {
            handleDraftSaveResult(autoSave, result, data, inputKey)
        }
    }
    if (!started) {
        isSending = false
        isPreparingAttachments = false
        com.android.steadywork.email.original.common.MailDebugLogger.w(
            "MailSendClick",
            "草稿保存未启动 autoSave=$autoSave isPreparingAttachments=$isPreparingAttachments"
        )
        // Auto-save logs the case as an IMAP save already running and publishes only the cleared
        // flags. A manual save emits DraftSaveFailed with "IMAP" as the error text.
        if (autoSave) {
            com.android.steadywork.email.original.common.MailDebugLogger.w(
                "MailSendStatus",
                "自动保存草稿未启动: IMAP 保存操作正在执行"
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
                        "IMAP"
                    )
                )
            )
        }
    }
}
