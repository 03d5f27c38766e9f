/*
 * Handles the IMAP UID search for one starred folder and moves the loading chain on to the next
 * folder. When the search finds UIDs, it starts a UID fetch and stores it in the view model's
 * loadOperations. On the IO dispatcher it reads cached mail for those UIDs, builds preview,
 * attachment and row-content maps, and saves the batch. Back on the main thread it merges the rows
 * into starredRows, queues preview requests and calls loadNextStarredFolder. Callbacks compare
 * their generation with requestGeneration, so results from a superseded request are dropped; on a
 * failure the unread filter load is flagged failed and the chain still advances.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPSearchOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StarredFolderSearchCallback(
    private val generation: Int,
    private val viewModel: MailListViewModel,
    private val search: IMAPSearchOperation,
    private val folderPath: String
) : OperationCallback {
    /**
     * The snapshot is taken when the callback is built, so an authorization error is reported
     * against the session that made the request.
     */
    private val authRequestSnapshot: MailSessionSnapshot = MailSessionManager.snapshot()

    override fun failed(error: MailException) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        if (!viewModel.isSessionActive()) {
            return
        }
        // A failed folder is flagged but does not stop the chain, and loading goes on to the next
        // folder.
        viewModel.markUnreadFilterLoadFailed(generation)
        viewModel.loadNextStarredFolder(generation)
    }

    override fun succeeded() {
        // A newer request has started, so these results are discarded and the chain is not
        // advanced from here.
        if (generation != viewModel.requestGeneration) {
            return
        }
        val uids = search.uids()
        // If nothing matched, there is nothing to fetch and the next folder is loaded at once.
        if (uids.count() == 0) {
            viewModel.loadNextStarredFolder(generation)
            return
        }
        viewModel.loadOperations.fetchOperation = viewModel.sessionManager.mailListImapSession.fetchMessagesByUIDOperation(
            folderPath,
            // requested IMAP message parts (request kind flags)
            1539,
            uids
        )
        // The fetch is read back into a local, so the callbacks below keep using this operation
        // even if the shared field is replaced later.
        val fetchOperation = viewModel.loadOperations.fetchOperation
        // A missing operation is handled like a failed fetch.
        if (fetchOperation == null) {
            viewModel.markUnreadFilterLoadFailed(generation)
            viewModel.loadNextStarredFolder(generation)
            return
        }
        fetchOperation.start(object : OperationCallback {
            private val authRequestSnapshot: MailSessionSnapshot = MailSessionManager.snapshot()

            override fun failed(error: MailException) {
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                if (generation != viewModel.requestGeneration) {
                    return
                }
                viewModel.markUnreadFilterLoadFailed(generation)
                viewModel.loadNextStarredFolder(generation)
            }

            override fun succeeded() {
                // A null message list is treated as zero messages, so an empty batch is saved and
                // the chain still advances.
                val messages = fetchOperation.messages().orEmpty()
                val accountKey = viewModel.cacheAccountKey()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val cachedByUid = viewModel.cacheStore.findByUids(
                        accountKey,
                        folderPath,
                        messages.map(IMAPMessage::uid)
                    )
                    // linkedMapOf keeps the fetch order, and a UID with no cached mail gets an
                    // empty preview.
                    val initialPreviewByUid = messages.associateTo(linkedMapOf()) { message ->
                        message.uid() to cachedByUid[message.uid()]?.let { MailListCacheLoader.cachedPreview(it) }.orEmpty()
                    }
                    val initialAttachmentNamesByUid = messages.associateTo(linkedMapOf()) { message ->
                        val header = message.header()
                        // Attachment metadata is parsed from the header only when
                        // hasWMailAttachmentHeader accepts it.
                        message.uid() to if (MailBodyRenderer.hasWMailAttachmentHeader(header)) {
                            MailBodyRenderer.extractRemoteAttachmentMetadata(header)
                        } else {
                            emptyList()
                        }
                    }
                    val cachedRowContentByUid = messages.associateTo(linkedMapOf()) { message ->
                        message.uid() to viewModel.cachedRowContent(
                            message,
                            cachedByUid[message.uid()]
                        )
                    }
                    // The save runs before the generation check below, so the cache is updated
                    // even when the UI discards these rows.
                    viewModel.cacheStore.saveBatch(
                        accountKey,
                        folderPath,
                        messages,
                        initialPreviewByUid,
                        initialAttachmentNamesByUid
                    )
                    withContext(Dispatchers.Main.immediate) {
                        // Neither the UI update nor the next folder load happens if the request is
                        // stale or the starred view is no longer shown.
                        if (generation != viewModel.requestGeneration || !viewModel.isShowingStarredFolder) {
                            return@withContext
                        }
                        messages.forEach { message ->
                            val cachedMail = cachedByUid[message.uid()]
                            val header = message.header()
                            // A blank server subject is replaced by the cached one when the cache
                            // has a non-blank subject.
                            if (header?.subject().isNullOrBlank()) {
                                val cachedSubject = cachedMail?.subject
                                if (!cachedSubject.isNullOrBlank() && header != null) {
                                    header.setSubject(cachedMail?.subject)
                                }
                            }
                            val cachedRowContent = cachedRowContentByUid[message.uid()]
                            val row = MailListRow(
                                message = message,
                                preview = initialPreviewByUid[message.uid()].orEmpty(),
                                attachments = cachedRowContent?.attachmentNames.orEmpty(),
                                folderPath = folderPath,
                                hasBody = cachedRowContent?.hasBody == true,
                                attachmentsResolved = cachedMail?.attachmentsResolved == true
                            )
                            // Matching on both folder and UID replaces a row that is already there
                            // instead of adding a duplicate. For example, UID 42 from this folder
                            // is replaced, while UID 42 from another folder is kept.
                            viewModel.starredRows.removeAll { existing ->
                                existing.folderPath == folderPath && existing.message.uid() == message.uid()
                            }
                            viewModel.starredRows.add(row)
                        }
                        viewModel.enqueuePreviewRequests(messages, generation, folderPath, cachedByUid)
                        // Preview requests are queued before the chain moves on to the next
                        // starred folder.
                        viewModel.loadNextStarredFolder(generation)
                    }
                }
            }
        })
    }
}
