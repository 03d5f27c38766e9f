/*
 * Applies a draft-save outcome after confirming the session is still current, then updates the
 * saved-draft uid and folder, the cached draft and the autosave input key.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailDraftManager

/**
 * 处理草稿保存结果
 *
 * 处理草稿保存的结果事件：
 * - 成功：更新保存草稿 UID/文件夹路径并缓存草稿，清除准备状态，手动保存时发布成功事件
 * - 失败：清除准备状态，手动保存时发布错误事件，自动保存时只记录日志
 *
 * @param autoSave 是否为自动保存
 * @param result 草稿保存的结果对象
 * @param data 草稿内容数据
 * @param inputKey 草稿差异键
 */
internal suspend fun MailSendViewModel.handleDraftSaveResult(
    autoSave: Boolean,
    result: MailDraftManager.SaveResult,
    data: ByteArray,
    inputKey: Int
) {
    // A result arriving after the session changed goes to the stale-session handler, and nothing
    // else is updated.
    if (!sessionManager.isCurrent(sessionSnapshot)) {
        failDraftSaveForStaleSession(autoSave)
        return
    }
    // Both busy flags are cleared before logging, so the logged isPreparingAttachments is always
    // false.
    isSending = false
    isPreparingAttachments = false
    MailDebugLogger.i(
        "MailSendClick",
        "草稿保存收到结果 autoSave=$autoSave success=${result.success} isPreparingAttachments=$isPreparingAttachments"
    )
    if (result.success) {
        savedDraftUid = result.uid
        savedDraftFolderPath = result.folderPath
        cacheSavedDraft(result.uid, result.folderPath, data)
        // A non-null error message on a successful save is only logged, not treated as a failure.
        result.errorMessage?.let { cleanupMessage ->
            MailDebugLogger.w("MailSendStatus", "新草稿已保存，旧草稿清理失败: $cleanupMessage")
        }
    }
    if (result.success) {
        // The key is recorded only on success, so a failed save keeps the previous key.
        lastAutoSavedInputKey = inputKey
    }
    if (autoSave) {
        if (!result.success) {
            MailDebugLogger.w("MailSendStatus", "自动保存草稿失败: ${result.errorMessage}")
        }
        publish(isSending = false, isPreparingAttachments = false)
    } else {
        publish(
            isSending = false,
            isPreparingAttachments = false,
            event = if (result.success) {
                MailSendEvent.DraftSaved(result.uid)
            } else {
                MailSendEvent.DraftSaveFailed(result.errorMessage.orEmpty())
            }
        )
    }
}
