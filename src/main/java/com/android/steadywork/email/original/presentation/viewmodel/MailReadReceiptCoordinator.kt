/*
 * Manages IMAP flags for read receipts (MDN). It records the user's send or decline decision on a
 * received message, and it marks sent messages once their receipt comes back. A decision goes
 * through storeDecision, storeFlag and addFlag. The write is retried on failure and is then
 * followed by removeOppositeFlag, which clears the other decision. processMdnNotification runs
 * separately: it searches the sent folder and flags what it finds. Three nullable fields hold the
 * in-flight operations. Each callback compares its operation by identity with the field, so
 * results from cancelled or replaced operations are ignored.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPOperation
import com.libmailcore.IMAPSearchExpression
import com.libmailcore.IMAPSearchOperation
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.MessageHeader
import com.libmailcore.OperationCallback

internal class MailReadReceiptCoordinator(
    private val sessionManager: MailSessionManager,
    private val cacheStore: MailCacheStore,
    private val cacheAccountKey: () -> String,
    private val onReceiptReceived: (String) -> Unit,
    private val logTag: String,
) {
    /**
     * Non-null only from start until its callback runs, which is what isProcessing reports.
     */
    private var flagOperation: IMAPOperation? = null
    private var mdnSearchOperation: IMAPSearchOperation? = null
    private var oppositeFlagOperation: IMAPOperation? = null

    // 公开接口
    fun hasHandledFlag(message: IMAPMessage): Boolean {
        return hasHandledFlag(
            flags = message.flags(),
            originalFlags = message.originalFlags(),
            customFlags = message.customFlags().orEmpty()
        )
    }

    fun storeDecision(
        message: IMAPMessage,
        folderPath: String,
        sent: Boolean,
        onResult: (Boolean) -> Unit,
    ) {
        // A sent decision is stored as the 0x20 system bit. A declined one is stored as the
        // DECLINED_FLAG keyword.
        storeFlag(message, folderPath, if (sent) SENT_FLAG else DECLINED_FLAG, onResult)
    }

    fun isProcessing(): Boolean = flagOperation != null

    fun processMdnNotification(message: IMAPMessage, plainTextBody: String) {
        val header = message.header() ?: return
        if (!isMdnNotification(header, plainTextBody)) return
        // Takes the first In-Reply-To id, else the first References id, else the
        // Original-Message-ID field in the body. If none is found, the notification is ignored.
        val originalMessageId = (header.inReplyTo().orEmpty().firstOrNull()
            ?: header.references().orEmpty().firstOrNull()
            ?: Regex("(?im)^Original-Message-ID:\\s*(\\S+)")
                .find(plainTextBody)
                ?.groupValues
                ?.getOrNull(1))
            ?: return
        val normalizedMessageId = normalizeMessageId(originalMessageId)
        if (normalizedMessageId.isBlank()) return
        val sentFolderPath = sessionManager.sentFolderPath ?: return
        // A newer notification cancels the search started for an earlier one, so at most one
        // search is tracked.
        mdnSearchOperation?.cancel()
        mdnSearchOperation =
            sessionManager.imapSession.searchOperation(
                sentFolderPath,
                IMAPSearchExpression.searchHeader("Message-ID", normalizedMessageId)
            )
        val currentMdnSearchOperation = mdnSearchOperation ?: return
        currentMdnSearchOperation.start(object : OperationCallback {
            override fun failed(error: MailException?) {}

            override fun succeeded() {
                // Every sent message matching the id gets RECEIVED_FLAG in one store. Failures of
                // the search or of the store are dropped without logging or retry.
                val uids = currentMdnSearchOperation.uids()
                if (uids.count() == 0) return
                val storeOperation = sessionManager.imapSession.storeFlagsByUIDOperation(
                    sentFolderPath,
                    uids,
                    0, // add
                    0,
                    arrayListOf(RECEIVED_FLAG)
                )
                if (storeOperation == null) return
                storeOperation.start(object : OperationCallback {
                    override fun failed(error: MailException?) {}

                    override fun succeeded() {
                        // The cache and the listener are updated only after the server accepts the
                        // flag.
                        cacheStore.addCustomFlagByMessageId(
                            cacheAccountKey(),
                            sentFolderPath,
                            normalizedMessageId,
                            RECEIVED_FLAG,
                        )
                        onReceiptReceived(normalizedMessageId)
                        MailDebugLogger.i(
                            logTag,
                            "MDNReceived 标记写入成功: originalMessageId=$normalizedMessageId, count=${uids.count()}",
                        )
                    }
                })
            }
        })
    }

    fun hasSentFlag(customFlags: List<String>): Boolean {
        return customFlags.any { it.equals(SENT_FLAG, ignoreCase = true) }
    }

    fun hasDeclinedFlag(customFlags: List<String>): Boolean {
        return customFlags.any { it.equals(DECLINED_FLAG, ignoreCase = true) }
    }

    fun hasHandledFlag(flags: Int, originalFlags: Int, customFlags: List<String>): Boolean {
        // 0x20: system MDN-sent flag bit
        return (flags or originalFlags).and(0x20) != 0 ||
            customFlags.any {
                it.equals(SENT_FLAG, ignoreCase = true) || it.equals(DECLINED_FLAG, ignoreCase = true)
            }
    }

    /**
     * Leaves a running MDN search alone. addFlag calls this first, so a new decision supersedes
     * any pending write and removal.
     */
    fun cancelFlagOperations() {
        flagOperation?.cancel()
        flagOperation = null
        oppositeFlagOperation?.cancel()
        oppositeFlagOperation = null
    }

    /**
     * Stops the decision write and the receipt search.
     */
    fun clear() {
        flagOperation?.cancel()
        flagOperation = null
        mdnSearchOperation?.cancel()
        mdnSearchOperation = null
    }

    // 内部实现
    private fun addFlag(
        message: IMAPMessage,
        folderPath: String,
        customFlag: String,
        isSystemFlag: Boolean,
        onResult: (Boolean) -> Unit,
        attempt: Int = 0,
    ) {
        // A removal left over from an earlier decision is stopped before this write starts, as is
        // any earlier write.
        cancelFlagOperations()
        val operation =
            sessionManager.imapSession.storeFlagsByUIDOperation(
                folderPath,
                IndexSet.indexSetWithIndex(message.uid()),
                0, // add
                if (isSystemFlag) 0x20 else 0,
                if (isSystemFlag) ArrayList<String>() else arrayListOf(customFlag),
            ) ?: run {
                MailDebugLogger.w(
                    logTag,
                    "已读回执写入 IMAP 标记失败: uid=${message.uid()}, attempt=${attempt + 1}, operation=null",
                )
                retryOrNotify(message, folderPath, customFlag, isSystemFlag, onResult, attempt)
                return
            }
        flagOperation = operation
        operation.start(
            object : OperationCallback {
                override fun succeeded() {
                    // Ignores callbacks of an operation that was cancelled or replaced by a newer
                    // addFlag.
                    if (flagOperation !== operation) return
                    flagOperation = null
                    if (isSystemFlag) {
                        message.setFlags(message.flags() or 0x20)
                        message.setOriginalFlags(
                            message.originalFlags() or 0x20,
                        )
                    } else {
                        // The local keywords drop SENT_FLAG and gain the new flag once. For
                        // example, [$MDNSent] with $MDNDeclined gives [$MDNDeclined].
                        message.setCustomFlags(
                            (message.customFlags().orEmpty() - SENT_FLAG + customFlag)
                                .distinct(),
                        )
                    }
                    cacheStore.appendReadReceiptMarker(
                        cacheAccountKey(),
                        folderPath,
                        message.uid(),
                    )
                    // The caller learns of success before the opposite flag is removed, and the
                    // removal's result is never reported to it.
                    onResult(true)
                    removeOppositeFlag(message, folderPath, isSystemFlag)
                }

                override fun failed(error: MailException?) {
                    // A failure only reaches onResult through retryOrNotify, after the retries run
                    // out.
                    if (flagOperation !== operation) return
                    flagOperation = null
                    retryOrNotify(message, folderPath, customFlag, isSystemFlag, onResult, attempt)
                }
            },
        )
    }

    /**
     * Example: " rfc822; <id@host> " becomes "id@host".
     */
    private fun normalizeMessageId(messageId: String): String {
        return messageId.trim()
            .removePrefix("rfc822;")
            .trim()
            .trim('<', '>', '"', '\'')
            .trim()
    }

    private fun storeFlag(
        message: IMAPMessage,
        folderPath: String,
        flag: String,
        onResult: (Boolean) -> Unit,
    ) {
        MailDebugLogger.d(
            logTag,
            "已读回执写入 IMAP 标记: uid=${message.uid()}, folder=$folderPath, flag=$flag"
        )
        // This equality is case-sensitive, while the has*Flag checks ignore case.
        addFlag(
            message = message,
            folderPath = folderPath,
            customFlag = flag,
            isSystemFlag = flag == SENT_FLAG,
            onResult = onResult,
        )
    }

    private fun isMdnNotification(
        header: MessageHeader,
        plainTextBody: String,
    ): Boolean {
        // Prefixes are matched after trimming. The English ones ignore case, and the Chinese ones
        // must match exactly, with either an ASCII or a full-width colon.
        val subject = header.subject().orEmpty().trim()
        val hasDispositionSubject = subject.startsWith("Displayed:", ignoreCase = true) ||
            subject.startsWith("Read:", ignoreCase = true) ||
            subject.startsWith("已读:") ||
            subject.startsWith("已读：")
        // The result is also true without a matching subject if a body line starts with an MDN
        // machine field name.
        return hasDispositionSubject ||
            (header.extraHeaderValueForName("Auto-Submitted")
                ?.contains("auto-replied", ignoreCase = true) == true && hasDispositionSubject) ||
            MDN_MACHINE_FIELD_PATTERN.containsMatchIn(plainTextBody)
    }

    private fun removeOppositeFlag(
        message: IMAPMessage,
        folderPath: String,
        isSystemFlagAdded: Boolean,
    ) {
        // Removes the opposite of what was added. After the system bit, the DECLINED_FLAG keyword
        // is removed. After DECLINED_FLAG, both the 0x20 bit and the SENT_FLAG keyword are
        // removed.
        val operation =
            sessionManager.imapSession.storeFlagsByUIDOperation(
                folderPath,
                IndexSet.indexSetWithIndex(message.uid()),
                1, // remove
                if (!isSystemFlagAdded) 0x20 else 0,
                listOf(if (isSystemFlagAdded) DECLINED_FLAG else SENT_FLAG),
            ) ?: return
        // Tracked only so that cancelFlagOperations can stop it. A failure is logged, and the
        // local flags stay as they were.
        oppositeFlagOperation = operation
        operation.start(
            object : OperationCallback {
                override fun succeeded() {
                    if (oppositeFlagOperation !== operation) return
                    oppositeFlagOperation = null
                    // Mirrors the server change locally, so hasHandledFlag on this message agrees
                    // without a refetch.
                    if (!isSystemFlagAdded) {
                        message.setFlags(message.flags() and 0x20.inv())
                        message.setOriginalFlags(
                            message.originalFlags() and 0x20.inv(),
                        )
                    } else {
                        message.setCustomFlags(
                            message.customFlags().orEmpty()
                                .minus(DECLINED_FLAG),
                        )
                    }
                }

                override fun failed(error: MailException?) {
                    if (oppositeFlagOperation !== operation) return
                    oppositeFlagOperation = null
                    MailDebugLogger.w(
                        logTag,
                        "已读回执移除相反 IMAP 标记失败: uid=${message.uid()}, error=${error?.message.orEmpty()}",
                    )
                }
            },
        )
    }

    private fun retryOrNotify(
        message: IMAPMessage,
        folderPath: String,
        customFlag: String,
        isSystemFlag: Boolean,
        onResult: (Boolean) -> Unit,
        attempt: Int,
    ) {
        // attempt starts at 0, so with FLAG_MAX_RETRIES at 2 a write is tried three times
        // (attempts 0, 1 and 2) before onResult(false).
        if (attempt < FLAG_MAX_RETRIES) {
            addFlag(message, folderPath, customFlag, isSystemFlag, onResult, attempt + 1)
            return
        }
        onResult(false)
    }

    private companion object {
        const val DECLINED_FLAG = "\$MDNDeclined"

        const val FLAG_MAX_RETRIES = 2

        /**
         * Set on sent messages once their receipt arrives. hasHandledFlag does not look at it.
         */
        const val RECEIVED_FLAG = "\$MDNReceived"

        const val SENT_FLAG = "\$MDNSent"

        /**
         * The pattern ignores case and finds the field names only at the start of a line in the
         * body.
         */
        val MDN_MACHINE_FIELD_PATTERN: Regex = Regex(
            "(?im)^(?:Reporting-UA:|Original-Recipient:|Final-Recipient:|Original-Message-ID:|Disposition:)"
        )
    }
}
