/*
 * Saves a composed draft's raw message bytes to the IMAP drafts folder and deletes sent drafts by
 * UID, reporting results through callbacks. A save either appends straight to the cached drafts
 * path or first lists folders to find one. When the save replaces an older draft, that copy is
 * then moved to trash, or flagged and expunged. Every in-flight operation lives in a field of this
 * singleton, guarded by its monitor. Each callback acts only if its operation is still in that
 * field and the session snapshot taken at start is still current, so cancel() or a session change
 * silences late results. Sent-draft deletion uses its own pair of fields, so it can overlap a
 * save.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.libmailcore.IMAPAppendMessageOperation
import com.libmailcore.IMAPFetchFoldersOperation
import com.libmailcore.IMAPFolder
import com.libmailcore.IMAPOperation
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

object MailDraftManager {
    private const val TAG = "MailDraftManager"

    /**
     * Save-path operations. save() refuses to start while folderOperation, appendOperation,
     * deleteOperation or expungeOperation is set, and finish() clears those four.
     */
    private var folderOperation: IMAPFetchFoldersOperation? = null
    private var appendOperation: IMAPAppendMessageOperation? = null
    private var deleteOperation: IMAPOperation? = null
    private var expungeOperation: IMAPOperation? = null
    /**
     * Used only by deleteSentDraft() and its callbacks and never cleared by finish(), so a
     * sent-draft deletion neither blocks a save nor is reset by one; cancel() clears these too.
     */
    private var sentDraftDeleteOperation: IMAPOperation? = null
    private var sentDraftExpungeOperation: IMAPOperation? = null
    /**
     * Session snapshot that appendDraft() hands to AppendDraftCallback. It is overwritten by
     * save(), resolveDraftsFolder() and removeReplacedDraft(), and a null value makes the append
     * callback ignore its result.
     */
    private var hostSession: MailSessionSnapshot? = null

    /**
     * success is true only from AppendDraftCallback. There, uid is the created UID, or null when
     * the server reported 0 or below, and folderPath is the folder appended to. Failures carry
     * only errorMessage.
     */
    data class SaveResult(
        val success: Boolean,
        val errorMessage: String? = null,
        val uid: Long? = null,
        val folderPath: String? = null
    )

    /**
     * Returns false without calling onResult while a save is still running (including removal of a
     * replaced draft) or when data is empty. Returns true once work has started; after that,
     * onResult is called at most once, and not at all if cancel() runs or the start snapshot stops
     * being current first.
     */
    fun save(
        data: ByteArray,
        replaceDraftUid: Long? = null,
        replaceDraftFolderPath: String? = null,
        onResult: (SaveResult) -> Unit
    ): Boolean {
        synchronized(this) {
            if (folderOperation != null || appendOperation != null || deleteOperation != null || expungeOperation != null) {
                return false
            }
            if (data.isEmpty()) {
                return false
            }
            val snapshot = MailSessionManager.snapshot()
            hostSession = snapshot
            // A cached drafts path skips the folder listing. If appending to it fails with a
            // folder-related error, appendDraft() clears the cache and resolves the folder once.
            val draftsPath = MailSessionManager.instance.draftsFolderPath
            if (!draftsPath.isNullOrBlank()) {
                appendDraft(draftsPath, data, replaceDraftUid, replaceDraftFolderPath, onResult)
                return true
            }
            resolveDraftsFolder(data, replaceDraftUid, replaceDraftFolderPath, onResult)
            return true
        }
    }

    /**
     * Operations are collected and their fields cleared under the lock, then cancelled after it is
     * released. Every callback compares its operation with its now-null field, so nothing
     * cancelled here delivers a result.
     */
    fun cancel() {
        val operations: List<() -> Unit>
        synchronized(this) {
            val folder = folderOperation
            val append = appendOperation
            val delete = deleteOperation
            val expunge = expungeOperation
            val sentDelete = sentDraftDeleteOperation
            val sentExpunge = sentDraftExpungeOperation
            operations = listOfNotNull(
                folder?.let { op -> { op.cancel() } },
                append?.let { op -> { op.cancel() } },
                delete?.let { op -> { op.cancel() } },
                expunge?.let { op -> { op.cancel() } },
                sentDelete?.let { op -> { op.cancel() } },
                sentExpunge?.let { op -> { op.cancel() } }
            )
            folderOperation = null
            appendOperation = null
            deleteOperation = null
            expungeOperation = null
            sentDraftDeleteOperation = null
            sentDraftExpungeOperation = null
            hostSession = null
        }
        operations.forEach { it() }
    }

    /**
     * Marks one message deleted by UID, then expunges its folder. Calls onResult(true) after the
     * expunge, or when no expunge operation can be created, and onResult(false) when either step
     * fails. Returns false without calling back for a non-positive UID, a blank folder or an
     * unstartable flag operation, or while another sent-draft deletion is running.
     */
    @Synchronized
    fun deleteSentDraft(
        uid: Long,
        folderPath: String,
        onResult: (Boolean) -> Unit
    ): Boolean {
        if (uid <= 0L || folderPath.isBlank()) return false
        if (sentDraftDeleteOperation != null || sentDraftExpungeOperation != null) return false
        val snapshot = MailSessionManager.snapshot()
        val manager = MailSessionManager.instance
        // 0 = 添加标记，8 = 已删除标记
        val operation = manager.mailEventImapSession.storeFlagsByUIDOperation(
            folderPath,
            IndexSet.indexSetWithIndex(uid),
            0,
            8
        ) ?: return false
        sentDraftDeleteOperation = operation
        operation.start(
            DeleteSentDraftCallback(
                operation = operation,
                snapshot = snapshot,
                manager = manager,
                folderPath = folderPath,
                uid = uid,
                callback = onResult
            )
        )
        return true
    }

    /**
     * Runs the expunge step after the flag step succeeds, moving ownership between the two
     * sent-draft fields so only the latest deletion reports.
     */
    private class DeleteSentDraftCallback(
        private val operation: IMAPOperation,
        private val snapshot: MailSessionSnapshot,
        private val manager: MailSessionManager,
        private val folderPath: String,
        private val uid: Long,
        private val callback: (Boolean) -> Unit
    ) : OperationCallback {
        /**
         * Taken when the callback is built and passed to MailAuthorizationErrors.report(). The
         * staleness checks use snapshot, the one taken by deleteSentDraft().
         */
        private val authSnapshot = MailSessionManager.snapshot()

        override fun succeeded() {
            synchronized(this@MailDraftManager) {
                if (!MailSessionManager.isCurrent(snapshot) || sentDraftDeleteOperation != operation) return
                // Without an expunge operation the message stays flagged, and the deletion is
                // still reported as success.
                val expungeOperation = manager.mailEventImapSession.expungeOperation(folderPath) ?: run {
                    sentDraftDeleteOperation = null
                    callback(true)
                    return
                }
                sentDraftDeleteOperation = null
                // The flag step's slot is released and the expunge takes the second slot, so
                // deleteSentDraft() stays refused until the expunge ends.
                sentDraftExpungeOperation = expungeOperation
                expungeOperation.start(
                    object : OperationCallback {
                        override fun succeeded() {
                            synchronized(this@MailDraftManager) {
                                if (!MailSessionManager.isCurrent(snapshot) || sentDraftExpungeOperation != expungeOperation) return
                                sentDraftExpungeOperation = null
                                MailDebugLogger.i(TAG, "发送成功草稿已删除: folderPath=$folderPath, uid=$uid")
                                callback(true)
                            }
                        }

                        override fun failed(error: MailException?) {
                            synchronized(this@MailDraftManager) {
                                // The error is reported before the staleness check, so
                                // authorization failures surface even for a deletion that was
                                // cancelled or outlived its session.
                                MailAuthorizationErrors.report(error, authSnapshot)
                                if (!MailSessionManager.isCurrent(snapshot) || sentDraftExpungeOperation != expungeOperation) return
                                sentDraftExpungeOperation = null
                                MailDebugLogger.w(TAG, "发送成功草稿物理删除失败: folderPath=$folderPath, uid=$uid, error=${error?.message ?: ""}")
                                callback(false)
                            }
                        }
                    }
                )
            }
        }

        override fun failed(error: MailException?) {
            synchronized(this@MailDraftManager) {
                MailAuthorizationErrors.report(error, authSnapshot)
                if (!MailSessionManager.isCurrent(snapshot) || sentDraftDeleteOperation != operation) return
                sentDraftDeleteOperation = null
                MailDebugLogger.w(TAG, "发送成功草稿删除失败: folderPath=$folderPath, uid=$uid, error=${error?.message ?: ""}")
                callback(false)
            }
        }
    }

    /**
     * Lists all folders on imapSession and appends to the first draft folder found. Retry is
     * disabled on that append, so a second folder-related failure ends the save instead of
     * looping. Every caller holds the monitor.
     */
    private fun resolveDraftsFolder(
        data: ByteArray,
        replaceDraftUid: Long?,
        replaceDraftFolderPath: String?,
        callback: (SaveResult) -> Unit
    ) {
        val snapshot = MailSessionManager.snapshot()
        hostSession = snapshot
        val manager = MailSessionManager.instance
        // If the listing cannot be created, the save ends at once with the folder-unavailable
        // message.
        val operation = manager.imapSession.fetchAllFoldersOperation() ?: run {
            finish(
                SaveResult(
                    success = false,
                    errorMessage = LanguageManager.text("mail.compose.draft.folder_unavailable")
                ),
                callback
            )
            return
        }
        folderOperation = operation
        operation.start(
            object : OperationCallback {
                private val authSnapshot = MailSessionManager.snapshot()

                override fun succeeded() {
                    synchronized(this@MailDraftManager) {
                        // A listing result that arrives after cancel(), or after the session
                        // changed, is dropped.
                        if (folderOperation != operation ||
                            !MailSessionManager.isCurrent(snapshot)
                        ) {
                            return
                        }
                        folderOperation = null
                        // The first match in server order wins. Its path is cached on the manager,
                        // so later saves skip the listing.
                        val draftsPath = operation.folders().orEmpty()
                            .firstOrNull(MailDraftManager::isDraftFolder)
                            ?.path()
                            ?.takeIf { it.isNotBlank() }
                        if (draftsPath != null) {
                            manager.draftsFolderPath = draftsPath
                            appendDraft(draftsPath, data, replaceDraftUid, replaceDraftFolderPath, callback, false)
                        } else {
                            finish(
                                SaveResult(
                                    success = false,
                                    errorMessage = LanguageManager.text("mail.compose.draft.folder_unavailable")
                                ),
                                callback
                            )
                        }
                    }
                }

                override fun failed(error: MailException?) {
                    synchronized(this@MailDraftManager) {
                        // Here the ownership check comes before reporting, so an authorization
                        // error from a cancelled listing is not reported.
                        if (folderOperation != operation) return
                        MailAuthorizationErrors.report(error, authSnapshot)
                        if (!MailSessionManager.isCurrent(snapshot)) return
                        folderOperation = null
                        finish(
                            SaveResult(
                                success = false,
                                errorMessage = errorMessage(error)
                            ),
                            callback
                        )
                    }
                }
            }
        )
    }

    /**
     * Appends data to draftsPath with the flag value shown below. allowRetry is true only on the
     * cached-path route from save(); after a listing it is false, which limits a save to one
     * retry.
     */
    private fun appendDraft(
        draftsPath: String,
        data: ByteArray,
        replaceDraftUid: Long?,
        replaceDraftFolderPath: String?,
        callback: (SaveResult) -> Unit,
        allowRetry: Boolean = true
    ) {
        // 17 = 已读 | 草稿 标记
        val operation = MailSessionManager.instance.imapSession.appendMessageOperation(
            draftsPath,
            data,
            17
        ) ?: run {
            // A null operation on the cached path is treated like a lookup failure: the cache is
            // cleared and the folder is re-resolved.
            if (allowRetry) {
                retryWithResolvedDraftsFolder(data, replaceDraftUid, replaceDraftFolderPath, callback)
                return
            }
            finish(
                SaveResult(
                    success = false,
                    errorMessage = errorMessage(null)
                ),
                callback
            )
            return
        }
        // AppendDraftCallback receives hostSession, the snapshot from whichever of save() or
        // resolveDraftsFolder() ran last.
        appendOperation = operation
        operation.start(
            AppendDraftCallback(
                operation = operation,
                snapshot = hostSession,
                replaceDraftUid = replaceDraftUid,
                draftsPath = draftsPath,
                callback = callback,
                replaceDraftFolderPath = replaceDraftFolderPath,
                allowRetry = allowRetry,
                data = data
            )
        )
    }

    /**
     * Clearing draftsFolderPath first keeps a later save() from reusing the path that just failed.
     */
    private fun retryWithResolvedDraftsFolder(
        data: ByteArray,
        replaceDraftUid: Long?,
        replaceDraftFolderPath: String?,
        callback: (SaveResult) -> Unit
    ) {
        MailSessionManager.instance.draftsFolderPath = null
        resolveDraftsFolder(data, replaceDraftUid, replaceDraftFolderPath, callback)
    }

    /**
     * data is kept only to retry the append; when it is null, no retry happens.
     */
    private class AppendDraftCallback(
        private val operation: IMAPAppendMessageOperation,
        private val snapshot: MailSessionSnapshot?,
        private val replaceDraftUid: Long?,
        private val draftsPath: String,
        private val callback: (SaveResult) -> Unit,
        private val replaceDraftFolderPath: String? = null,
        private val allowRetry: Boolean = true,
        private val data: ByteArray? = null
    ) : OperationCallback {
        private val authSnapshot = MailSessionManager.snapshot()

        override fun succeeded() {
            synchronized(this@MailDraftManager) {
                if (appendOperation != operation ||
                    snapshot?.let(MailSessionManager::isCurrent) != true
                ) {
                    return
                }
                appendOperation = null
                val newUid = operation.createdUID()
                val replaceFolderPath = replaceDraftFolderPath
                // Replacement needs a real new UID, a replace folder, and an old UID that differs
                // from the new one. Example: replaceDraftUid 42, newUid 57 and
                // replaceDraftFolderPath "Drafts" start removal of 42 from "Drafts";
                // replaceDraftUid 57 or newUid 0 skips it. Removal uses the caller's folder, not
                // draftsPath.
                if (newUid > 0L && !replaceFolderPath.isNullOrBlank()) {
                    replaceDraftUid
                        ?.takeIf { it > 0L && it != newUid }
                        ?.let { removeReplacedDraft(replaceFolderPath, it, newUid) }
                }
                // Success is reported without waiting for the old draft's removal, whose outcome
                // is only logged. Until that removal ends, deleteOperation stays set and save()
                // refuses new work.
                callback(
                    SaveResult(
                        success = true,
                        uid = newUid.takeIf { it > 0L },
                        folderPath = draftsPath
                    )
                )
            }
        }

        override fun failed(error: MailException?) {
            synchronized(this@MailDraftManager) {
                if (appendOperation != operation) return
                MailAuthorizationErrors.report(error, authSnapshot)
                if (snapshot?.let(MailSessionManager::isCurrent) != true) return
                appendOperation = null
                // Only an error message containing "folder" or "mailbox" triggers the retry. Any
                // other failure, or any failure on the resolved path, ends the save with the error
                // text.
                if (allowRetry && isFolderLookupFailure(error) && data != null) {
                    retryWithResolvedDraftsFolder(data, replaceDraftUid, replaceDraftFolderPath, callback)
                    return
                }
                finish(
                    SaveResult(
                        success = false,
                        errorMessage = errorMessage(error)
                    ),
                    callback
                )
            }
        }
    }

    /**
     * Moves the old draft to the trash folder when a trash path is known and differs from the
     * draft folder. Otherwise it flags the old UID deleted and then expunges the folder. Called
     * with the monitor held by AppendDraftCallback.
     */
    private fun removeReplacedDraft(
        draftFolderPath: String,
        oldUid: Long,
        newUid: Long
    ) {
        val snapshot = MailSessionManager.snapshot()
        hostSession = snapshot
        val manager = MailSessionManager.instance
        val trashPath = manager.trashFolderPath
            ?.takeIf { it.isNotBlank() && it != draftFolderPath }
        val moveOperation = trashPath?.let {
            manager.mailEventImapSession.moveMessagesOperation(
                draftFolderPath,
                IndexSet.indexSetWithIndex(oldUid),
                it
            )
        }
        if (moveOperation != null) {
            deleteOperation = moveOperation
            moveOperation.start(
                object : OperationCallback {
                    private val authSnapshot = MailSessionManager.snapshot()

                    override fun succeeded() {
                        // A successful move ends the removal; this branch issues no expunge.
                        if (!MailSessionManager.isCurrent(snapshot) || deleteOperation != moveOperation) return
                        deleteOperation = null
                        MailDebugLogger.i(TAG, "旧草稿已移至废纸篓: oldUid=$oldUid, newUid=$newUid")
                    }

                    override fun failed(error: MailException?) {
                        MailAuthorizationErrors.report(error, authSnapshot)
                        if (!MailSessionManager.isCurrent(snapshot) || deleteOperation != moveOperation) return
                        deleteOperation = null
                        MailDebugLogger.w(
                            TAG,
                            "新草稿已保存，但旧草稿移至废纸篓失败: oldUid=$oldUid, newUid=$newUid, error=${error?.message ?: ""}"
                        )
                    }
                }
            )
            return
        }

        // 0 = 添加标记，8 = 已删除标记
        val storeOperation = manager.mailEventImapSession.storeFlagsByUIDOperation(
            draftFolderPath,
            IndexSet.indexSetWithIndex(oldUid),
            0,
            8
        ) ?: run {
            // Neither branch could start, so the old draft is left in place and only a warning is
            // logged.
            MailDebugLogger.w(TAG, "新草稿已保存，但标记旧草稿删除操作未启动: oldUid=$oldUid, newUid=$newUid")
            return
        }
        deleteOperation = storeOperation
        storeOperation.start(
            RemoveReplacedDraftFallbackCallback(
                snapshot = snapshot,
                manager = manager,
                draftFolderPath = draftFolderPath,
                oldUid = oldUid,
                newUid = newUid
            )
        )
    }

    /**
     * Second stage of the flag-and-expunge removal. After the flag step succeeds it expunges the
     * draft folder, reusing deleteOperation for each stage so a newer removal or cancel() silences
     * this one.
     */
    private class RemoveReplacedDraftFallbackCallback(
        private val snapshot: MailSessionSnapshot,
        private val manager: MailSessionManager,
        private val draftFolderPath: String,
        private val oldUid: Long,
        private val newUid: Long
    ) : OperationCallback {
        private val authSnapshot = MailSessionManager.snapshot()
        /**
         * Captured when the callback is built, right after the flag operation is stored.
         */
        private val operation = deleteOperation

        override fun succeeded() {
            if (!MailSessionManager.isCurrent(snapshot) || deleteOperation != operation) return
            // Without an expunge operation the old draft stays flagged but is not removed, and the
            // slot is freed.
            val expungeOperation = manager.mailEventImapSession.expungeOperation(draftFolderPath) ?: run {
                deleteOperation = null
                MailDebugLogger.w(TAG, "新草稿已保存，但旧草稿物理删除操作未启动: oldUid=$oldUid, newUid=$newUid")
                return
            }
            deleteOperation = expungeOperation
            expungeOperation.start(
                object : OperationCallback {
                    override fun succeeded() {
                        if (!MailSessionManager.isCurrent(snapshot) || deleteOperation != expungeOperation) return
                        deleteOperation = null
                        MailDebugLogger.i(TAG, "旧草稿已删除: folderPath=$draftFolderPath, oldUid=$oldUid, newUid=$newUid")
                    }

                    override fun failed(error: MailException?) {
                        MailAuthorizationErrors.report(error, authSnapshot)
                        if (!MailSessionManager.isCurrent(snapshot) || deleteOperation != expungeOperation) return
                        deleteOperation = null
                        MailDebugLogger.w(
                            TAG,
                            "旧草稿物理删除失败: folderPath=$draftFolderPath, oldUid=$oldUid, newUid=$newUid, error=${error?.message ?: ""}"
                        )
                    }
                }
            )
        }

        override fun failed(error: MailException?) {
            MailAuthorizationErrors.report(error, authSnapshot)
            if (!MailSessionManager.isCurrent(snapshot) || deleteOperation != operation) return
            deleteOperation = null
            MailDebugLogger.w(
                TAG,
                "新草稿已保存，但旧草稿标记删除失败: folderPath=$draftFolderPath, oldUid=$oldUid, newUid=$newUid, error=${error?.message ?: ""}"
            )
        }
    }

    /**
     * Case-insensitive substring test on the error text; for example, a message like "Mailbox not
     * found" matches. A null error or null message never matches.
     */
    private fun isFolderLookupFailure(error: MailException?): Boolean {
        val message = error?.message?.lowercase().orEmpty()
        return "folder" in message || "mailbox" in message
    }

    /**
     * Matches by folder flag first, then by the last path segment: "INBOX.Drafts" and
     * "Folders/Drafts" both reduce to "drafts". Any segment containing "draft" counts, such as
     * "olddrafts".
     */
    private fun isDraftFolder(folder: IMAPFolder): Boolean {
        // 0x200 = 草稿箱文件夹标记
        if (folder.flags() and 0x200 != 0) return true
        val name = folder.path().orEmpty()
            .substringAfterLast('/')
            .substringAfterLast('.')
            .trim()
            .lowercase()
        return "draft" in name || "草稿" in name
    }

    /**
     * Substitutes the error message into the localized template's {error} placeholder, or "IMAP"
     * when there is no message.
     */
    private fun errorMessage(error: MailException?): String {
        return LanguageManager.text("mail.compose.draft.save_failed")
            .replace("{error}", error?.message ?: "IMAP")
    }

    /**
     * Clears the four save-path slots and leaves the sent-draft slots untouched, then delivers the
     * result. Every caller holds the monitor, so onResult runs with it held.
     */
    private fun finish(result: SaveResult, callback: (SaveResult) -> Unit) {
        folderOperation = null
        appendOperation = null
        deleteOperation = null
        expungeOperation = null
        callback(result)
    }
}
