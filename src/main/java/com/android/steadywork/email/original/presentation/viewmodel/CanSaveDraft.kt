/*
 * Pure check on a UI state snapshot; both flags must be false to return true.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 检查是否可以保存草稿
 *
 * 当附件准备完成且未在发送中时，允许手动或自动保存草稿
 */
internal fun MailSendUiState.canSaveDraft(): Boolean {
    return  !isPreparingAttachments && !isSending
}
