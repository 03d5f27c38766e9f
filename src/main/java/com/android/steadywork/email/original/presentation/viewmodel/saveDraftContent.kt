/*
 * Builds the draft bytes and saves them in one of two places: a new IMAP save when no local draft
 * id is held, or an update of the draft already kept by FailedMailManager. The bytes come either
 * from the reused raw draft or from freshly built message data. Every outcome handler is switched
 * to Dispatchers.Main because it changes view-model state and publishes.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.mailcore.MailSendFailureHeader
import com.libmailcore.MessageHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel.saveDraftContent(
    isUnchangedDraft: Boolean,
    rawDraftData: ByteArray?,
    input: MailSendInput,
    header: MessageHeader?,
    replyForwardContext: MailReplyForwardContext?,
    autoSave: Boolean,
    inputKey: Int
) {
    // requireNotNull throws inside runCatching, so a missing raw draft or header goes to
    // saveDraftFailure instead of crashing the coroutine.
    val draft = runCatching {
        if (isUnchangedDraft) {
            // An unchanged draft is not rebuilt; its stored raw bytes go through
            // MailSendFailureHeader.update with false.
            MailSendFailureHeader.update(requireNotNull(rawDraftData), false)
        } else {
            contentBuilder.buildMessageData(
                input,
                requireNotNull(header),
                replyForwardContext,
                input.preuploadedAttachments
            )
        }
    }
    draft.onSuccess { data ->
        val localDraftId = savedLocalDraftId
        // A held savedLocalDraftId sends the bytes to the local store; this branch does not call
        // saveDraftImap.
        if (localDraftId == null) {
            withContext(Dispatchers.Main) {
                saveDraftImap(autoSave, data, inputKey)
            }
        } else {
            runCatching { FailedMailManager.updateLocalDraft(localDraftId, data) }.fold(
                onSuccess = {
                    withContext(Dispatchers.Main) {
                        handleDraftSaved(autoSave, inputKey)
                    }
                },
                onFailure = { error ->
                    withContext(Dispatchers.Main) {
                        handleDraftSaveError(autoSave, error)
                    }
                }
            )
        }
    }.onFailure { error ->
        withContext(Dispatchers.Main) {
            saveDraftFailure(autoSave, error)
        }
    }
}
