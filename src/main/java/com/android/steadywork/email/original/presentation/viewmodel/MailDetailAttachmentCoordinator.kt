/*
 * Downloads the attachments of the selected mail message, either one at a time or as a save-all
 * batch, and reports progress through the onStateChanged callback. download filters the requested
 * attachments and reuses a cached file when its size fits. Otherwise it fetches each attachment
 * through a remote download task when a URL is set, or through an IMAP fetch operation when not.
 * Each attempt ends in reportDownloadFailure or finishDownload unless a staleness check drops it.
 * finishDownload copies the file to public storage off the main thread, then updates the tracked
 * id sets and either records a batch result or publishes a single message. A generation counter,
 * bumped by cancelActiveDownloads, and the session and selection checks in isCurrentDownload make
 * callbacks from an earlier selection do nothing.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.download.DownloadRequest
import com.android.steadywork.email.original.data.download.DownloadTaskState
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.mailcore.MailAttachmentExpiry
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.libmailcore.IMAPFetchContentOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 管理当前所选邮件的附件下载（单个附件以及保存全部）。选择生成号用来丢弃切换邮件之后延迟到达的
 * IMAP/下载回调；协调器根据最新的选择生成号拒绝过时的完成结果，取消时停止所有进行中的 IMAP 操作和远程下载任务。
 */
internal class MailDetailAttachmentCoordinator(
    private val sessionManager: MailSessionManager,
    private val scope: CoroutineScope,
    private val onStateChanged: (MailDetailAttachmentDownloadState, String?) -> Unit
) {
    /**
     * IMAP fetch operations keyed by part id, kept so cancelActiveDownloads can cancel them;
     * finishDownload removes a part's entry.
     */
    private val attachmentOperations = LinkedHashMap<String, IMAPFetchContentOperation>()
    /**
     * Remote download task ids keyed by part id; an entry is removed when the task's terminal
     * state arrives for the current selection, or all are cancelled together.
     */
    private val remoteAttachmentTaskIds = LinkedHashMap<String, String>()
    /**
     * Part ids whose files reached public storage for the current message; download skips these
     * ids.
     */
    private val downloadedAttachmentIds = linkedSetOf<String>()
    /**
     * Part ids with a started fetch or enqueued task; download skips them to avoid duplicates, and
     * finishDownload removes them on the main dispatcher.
     */
    private val downloadingAttachmentIds = linkedSetOf<String>()
    /**
     * Non-null while a save-all batch runs; it blocks a second batch and gathers per-part results
     * until every batch id is accounted for.
     */
    private var batchDownloadState: BatchDownloadState? = null
    /**
     * Raised by each cancelActiveDownloads; download captures it, so callbacks begun before a
     * cancel compare unequal and are dropped.
     */
    private var selectionGeneration = 0L

    /**
     * Both getters return copies made by toSet, so a state passed to onStateChanged does not
     * change when the internal sets do.
     */
    val downloadedIds: Set<String> get() = downloadedAttachmentIds.toSet()
    val downloadingIds: Set<String> get() = downloadingAttachmentIds.toSet()

    /**
     * Replaces the downloaded set with what findDownloadedAttachmentIds reports for this message
     * rather than merging, and does not call onStateChanged.
     */
    fun restoreDownloaded(messageUid: Long, attachments: List<MailAttachmentMetadata>) {
        downloadedAttachmentIds.clear()
        downloadedAttachmentIds += findDownloadedAttachmentIds(messageUid, attachments)
    }

    fun clearDownloaded() {
        downloadedAttachmentIds.clear()
    }

    /**
     * The generation is raised first so that any callback still in flight fails its currency
     * check; the already-downloaded ids are kept, unlike in clear.
     */
    fun cancelActiveDownloads() {
        selectionGeneration += 1
        attachmentOperations.values.forEach { it.cancel() }
        attachmentOperations.clear()
        remoteAttachmentTaskIds.values.forEach(DownloadComponent.manager::cancel)
        remoteAttachmentTaskIds.clear()
        downloadingAttachmentIds.clear()
        batchDownloadState = null
    }

    /**
     * Cancels everything in flight and also forgets which parts were downloaded.
     */
    fun clear() {
        cancelActiveDownloads()
        downloadedAttachmentIds.clear()
    }

    fun download(attachments: List<MailAttachmentMetadata>, saveAll: Boolean = false) {
        // Only one batch may run at a time, but single-attachment calls still go ahead while a
        // batch is active.
        if (saveAll && batchDownloadState != null) {
            MailDebugLogger.attachmentDownload("batch", "ignored_already_active")
            return
        }
        val selectedMessage = sessionManager.selectedMessage
        // With no selection a batch reports failure to the user, while a single request just
        // returns.
        if (selectedMessage == null) {
            if (saveAll) {
                MailDebugLogger.attachmentDownload("batch", "blocked_no_selection")
                publish(LanguageManager.text("mail.detail.attachments_save_all_failed"))
            }
            return
        }
        // The folder path, uid, session snapshot and generation are captured now, and every later
        // callback compares against them.
        val folderPath = sessionManager.selectedMessageFolderPath ?: sessionManager.inboxFolderPath
        val messageUid = selectedMessage.uid()
        val requestSnapshot = sessionManager.snapshot()
        val generation = selectionGeneration
        // Example: for attachments A (expired), B (already downloaded) and C, targets is [C];
        // asking again for a part already downloading does nothing.
        val targets = attachments.filter { attachment ->
            !MailAttachmentExpiry.isExpired(attachment) &&
                attachment.partId !in downloadedAttachmentIds &&
                attachment.partId !in downloadingAttachmentIds
        }
        // A batch with nothing pending only logs and publishes no message.
        if (saveAll && targets.isEmpty()) {
            MailDebugLogger.attachmentDownload(
                mode = "batch",
                result = "no_pending_attachments",
                messageUid = messageUid
            )
            return
        }
        // The batch owns exactly the target ids; with three targets the started message shows "3"
        // in place of {count}.
        val batchState = if (saveAll && targets.isNotEmpty()) {
            BatchDownloadState(targets.map { it.partId }.toSet()).also { state ->
                batchDownloadState = state
                publish(
                    LanguageManager.text("mail.detail.attachments_save_all_started")
                        .replace("{count}", state.attachmentIds.size.toString(), ignoreCase = false)
                )
            }
        } else {
            null
        }
        targets.forEach { attachment ->
            val saveAllOwned = batchState?.attachmentIds?.contains(attachment.partId) == true
            // A blank remote URL counts as none, so the attachment goes through IMAP.
            val remoteUrl = attachment.remoteUrl?.takeIf { it.isNotBlank() }
            val remoteDownload = remoteUrl != null
            MailDebugLogger.attachmentDownload(
                mode = "start",
                result = "requested",
                source = if (remoteDownload) "remote" else "imap",
                messageUid = messageUid,
                partId = attachment.partId,
                encoding = attachment.encoding
            )
            val directory = attachmentDownloadDirectory(messageUid, attachment.partId, create = true)
            // If the storage directory cannot be made, the part fails before it is added to the
            // downloading set.
            if (directory == null) {
                MailDebugLogger.attachmentDownload("storage", "directory_failed", source = if (remoteDownload) "remote" else "imap")
                reportDownloadFailure(attachment.partId, saveAllOwned)
                return@forEach
            }
            val target = File(directory, attachment.fileName.sanitizeAttachmentName())
            // Cache reuse: a decodedSize of zero or less means the size is unknown, so any
            // existing file is accepted. With decodedSize 2048, a 2048-byte file is reused, while
            // a 1500-byte file is deleted and fetched again. The id is added to downloading first
            // so that finishDownload can remove it.
            if (target.isFile) {
                if (attachment.decodedSize <= 0L || target.length() == attachment.decodedSize) {
                    downloadingAttachmentIds += attachment.partId
                    finishDownload(messageUid, attachment.partId, target, batch = saveAllOwned)
                    return@forEach
                }
                MailDebugLogger.attachmentDownload(
                    mode = "cache",
                    result = "size_mismatch",
                    source = if (remoteDownload) "remote" else "imap",
                    messageUid = messageUid,
                    partId = attachment.partId,
                    expectedBytes = attachment.decodedSize,
                    actualBytes = target.length()
                )
                // A wrong-sized file must go before a new fetch; if it cannot be deleted, the part
                // is reported as failed.
                if (!target.delete()) {
                    reportDownloadFailure(attachment.partId, saveAllOwned)
                    return@forEach
                }
            }
            if (remoteUrl != null) {
                // The remote path needs download access and a usable URL; either lacking, or an
                // exception while building the URL, fails the part.
                val session = FileComponent
                if (!session.hasDownloadAccess()) {
                    MailDebugLogger.attachmentDownload("session", "unavailable", source = "remote")
                    reportDownloadFailure(attachment.partId, saveAllOwned)
                    return@forEach
                }
                val downloadUrl = runCatching {
                    if (session.isDownloadUrl(remoteUrl)) remoteUrl else session.downloadUrl(remoteUrl)
                }.onFailure {
                    MailDebugLogger.attachmentDownloadException("url_build", "remote", it, target)
                }.getOrNull()
                if (downloadUrl == null) {
                    reportDownloadFailure(attachment.partId, saveAllOwned)
                    return@forEach
                }
                // An enqueue exception is logged and becomes a failure; the task id is stored
                // before anything else so cancelActiveDownloads can reach the task.
                val taskId = runCatching {
                    DownloadComponent.manager.enqueue(DownloadRequest(downloadUrl, target))
                }.onFailure {
                    MailDebugLogger.attachmentDownloadException("enqueue", "remote", it, target)
                }.getOrNull()
                if (taskId == null) {
                    reportDownloadFailure(attachment.partId, saveAllOwned)
                    return@forEach
                }
                remoteAttachmentTaskIds[attachment.partId] = taskId
                downloadingAttachmentIds += attachment.partId
                if (!saveAllOwned) {
                    publish(LanguageManager.text("mail.detail.attachment.download_started"))
                }
                // Waits for the first terminal state; if the flow ends before one, terminalTask is
                // null, the result is logged as "missing" and the part finishes as failed.
                scope.launch {
                    val terminalTask = DownloadComponent.manager.observe(taskId).firstOrNull { task ->
                        task?.state in setOf(
                            DownloadTaskState.SUCCEEDED,
                            DownloadTaskState.FAILED,
                            DownloadTaskState.CANCELLED
                        )
                    }
                    // If the session, generation, selected uid or folder changed while waiting,
                    // the result is dropped.
                    if (!isCurrentDownload(requestSnapshot, generation, messageUid, folderPath)) return@launch
                    remoteAttachmentTaskIds.remove(attachment.partId)
                    MailDebugLogger.attachmentDownload(
                        mode = "task",
                        result = terminalTask?.state?.name ?: "missing",
                        source = "remote",
                        failureStatus = terminalTask?.failure?.httpStatus,
                        progressCode = terminalTask?.failure?.code?.name,
                        actualBytes = target.takeIf { it.isFile }?.length(),
                        failureType = terminalTask?.failure?.cause?.javaClass?.simpleName
                    )
                    // A file is passed only when the task SUCCEEDED and the target exists; an HTTP
                    // 404 or 410 sets expired, so a single download shows the expired message
                    // instead of the failed one.
                    finishDownload(
                        messageUid = messageUid,
                        partId = attachment.partId,
                        file = target.takeIf { terminalTask?.state == DownloadTaskState.SUCCEEDED && target.isFile },
                        expired = terminalTask?.failure?.httpStatus in setOf(404, 410),
                        batch = saveAllOwned
                    )
                }
                return@forEach
            }
            // A null operation from the IMAP session fails the part before any tracking is set.
            val operation = sessionManager.imapSession.fetchMessageAttachmentByUIDOperation(
                folderPath,
                messageUid,
                attachment.partId,
                attachment.encoding
            )
            if (operation == null) {
                MailDebugLogger.attachmentDownload("imap", "operation_missing", source = "imap")
                reportDownloadFailure(attachment.partId, saveAllOwned)
                return@forEach
            }
            // The operation is registered before start so that a cancel arriving during the fetch
            // can stop it.
            downloadingAttachmentIds += attachment.partId
            attachmentOperations[attachment.partId] = operation
            if (!saveAllOwned) {
                publish(LanguageManager.text("mail.detail.attachment.download_started"))
            }
            runCatching {
                operation.start(object : OperationCallback {
                    // Session snapshot taken when this callback is created, used only for
                    // authorization error reporting.
                    private val authRequestSnapshot = MailSessionManager.snapshot()

                    override fun succeeded() {
                        // Data from a stale request is ignored.
                        if (!isCurrentDownload(requestSnapshot, generation, messageUid, folderPath)) return
                        val bytes = operation.data()
                        if (bytes == null) {
                            MailDebugLogger.attachmentDownload("imap", "empty", source = "imap")
                            finishDownload(messageUid, attachment.partId, null, batch = saveAllOwned)
                            return
                        }
                        // Example: decodedSize 4096 but 4000 bytes received counts as a failure; a
                        // decodedSize of zero or less skips this check.
                        if (attachment.decodedSize > 0L && bytes.size.toLong() != attachment.decodedSize) {
                            MailDebugLogger.attachmentDownload(
                                mode = "imap",
                                result = "size_mismatch",
                                source = "imap",
                                messageUid = messageUid,
                                partId = attachment.partId,
                                encoding = attachment.encoding,
                                expectedBytes = attachment.decodedSize,
                                actualBytes = bytes.size.toLong()
                            )
                            finishDownload(messageUid, attachment.partId, null, batch = saveAllOwned)
                            return
                        }
                        // Bytes go to a hidden ".name.part" file and are renamed into place, so
                        // the target only appears once it is complete; the cache check above
                        // relies on this.
                        val partial = File(directory, ".${target.name}.part")
                        runCatching {
                            FileOutputStream(partial).use { output -> output.write(bytes) }
                            if (target.exists()) {
                                target.delete()
                            }
                            // check throws when the rename fails, which sends control to
                            // onFailure, where the partial file is removed.
                            check(partial.renameTo(target))
                        }.onSuccess {
                            MailDebugLogger.attachmentDownload(
                                mode = "imap",
                                result = "succeeded",
                                source = "imap",
                                actualBytes = target.length(),
                                expectedBytes = attachment.decodedSize.takeIf { it > 0L }
                            )
                            finishDownload(messageUid, attachment.partId, target, batch = saveAllOwned)
                        }.onFailure {
                            MailDebugLogger.attachmentDownload(
                                mode = "imap",
                                result = "write_failed",
                                source = "imap",
                                failureType = it.javaClass.simpleName
                            )
                            partial.delete()
                            finishDownload(messageUid, attachment.partId, null, batch = saveAllOwned)
                        }
                    }

                    override fun failed(error: MailException?) {
                        // Authorization errors are reported before the currency check, so even a
                        // dropped failure still reaches MailAuthorizationErrors.
                        MailAuthorizationErrors.report(
                            error = error,
                            snapshot = authRequestSnapshot
                        )
                        if (
                            !isCurrentDownload(
                                requestSnapshot,
                                generation,
                                messageUid,
                                folderPath
                            )
                        ) {
                            return
                        }
                        MailDebugLogger.attachmentDownload(
                            mode = "imap",
                            result = "failed",
                            source = "imap",
                            messageUid = messageUid,
                            partId = attachment.partId,
                            encoding = attachment.encoding,
                            progressCode = error?.errorCode()?.toString(),
                            failureType = error?.javaClass?.simpleName,
                            failureMessage = error?.message
                        )
                        finishDownload(messageUid, attachment.partId, null, batch = saveAllOwned)
                    }
                })
            }.onFailure {
                // Reached when start itself throws; the part is finished as failed.
                MailDebugLogger.attachmentDownload(
                    mode = "imap",
                    result = "start_failed",
                    source = "imap",
                    failureType = it.javaClass.simpleName
                )
                finishDownload(messageUid, attachment.partId, null, batch = saveAllOwned)
            }
        }
    }

    /**
     * True only when the session snapshot is still current, no cancel has happened since the
     * request, and the same message uid and folder are still selected.
     */
    private fun isCurrentDownload(
        requestSnapshot: MailSessionSnapshot,
        generation: Long,
        messageUid: Long,
        folderPath: String
    ): Boolean = sessionManager.isCurrent(requestSnapshot) &&
        selectionGeneration == generation &&
        sessionManager.selectedMessage?.uid() == messageUid &&
        sessionManager.selectedMessageFolderPath == folderPath

    /**
     * Publishes the file on Dispatchers.Default, then returns to the main dispatcher to update
     * tracking and messages; expired only changes the text shown when publishing fails.
     */
    private fun finishDownload(
        messageUid: Long,
        partId: String,
        file: File?,
        expired: Boolean = false,
        batch: Boolean = false
    ) {
        // Results for a message that is no longer selected are dropped before any tracking
        // changes.
        if (sessionManager.selectedMessage?.uid() != messageUid) return
        attachmentOperations.remove(partId)
        // Captured so that a cancel made while the file is being published can be detected
        // afterwards.
        val generation = selectionGeneration
        scope.launch(Dispatchers.Default) {
            // A null or missing file counts as unpublished without calling the store.
            val published = file?.isFile == true &&
                MailAttachmentPublicStore.publish(MyApplication.instance, file, file.name)
            MailDebugLogger.attachmentDownload(
                mode = "publish",
                result = if (published) "succeeded" else "failed",
                source = "storage",
                actualBytes = file?.takeIf { it.isFile }?.length()
            )
            // Selection and generation are checked again here, because either may have changed
            // while publishing ran off the main thread.
            withContext(Dispatchers.Main.immediate) {
                if (generation != selectionGeneration) return@withContext
                if (sessionManager.selectedMessage?.uid() != messageUid) return@withContext
                downloadingAttachmentIds -= partId
                // Batch parts report only through the batch tally, with no per-part message.
                if (batch) {
                    recordBatchResult(partId, published)
                    return@withContext
                }
                publish(
                    when {
                        published -> {
                            downloadedAttachmentIds += partId
                            LanguageManager.text("mail.detail.attachment.download_succeeded")
                        }
                        expired -> LanguageManager.text("mail.detail.attachment.expired")
                        else -> LanguageManager.text("mail.detail.attachment.download_failed")
                    }
                )
            }
        }
    }

    /**
     * Every caller invokes this before adding the id to the downloading set, so no tracking needs
     * undoing here.
     */
    private fun reportDownloadFailure(partId: String, batch: Boolean) {
        if (batch) {
            recordBatchResult(partId, success = false)
            return
        }
        publish(LanguageManager.text("mail.detail.attachment.download_failed"))
    }

    /**
     * Does nothing when no batch is active; a success also marks the part as downloaded.
     */
    private fun recordBatchResult(partId: String, success: Boolean) {
        val state = batchDownloadState ?: return
        if (success) {
            downloadedAttachmentIds += partId
            state.successfulIds += partId
        } else {
            state.failedIds += partId
        }
        // Example: with three batch ids, two successes and one failure complete the batch, giving
        // the partial message with {count}=2 and {failed}=1; zero successes gives the failed text.
        if (state.successfulIds.size + state.failedIds.size < state.attachmentIds.size) return
        batchDownloadState = null
        val message = when {
            state.successfulIds.isEmpty() -> LanguageManager.text("mail.detail.attachments_save_all_failed")
            state.failedIds.isEmpty() -> LanguageManager.text("mail.detail.attachments_save_all_success")
                .replace("{count}", state.successfulIds.size.toString(), ignoreCase = false)
            else -> LanguageManager.text("mail.detail.attachments_save_all_partial")
                .replace("{count}", state.successfulIds.size.toString(), ignoreCase = false)
                .replace("{failed}", state.failedIds.size.toString(), ignoreCase = false)
        }
        publish(message)
    }

    /**
     * Sends copies of both id sets together with an optional user message.
     */
    private fun publish(message: String? = null) {
        onStateChanged(MailDetailAttachmentDownloadState(downloadedIds, downloadingIds), message)
    }
}
