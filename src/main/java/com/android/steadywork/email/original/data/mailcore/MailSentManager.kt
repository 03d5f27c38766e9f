/*
 * Appends a batch of raw messages to the server's sent folder one at a time, using the IMAP
 * session from MailSessionManager. Each successful append starts the next, and the first failure
 * ends the chain with false. When no sent-folder path is cached, a folder listing runs first
 * through ResolveSentFolderCallback, which caches the path and continues into appendSent. A
 * non-null folderOperation or appendOperation marks a batch as in progress; finish clears both.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.original.common.MailDebugLogger
import com.libmailcore.IMAPAppendMessageOperation
import com.libmailcore.IMAPFetchFoldersOperation

object MailSentManager {
    private const val TAG = "MailSentManager"
    private var hostSession: MailSessionSnapshot? = null

    internal var folderOperation: IMAPFetchFoldersOperation? = null

    internal var appendOperation: IMAPAppendMessageOperation? = null

    @Synchronized
    fun saveAll(dataList: List<ByteArray>, onCompleted: (Boolean) -> Unit): Boolean {
        // A batch is refused with false, and onCompleted is not called, while either operation is
        // pending or if any message is empty.
        val canStart = folderOperation == null && appendOperation == null
        if (!canStart || dataList.any { it.isEmpty() }) return false
        // An empty batch completes at once without touching the session.
        if (dataList.isEmpty()) {
            onCompleted(true)
            return true
        }
        // Taken once per batch and handed to each callback, which compares it with the current
        // session to drop stale results.
        hostSession = MailSessionManager.snapshot()
        saveNext(dataList, 0, onCompleted)
        return true
    }

    private fun saveNext(dataList: List<ByteArray>, index: Int, onCompleted: (Boolean) -> Unit) {
        if (index >= dataList.size) {
            onCompleted(true)
            return
        }
        // Example: with three messages, a failure at index 1 reports false and index 2 is never
        // sent.
        save(dataList[index]) { success, _ ->
            if (success) saveNext(dataList, index + 1, onCompleted) else onCompleted(false)
        }
    }

    private fun save(data: ByteArray, onResult: (Boolean, String?) -> Unit) {
        val sentFolderPath = MailSessionManager.instance.sentFolderPath
        // A blank cached path is treated like a missing one and triggers the folder query.
        if (sentFolderPath.isNullOrBlank()) resolveSentFolder(data, onResult) else appendSent(sentFolderPath, data, onResult)
    }
    
    private fun resolveSentFolder(data: ByteArray, onResult: (Boolean, String?) -> Unit) {
        val sessionManager = MailSessionManager.instance
        val operation = sessionManager.imapSession.fetchAllFoldersOperation()
        if (operation == null) {
            finish(false, "IMAP folder operation unavailable", onResult)
            return
        }
        folderOperation = operation
        MailDebugLogger.i(TAG, "查询服务器发件箱路径")
        operation.start(ResolveSentFolderCallback(hostSession, operation, onResult, sessionManager, data))
    }

    internal fun appendSent(path: String, data: ByteArray, onResult: (Boolean, String?) -> Unit) {
        val operation = MailSessionManager.instance.imapSession.appendMessageOperation(path, data, 1)
        if (operation == null) {
            finish(false, "IMAP append operation unavailable", onResult)
            return
        }
        appendOperation = operation
        MailDebugLogger.i(TAG, "追加邮件到发件箱: path=$path, dataBytes=${data.size}")
        operation.start(AppendSentCallback(hostSession, path, operation, onResult))
    }

    /**
     * Clears both pending markers before calling back, so the next save in the chain or a new
     * saveAll can start.
     */
    internal fun finish(success: Boolean, error: String?, onResult: (Boolean, String?) -> Unit) {
        folderOperation = null
        appendOperation = null
        if (!success) {
            val safeError = error.orEmpty()
            MailDebugLogger.w(TAG, "发件箱追加失败: error=$safeError")
        }
        onResult(success, error)
    }

    /**
     * Unlike finish, this invokes no result callback.
     */
    fun cancel() {
        folderOperation?.cancel()
        folderOperation = null
        appendOperation?.cancel()
        appendOperation = null
        hostSession = null
    }
}
