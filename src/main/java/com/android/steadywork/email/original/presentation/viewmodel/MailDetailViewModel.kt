/*
 * Loads and shows one selected IMAP mail and carries out the actions on it. A load tries the local
 * cache first and otherwise fetches the parsed message, renders the body as WebView HTML and
 * caches it, while read and star toggles, moves, deletes with expunge, read-receipt answers and
 * attachment downloads run as server requests. Every result goes through publish into
 * mutableUiState, which four derived StateFlows split into slices, and one-off outcomes go out on
 * events. Late results are dropped by operation-field checks in callbacks and by
 * detailLoadGeneration with the session snapshot in coroutines. Top-level helpers place attachment
 * files on disk.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailAttachmentExpiry
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.presentation.adapter.EmailWebViewDocumentAdapter
import com.android.steadywork.email.original.presentation.adapter.MailDetailHtmlAdapter
import com.android.steadywork.email.original.presentation.viewmodel.MailDeleteFailureMessageKt.mailDeleteFailureMessage
import com.libmailcore.Address
import com.libmailcore.IMAPFetchMessagesOperation
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPOperation
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.MessageBuilder
import com.libmailcore.MessageHeader
import com.libmailcore.MessageParser
import com.libmailcore.OperationCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns the folder for one attachment part under the app's external files directory, or null
 * when that storage is unavailable. The path uses the current mailbox owner and the currently
 * selected folder (the inbox if none), not a folder passed in, so the result follows the selection
 * at call time.
 */
fun attachmentDownloadDirectory(
    messageUid: Long,
    partId: String,
    create: Boolean = false
): File? {
    val root = MyApplication.instance.getExternalFilesDir(null) ?: return null
    val storagePath = attachmentStorageRelativePath(
        MyApplication.ownerNamespace,
        sessionManagerFolderPath(),
        messageUid,
        partId
    )
    val directory = File(root, storagePath)
    // With create false a missing folder gives null, so lookups never make folders; with create
    // true null comes only when mkdirs fails. A path that exists as a plain file gives null in
    // both modes.
    if (!directory.isDirectory && (!create || !directory.mkdirs())) return null
    return directory
}

/**
 * Returns the part ids counted as already saved for one mail; a part whose folder does not exist
 * is skipped at once, since the lookup does not create folders.
 */
fun findDownloadedAttachmentIds(
    messageUid: Long,
    attachments: List<MailAttachmentMetadata>
): Set<String> {
    // 以附件大小和公共存储判断附件是否已下载。
    return attachments.mapNotNull { metadata ->
        val parent = attachmentDownloadDirectory(messageUid, metadata.partId)
        val file = parent?.let { File(it, metadata.fileName.sanitizeAttachmentName()) }
        // && binds tighter than ||, so a part counts when the local file exists with the expected
        // length (any length when decodedSize is 0 or less), or when MailAttachmentPublicStore
        // reports the file; both cases need the folder. Example: decodedSize 2048 with a 1024-byte
        // file counts only if the public store has it.
        metadata.partId.takeIf {
            file != null && (
                file.isFile &&
                    (metadata.decodedSize <= 0L || file.length() == metadata.decodedSize) ||
                    MailAttachmentPublicStore.exists(MyApplication.instance, file)
                )
        }
    }.toSet()
}

/**
 * Example: "../a/b.pdf" becomes ".._a_b.pdf" once the separators are replaced and then "__a_b.pdf"
 * once ".." is; a name of only spaces trims to blank and becomes "attachment".
 */
fun String.sanitizeAttachmentName(): String {
    // 替换路径分隔符和 ".."，空名时使用 "attachment"。
    return replace('\\', '_').replace('/', '_').replace("..", "_").trim().ifBlank { "attachment" }
}

/**
 * Where an attachment of one mail is kept under the app's files: one folder per mailbox owner,
 * mail folder, uid and part, each name made safe as a single path segment.
 */
fun attachmentStorageRelativePath(
    ownerNamespace: String,
    folderPath: String,
    messageUid: Long,
    partId: String
): String = listOf("mail_attachments", ownerNamespace, folderPath, messageUid.toString(), partId)
    .joinToString(File.separator) { it.sanitizeAttachmentName() }

private fun sessionManagerFolderPath(): String {
    return MailSessionManager.selectedMessageFolderPath ?: MailSessionManager.inboxFolderPath
}

/**
 * The attachment count stays 0 until attachments are resolved, so a list kept from an earlier
 * state shows no count; for example 3 listed but unresolved gives 0.
 */
fun MailDetailUiState.toHeaderState()
    = MailDetailHeaderState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, header, isStarred, if (attachmentsResolved) attachments.size else 0)

/**
 * Each slice repeats sessionGeneration, selectedMessageUid and selectedMessageFolderPath next to
 * its own fields, so a slice always tells which session and mail it was cut from.
 */
fun MailDetailUiState.toBodyState()
    = MailDetailBodyState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, isLoading, documentHtml, quoteHtml, hasBodyWebView, errorMessage)

fun MailDetailUiState.toAttachmentState()
    = MailDetailAttachmentsState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, attachmentsResolved, attachments, downloadedAttachmentIds)

fun MailDetailUiState.toAttachmentLinksState()
    = MailDetailAttachmentLinksState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, attachments)

/**
 * State holder for the mail detail screen. cachedOnly starts from the constructor and can change
 * later through setCachedOnly; the UI state is always rebuilt as a whole by publish, and each
 * nullable operation field holds at most one running request of its kind.
 */
class MailDetailViewModel(cachedOnly: Boolean = false) : BaseViewModel() {
    private companion object {
        const val TAG = "MailDetailViewModel"
        /**
         * Both markers are also removed from the rendered HTML by removeReadReceiptMarkers before
         * the document is built.
         */
        const val READ_RECEIPT_SENT_MARKER = "\$MDNSent"
        const val READ_RECEIPT_DECLINED_MARKER = "\$MDNDeclined"

        /**
         * (?is) makes the match case-insensitive and lets the dot cross lines; the first of these
         * field names found marks where sanitizeMdnContent cuts a receipt body. They are the same
         * names buildReadReceiptData writes into its report part.
         */
        val MDN_MACHINE_FIELD_PATTERN = Regex(
            "(?is)(?:Reporting-UA:|Original-Recipient:|Final-Recipient:|Original-Message-ID:|Disposition:)"
        )
    }
    // Each operation field holds the running request of its kind; callbacks compare it with their
    // own operation and do nothing once it was replaced or set to null, so cancelling and nulling
    // a field silences a late answer.
    private var sizeFetchOperation: IMAPFetchMessagesOperation? = null
    private var cacheWriteJob: Job? = null
    private var markReadOperation: IMAPOperation? = null
    private var bodyVisibilityJob: Job? = null
    // Raised by every new load, reload, clear and cancel; coroutine work captures the value it
    // started with, and isCurrentDetailTarget drops its result once the counter has moved on.
    private var detailLoadGeneration = 0L
    private var savedDraftOperation: IMAPFetchMessagesOperation? = null
    private var readOperation: IMAPOperation? = null
    private var unstarBeforeMoveOperation: IMAPOperation? = null
    internal var starOperation: IMAPOperation? = null
    private var deleteOperation: IMAPOperation? = null
    private var expungeOperation: IMAPOperation? = null
    internal var moveOperation: IMAPOperation? = null
    // Read once when a trash move starts and handed to the success step; the missing-trash,
    // missing-request and failed-move cases and cancelDetailOperations set it back to false.
    internal var recallInProgress: Boolean = false
    // Set by beginSavedDraftReload until the header fetch ends or the selection is cleared; while
    // true loadSelectedMail does nothing, which is why fetchMessageHeaders clears it before
    // calling loadSelectedMail.
    internal var draftSaveInProgress: Boolean = false
    // When true, detail loads accept any cache entry, not only a complete one, and never fetch the
    // body, mark read, process receipts, prompt for a receipt or refresh the size; with no entry
    // they end with an error text.
    private var cachedOnly: Boolean = cachedOnly
    internal val sessionManager = MailSessionManager.instance
    // Identifies the session this ViewModel works for: isSessionActive compares it with the
    // manager's current one and cacheAccountKey reads its account address. Only
    // resetAfterAccountChange and setCachedOnly replace it.
    internal var sessionSnapshot = sessionManager.snapshot()
    private val hostCacheNamespace = MyApplication.ownerNamespace
    internal val cacheStore = MailCacheStore.getInstance(MyApplication.instance)

    internal val mutableUiState = MutableStateFlow(MailDetailUiState())
    // With no replay, an event emitted while nobody collects is not kept, and with a lagging
    // collector tryEmit returns false once the single buffer slot is taken; callers ignore that
    // result, so such events are lost.
    internal val mutableEvents = MutableSharedFlow<MailDetailEvent>(extraBufferCapacity = 1)
    // Download progress republishes only the two id sets, every other field following publish's
    // defaults, and any feedback text becomes an AttachmentFeedback event.
    private val attachmentCoordinator = MailDetailAttachmentCoordinator(
        sessionManager,
        viewModelScope
    ) { state, feedback ->
        publish(
            downloadedAttachmentIds = state.downloadedIds,
            downloadingAttachmentIds = state.downloadingIds
        )
        if (feedback != null) {
            mutableEvents.tryEmit(MailDetailEvent.AttachmentFeedback(feedback))
        }
    }
    // cacheAccountKey is passed as a function, so the key is built from the snapshot at each call
    // and follows an account change.
    private val readReceiptCoordinator = MailReadReceiptCoordinator(
        sessionManager,
        cacheStore,
        ::cacheAccountKey,
        { messageId -> mutableEvents.tryEmit(MailDetailEvent.ReadReceiptReceived(messageId)) },
        TAG
    )

    val uiState: StateFlow<MailDetailUiState> = mutableUiState.asStateFlow()

    // Eagerly starts collecting in viewModelScope right away and the initial value is cut from the
    // current state, so each slice has a value before anyone subscribes; a StateFlow passes on a
    // new slice only when it does not equal the current one.
    val headerState: StateFlow<MailDetailHeaderState> = MailDetailHeaderFlow(uiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value.toHeaderState())

    val bodyState: StateFlow<MailDetailBodyState> = MailDetailBodyStateFlow(uiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value.toBodyState())

    val attachmentState: StateFlow<MailDetailAttachmentsState> = MailDetailAttachmentsFlow(uiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value.toAttachmentState())

    val attachmentLinksState: StateFlow<MailDetailAttachmentLinksState> = MailDetailAttachmentLinksFlow(uiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value.toAttachmentLinksState())

    val events: SharedFlow<MailDetailEvent> = mutableEvents.asSharedFlow()

    /**
     * A cache content update of the shown mail reloads it without marking it read and without the
     * loading flag.
     */
    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
            cacheStore.contentUpdates.collect(SelectedMailCollector(this@MailDetailViewModel))
        }
    }

    // Builds the multipart/alternative body of a read receipt, plain text first and HTML second,
    // with CRLF line ends. The boundary takes a fresh UUID without dashes on each call, and its
    // prefix differs from the one answerReadReceipt gives the outer report, so the two boundaries
    // always differ.
    private fun buildHumanReadablePart(plainText: String, html: String): String {
        val boundary = "EmailKit_MDN_Alternative_" + UUID.randomUUID().toString().replace("-", "")
        return listOf(
            "Content-Type: multipart/alternative; boundary=\"$boundary\"",
            "",
            "--$boundary",
            "Content-Type: text/plain; charset=\"UTF-8\"",
            "Content-Transfer-Encoding: 8bit",
            "",
            plainText,
            "--$boundary",
            "Content-Type: text/html; charset=\"UTF-8\"",
            "Content-Transfer-Encoding: 8bit",
            "",
            html,
            "--$boundary--"
        ).joinToString("\r\n")
    }

    // Returns the raw bytes of a multipart/report read receipt laid out as: the header lines
    // MessageBuilder writes for the given header, a Content-Type naming the report boundary, a
    // blank line, then --boundary, the alternative part, --boundary, the report fields and
    // --boundary--.
    private fun buildReadReceiptData(
        header: MessageHeader,
        plainText: String,
        html: String,
        originalMessageId: String,
        originalRecipient: String,
        finalRecipient: String,
        boundary: String
    ): ByteArray {
        val builder = MessageBuilder()
        builder.setHeader(header)
        builder.setTextBody("")
        val raw = String(builder.data(), Charsets.UTF_8)
        // 只保留原始邮件头，去掉其中的正文类型声明
        val headerBlock = raw
            .substringBefore(if (!raw.contains("\r\n\r\n")) "\n\n" else "\r\n\r\n")
            .lineSequence()
            .filterNot { line ->
                line.startsWith("Content-Type:", ignoreCase = true) ||
                    line.startsWith("Content-Transfer-Encoding:", ignoreCase = true)
            }
            .joinToString("\r\n")
        // The report fields take the recipients and message id as given; Reporting-UA and
        // Disposition here are also the names isReadReceiptMessage and MDN_MACHINE_FIELD_PATTERN
        // look for when such a receipt is shown.
        val reportPart = listOf(
            "Content-Type: message/disposition-notification",
            "Content-Transfer-Encoding: 7bit",
            "",
            "Reporting-UA: EmailKit/1.0",
            "Original-Recipient: rfc822; $originalRecipient",
            "Final-Recipient: rfc822; $finalRecipient",
            "Original-Message-ID: $originalMessageId",
            "Disposition: manual-action/MDN-sent-manually; displayed"
        ).joinToString("\r\n")
        val body = listOf(
            "--$boundary",
            buildHumanReadablePart(plainText, html),
            "--$boundary",
            reportPart,
            "--$boundary--",
            ""
        ).joinToString("\r\n")
        // The new Content-Type becomes the last header line: the CRLF before it ends the last kept
        // header line and the blank line after it starts the body.
        return (headerBlock +
            "\r\nContent-Type: multipart/report; report-type=disposition-notification; boundary=\"" +
            boundary + "\"\r\n\r\n" + body).toByteArray(Charsets.UTF_8)
    }

    // Ignored once the session changed; clears the loading flag, leaves the body as published and
    // sends the text as a ReadError event.
    private fun publishReadError(message: String) {
        if (!isSessionActive()) return
        mutableUiState.value = mutableUiState.value.copy(isLoading = false)
        mutableEvents.tryEmit(MailDetailEvent.ReadError(message))
    }

    // Prefers a non-blank exception message; otherwise the localized network error plus the IMAP
    // error code, e.g. a blank message with code 7 gives "<network_error text> (IMAP 7)" and a
    // null exception gives "(IMAP unknown)".
    private fun detailLoadError(exception: MailException?): String {
        exception?.message?.takeIf { it.isNotBlank() }?.let { return it }
        return "${LanguageManager.text("network_error")} (IMAP ${exception?.errorCode() ?: "unknown"})"
    }

    // isLoading is cleared too, through publish's defaults; the message goes out as a DeleteError
    // event.
    private fun publishDeleteFailure(message: String) {
        publish(isDeleting = false)
        mutableEvents.tryEmit(MailDetailEvent.DeleteError(message))
    }

    /**
     * The failure is always logged but shown only if this load is still the current target, with
     * the exception's text in the {error} slot.
     */
    private fun publishDetailLoadFailure(
        messageUid: Long,
        folderPath: String,
        generation: Long,
        exception: Exception
    ) {
        MailDebugLogger.e(TAG, "邮件详情加载失败", exception)
        if (!isCurrentDetailTarget(messageUid, folderPath, generation)) return
        publish(
            bodyFailureMessage = LanguageManager.text("mail.detail.load_failed")
                .replace("{error}", exception.message.orEmpty())
        )
    }

    /**
     * & is escaped first, otherwise "&lt;" would become "&amp;lt;". Null gives "".
     */
    internal fun escapeHtml(value: String?): String {
        // Quotes are left as they are, so the result suits element text, such as the paragraph
        // built in answerReadReceipt or the plain-text body fallback, not attribute values.
        return value.orEmpty()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    }

    // Removes the keyword text anywhere in the string, in tags and visible text alike; "a $MDNSent
    // b" becomes "a  b".
    internal fun removeReadReceiptMarkers(html: String): String {
        return html.replace(READ_RECEIPT_SENT_MARKER, "").replace(READ_RECEIPT_DECLINED_MARKER, "")
    }

    // Normalizes a Message-ID to one angle-bracketed form or "". Example: " rfc822; <abc@host> "
    // is trimmed, loses the prefix, is trimmed again, loses the brackets and becomes "<abc@host>";
    // the prefix check is case-sensitive, and a blank id gives "".
    private fun formatMessageId(value: String): String {
        return value.trim()
            .removePrefix("rfc822;")
            .trim()
            .trim('<', '>', '"', '\'')
            .trim()
            .takeIf { it.isNotBlank() }
            ?.let { "<$it>" }
            .orEmpty()
    }

    // Locale.ENGLISH keeps month and weekday names English whatever the device language, and a new
    // SimpleDateFormat per call avoids sharing that non-thread-safe class.
    private fun formatReadReceiptDate(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(date)
    }

    // Disposition-Notification-To wins over Return-Receipt-To; a blank value counts as absent, and
    // a null header gives null.
    private fun readReceiptAddress(header: MessageHeader?): String? {
        header?.extraHeaderValueForName("Disposition-Notification-To")
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }
        return header?.extraHeaderValueForName("Return-Receipt-To")?.takeIf { it.isNotBlank() }
    }

    // True when the subject starts with "Displayed:" or "Read:" in any case, or with "已读" and a
    // half- or full-width colon; otherwise only when the content holds both "Reporting-UA:" and
    // "Disposition:" in any case. Example: subject "Re: hi" with both fields in the body still
    // counts as a receipt.
    private fun isReadReceiptMessage(header: MessageHeader?, content: String): Boolean {
        val subject = header?.subject().orEmpty().trim()
        if (!subject.startsWith("Displayed:", ignoreCase = true) &&
            !subject.startsWith("Read:", ignoreCase = true) &&
            !subject.startsWith("已读:") &&
            !subject.startsWith("已读：")
        ) {
            return content.contains("Reporting-UA:", ignoreCase = true) &&
                content.contains("Disposition:", ignoreCase = true)
        }
        return true
    }

    // For receipts, cuts the content before its first machine-readable field and trims trailing
    // whitespace; other content, and a receipt with no such field, comes back unchanged.
    internal fun sanitizeMdnContent(content: String, header: MessageHeader? = null): String {
        if (isReadReceiptMessage(header, content)) {
            val match = MDN_MACHINE_FIELD_PATTERN.find(content)
            if (match != null) {
                // 回执机器字段若紧跟在某个 HTML 标签之后，则从该标签处截断
                var cutIndex = content.lastIndexOf('<', match.range.first)
                val tagEnd = if (cutIndex >= 0) content.indexOf('>', cutIndex) else -1
                // When the nearest '<' before the match opens a tag that closes before it with
                // only blank text between, the cut moves back to that '<'. Example:
                // "Hi<br><p>Reporting-UA: x" is cut at "<p>" and gives "Hi<br>"; with text
                // between, as in "<p>Note Reporting-UA", or with no '<' before, or with the match
                // inside a tag, the cut stays at the match.
                if (tagEnd >= 0 && tagEnd < match.range.first) {
                    if (content.substring(tagEnd + 1, match.range.first).isNotBlank()) {
                        cutIndex = match.range.first
                    }
                } else {
                    cutIndex = match.range.first
                }
                return content.substring(0, cutIndex).trimEnd()
            }
        }
        return content
    }

    private fun sanitizeMdnText(content: String, header: MessageHeader? = null): String {
        if (isReadReceiptMessage(header, content)) {
            MDN_MACHINE_FIELD_PATTERN.find(content)?.let { match ->
                return content.substring(0, match.range.first).trimEnd()
            }
        }
        return content
    }

    // Moves the mail to the trash folder, first taking off flag 4 when set; with no trash folder
    // known it fails at once. isDeleting is set before any request and cleared by every failure
    // here.
    private fun moveSelectedMailToTrash(messageUid: Long, folderPath: String) {
        // Captured before any request, so the success step receives the value from the start of
        // the move.
        val recallRequest = recallInProgress
        val trashPath = sessionManager.trashFolderPath
        if (trashPath.isNullOrBlank()) {
            recallInProgress = false
            publishDeleteFailure(mailDeleteFailureMessage(null))
            return
        }
        publish(isDeleting = true)
        val selectedMessage = sessionManager.selectedMessage
        // 4 为星标标志
        val selectedMessageUnstarred = selectedMessage != null &&
            ((selectedMessage.flags() or selectedMessage.originalFlags()) and 4) != 0
        // A set flag 4 first goes through clearStarBeforeMove; its success clears the bit on this
        // same message object, so a retry that finds the same message selected skips this step and
        // moves the mail.
        if (selectedMessage != null && selectedMessageUnstarred) {
            clearStarBeforeMove(
                message = selectedMessage,
                sourceFolderPath = folderPath,
                failureMessage = mailDeleteFailureMessage(null),
                onFailure = ::publishDeleteFailure,
                onSucceeded = { moveSelectedMailToTrash(messageUid, folderPath) }
            )
            return
        }
        val operation = sessionManager.imapSession
            .moveMessagesOperation(folderPath, IndexSet.indexSetWithIndex(messageUid), trashPath)
        // Stored even when null, so a callback from an earlier delete request no longer matches
        // and does nothing.
        deleteOperation = operation
        if (operation == null) {
            recallInProgress = false
            publishDeleteFailure(mailDeleteFailureMessage(null))
            return
        }
        // On success the cache entry goes, the selection is cleared and Deleted is sent.
        operation.start(object : OperationCallback {
            // Taken when the callback is built, just before start, so authorization failures are
            // reported for the session that sent the request.
            private val authRequestSnapshot = MailSessionManager.snapshot()
            override fun succeeded() {
                if (deleteOperation !== operation) return
                deleteOperation = null
                val accountKey = cacheAccountKey()
                viewModelScope.launch {
                    moveSelectedMailToTrashSucceeded(this@MailDetailViewModel, messageUid, folderPath, recallRequest, accountKey)
                }
            }

            override fun failed(exception: MailException?) {
                // Reported before the identity check, so an authorization failure counts even when
                // the request was superseded.
                MailAuthorizationErrors.report(exception, authRequestSnapshot)
                if (deleteOperation !== operation) return
                deleteOperation = null
                recallInProgress = false
                publishDeleteFailure(mailDeleteFailureMessage(exception))
            }
        })
    }

    // Removes flag 4 from one message before a move, cancelling any earlier unstar request. On
    // success onSucceeded is handed to ClearStarAfterSuccess; otherwise onFailure gets the text,
    // and the default shows it as a body failure.
    private fun clearStarBeforeMove(
        message: IMAPMessage,
        sourceFolderPath: String,
        failureMessage: String,
        onFailure: (String) -> Unit = { publish(bodyFailureMessage = it) },
        onSucceeded: () -> Unit
    ) {
        unstarBeforeMoveOperation?.cancel()
        // 请求类型 1 为移除标志，4 为星标标志
        val operation = sessionManager.imapSession
            .storeFlagsByUIDOperation(
                sourceFolderPath,
                IndexSet.indexSetWithIndex(message.uid()),
                1,
                4,
                arrayListOf<String>()
            )
        if (operation == null) {
            onFailure(failureMessage)
            return
        }
        unstarBeforeMoveOperation = operation
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()
            override fun succeeded() {
                if (unstarBeforeMoveOperation !== operation) return
                unstarBeforeMoveOperation = null
                // Clears bit 4 on the union of both flag sets and writes the result to both; e.g.
                // flags 1 and original flags 5 give 5, and with bit 4 removed, 1.
                val updatedFlags = (message.flags() or message.originalFlags()) and 4.inv()
                message.setFlags(updatedFlags)
                message.setOriginalFlags(updatedFlags)
                val accountKey = cacheAccountKey()
                viewModelScope.launch {
                    ClearStarAfterSuccess(this@MailDetailViewModel, onSucceeded, accountKey, sourceFolderPath, message).run()
                }
            }

            override fun failed(exception: MailException?) {
                MailAuthorizationErrors.report(exception, authRequestSnapshot)
                if (unstarBeforeMoveOperation !== operation) return
                unstarBeforeMoveOperation = null
                onFailure(mailDeleteFailureMessage(exception))
            }
        })
    }

    // Fetches the headers of one message by UID with request kind 1539 plus three extra header
    // names, then selects it and loads it without marking read; a missing operation or UID ends
    // with a load-failure text.
    private fun fetchMessageHeaders(messageUid: Long, folderPath: String) {
        val operation = sessionManager.imapSession
            .fetchMessagesByUIDOperation(
                folderPath,
                1539,
                IndexSet.indexSetWithIndex(messageUid)
            )
        if (operation == null) {
            draftSaveInProgress = false
            publish(
                bodyFailureMessage = LanguageManager.text("mail.detail.load_failed")
                    .replace("{error}", "IMAP")
            )
            return
        }
        operation.setExtraHeaders(listOf(
            "X-WMail-Scheduled-Date",
            "X-WMail-Attachments",
            "X-HZYT-Mail-SendFail"
        ))
        savedDraftOperation = operation
        MailDebugLogger.i(TAG, "保存后读取新草稿: uid=$messageUid, folder=$folderPath")
        operation.start(object : OperationCallback {
            override fun succeeded() {
                // Results from a changed session or a superseded fetch are ignored.
                if (!isSessionActive() || savedDraftOperation !== operation) return
                savedDraftOperation = null
                draftSaveInProgress = false
                MailDebugLogger.i(TAG, "保存后新草稿邮件头已返回: uid=$messageUid, folder=$folderPath")
                // Only the message with the requested UID is taken; an empty list gives the "IMAP
                // UID" failure.
                val message = operation.messages()
                    .orEmpty()
                    .firstOrNull { it.uid() == messageUid }
                if (message == null) {
                    publish(
                        bodyFailureMessage = LanguageManager.text("mail.detail.load_failed")
                            .replace("{error}", "IMAP UID")
                    )
                    return
                }
                // draftSaveInProgress is already false here; otherwise loadSelectedMail would
                // return at once.
                sessionManager.selectMessage(message, folderPath, false)
                loadSelectedMail(markAsRead = false)
            }

            override fun failed(exception: MailException?) {
                if (!isSessionActive() || savedDraftOperation !== operation) return
                MailDebugLogger.mailFailure(TAG, "Detail message header fetch", exception)
                // Reported against the ViewModel's current snapshot rather than one captured at
                // start, as the other callbacks do.
                MailAuthorizationErrors.report(exception, sessionSnapshot)
                savedDraftOperation = null
                draftSaveInProgress = false
                publish(
                    bodyFailureMessage = LanguageManager.text("mail.detail.load_failed")
                        .replace("{error}", detailLoadError(exception))
                )
            }
        })
    }

    // Takes flag 4 off a starred mail opened from the starred folder; on success it clears the bit
    // locally if that mail is still selected and hands over to removeStarThenDelete. isDeleting is
    // set first and cleared on failure.
    private fun removeStarBeforeDelete(messageUid: Long, folderPath: String) {
        publish(isDeleting = true)
        val operation = sessionManager.imapSession
            .storeFlagsByUIDOperation(
                folderPath,
                IndexSet.indexSetWithIndex(messageUid),
                1,
                4,
                arrayListOf<String>()
            )
        deleteOperation = operation
        if (operation == null) {
            publishDeleteFailure(mailDeleteFailureMessage(null))
            return
        }
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()
            override fun succeeded() {
                if (deleteOperation !== operation) return
                deleteOperation = null
                val selectedMessage = sessionManager.selectedMessage
                if (selectedMessage != null && selectedMessage.uid() == messageUid) {
                    val updatedFlags = (selectedMessage.flags() or selectedMessage.originalFlags()) and 4.inv()
                    selectedMessage.setFlags(updatedFlags)
                    selectedMessage.setOriginalFlags(updatedFlags)
                }
                val accountKey = cacheAccountKey()
                viewModelScope.launch {
                    removeStarThenDelete(messageUid, accountKey, folderPath)
                }
            }

            override fun failed(exception: MailException?) {
                MailAuthorizationErrors.report(exception, authRequestSnapshot)
                if (deleteOperation !== operation) return
                deleteOperation = null
                publishDeleteFailure(mailDeleteFailureMessage(exception))
            }
        })
    }

    // Second step of a permanent delete, started once flag 8 is stored; it has its own field, so
    // it can run while deleteOperation is already null.
    private fun expungeDeletedMail(messageUid: Long, folderPath: String) {
        val operation = sessionManager.imapSession.expungeOperation(folderPath)
        expungeOperation = operation
        if (operation == null) {
            publishDeleteFailure(mailDeleteFailureMessage(null))
            return
        }
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()
            override fun succeeded() {
                if (expungeOperation !== operation) return
                expungeOperation = null
                val accountKey = cacheAccountKey()
                viewModelScope.launch {
                    ExpungeSucceededAction(this@MailDetailViewModel, messageUid, folderPath, accountKey).run()
                }
            }

            override fun failed(exception: MailException?) {
                MailAuthorizationErrors.report(exception, authRequestSnapshot)
                if (expungeOperation !== operation) return
                expungeOperation = null
                publishDeleteFailure(mailDeleteFailureMessage(exception))
            }
        })
    }

    // Reloads a message known only by UID and folder: beginSavedDraftReload clears the old
    // selection and state first, then the headers are fetched and the mail is loaded. A null UID
    // or blank folder ends with the "IMAP UID" failure text and clears the draft flag.
    fun loadMessage(messageUid: Long?, folderPath: String?) {
        if (!isSessionActive()) return
        beginSavedDraftReload()
        if (messageUid == null || folderPath.isNullOrBlank()) {
            draftSaveInProgress = false
            publish(
                bodyFailureMessage = LanguageManager.text("mail.detail.load_failed")
                    .replace("{error}", "IMAP UID")
            )
            return
        }
        fetchMessageHeaders(messageUid, folderPath)
    }

    fun loadSavedDraft(messageUid: Long?, folderPath: String?) =
        loadMessage(messageUid, folderPath)

    // Cancels pending size and header fetches and the automatic read marking, raises
    // detailLoadGeneration so a running load drops its result, clears the selection and publishes
    // an empty loading state. draftSaveInProgress stays true until fetchMessageHeaders finishes.
    private fun beginSavedDraftReload() {
        if (!isSessionActive()) return
        sizeFetchOperation?.cancel()
        sizeFetchOperation = null
        savedDraftOperation?.cancel()
        savedDraftOperation = null
        draftSaveInProgress = true
        detailLoadGeneration += 1
        markReadOperation?.cancel()
        markReadOperation = null
        sessionManager.clearSelectedMessage(sessionSnapshot)
        publish(
            header = null,
            isLoading = true,
            documentHtml = null,
            quoteHtml = null,
            quoteText = "",
            attachments = emptyList()
        )
    }

    // Shows a failed draft kept locally: the message is selected and its header shown at once,
    // while the body and attachments load from the id on the IO dispatcher. The generation
    // captured here drops the result if another load or clear came first.
    fun loadLocalFailedDraft(id: String, message: IMAPMessage, folderPath: String) {
        if (!isSessionActive()) return
        sessionManager.selectMessage(message, folderPath, false)
        detailLoadGeneration += 1
        val generation = detailLoadGeneration
        attachmentCoordinator.clearDownloaded()
        publish(
            header = MailDetailHeaderUiState.from(message.header()),
            isLoading = true,
            documentHtml = null,
            quoteHtml = null,
            quoteText = "",
            attachments = emptyList(),
            attachmentsResolved = false
        )
        viewModelScope.launch {
            try {
                val loaded = withContext(Dispatchers.IO) { loadLocalFailedDraftDetail(id, this@MailDetailViewModel) }
                if (!isCurrentDetailTarget(message.uid(), folderPath, generation)) return@launch
                // loaded is a pair of the content triple (document HTML, quote HTML, quote text)
                // and a pair of attachments and size.
                val (content, attachmentInfo) = loaded
                val (attachments, size) = attachmentInfo
                val (documentHtml, quoteHtml, quoteText) = content
                publish(
                    header = MailDetailHeaderUiState.from(message.header()).copy(contentSizeBytes = size),
                    isLoading = false,
                    documentHtml = documentHtml,
                    quoteHtml = quoteHtml,
                    quoteText = quoteText,
                    attachments = attachments,
                    attachmentsResolved = true
                )
            } catch (exception: CancellationException) {
                // Rethrown so coroutine cancellation ends the job instead of showing as a load
                // failure; the imported java.util.concurrent.CancellationException is the type
                // coroutine cancellation uses on the JVM.
                throw exception
            } catch (exception: Exception) {
                if (!isCurrentDetailTarget(message.uid(), folderPath, generation)) return@launch
                publish(
                    isLoading = false,
                    bodyFailureMessage = LanguageManager.text("mail.detail.load_failed")
                        .replace("{error}", exception.message.orEmpty())
                )
            }
        }
    }

    // Shows the selected mail at once from what is known, then loads its content in a coroutine. A
    // new generation is taken before any suspension, so an older load still running drops its
    // result. With markAsRead false, as for reloads after a cache update, no spinner shows and a
    // pending read marking of the same mail may finish.
    fun loadSelectedMail(markAsRead: Boolean = true) {
        if (!isSessionActive() || draftSaveInProgress) return
        val message = sessionManager.selectedMessage
        if (message == null) {
            publish(
                bodyFailureMessage = LanguageManager.text("mail.detail.no_selection")
            )
            return
        }
        val folderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.inboxFolderPath
        val accountKey = cacheAccountKey()
        val generation = ++detailLoadGeneration
        sizeFetchOperation?.cancel()
        sizeFetchOperation = null
        logMailDetailSnapshot(message, folderPath, "loadSelectedMail")
        // Same target means the state already shows this UID in this folder; only a switch to
        // another mail cancels downloads and receipt flag requests, so a reload of the same mail
        // keeps them.
        val sameTarget = mutableUiState.value.selectedMessageUid == message.uid() &&
            mutableUiState.value.selectedMessageFolderPath == folderPath
        if (!sameTarget) {
            attachmentCoordinator.cancelActiveDownloads()
            readReceiptCoordinator.cancelFlagOperations()
        }
        attachmentCoordinator.clearDownloaded()
        val publishedTargetExists = mutableUiState.value.selectedMessageUid == message.uid() &&
            mutableUiState.value.selectedMessageFolderPath == folderPath
        // The header comes from the message and is merged with the published one only when that
        // belongs to the same mail; the size is reset to null until the content load sets it.
        val headerState = MailDetailHeaderUiState.from(message.header())
            .mergedWith(mutableUiState.value.header.takeIf { publishedTargetExists })
            .copy(contentSizeBytes = null)
        // For the same mail the published body, quote and attachments are kept, so a reload does
        // not blank the screen; for another mail they are emptied. Example: reloading UID 42 in
        // INBOX while 42/INBOX is shown keeps its body, opening 43 clears it.
        publish(
            header = headerState,
            isLoading = markAsRead,
            documentHtml = mutableUiState.value.documentHtml.takeIf { publishedTargetExists },
            quoteHtml = mutableUiState.value.quoteHtml.takeIf { publishedTargetExists },
            quoteText = mutableUiState.value.quoteText.takeIf { publishedTargetExists }.orEmpty(),
            attachments = mutableUiState.value.attachments.takeIf { publishedTargetExists }.orEmpty(),
            attachmentsResolved = publishedTargetExists && mutableUiState.value.attachmentsResolved,
            downloadedAttachmentIds = attachmentCoordinator.downloadedIds,
            downloadingAttachmentIds = attachmentCoordinator.downloadingIds,
            showReadReceiptPrompt = false,
            readReceiptProcessing = publishedTargetExists && readReceiptCoordinator.isProcessing()
        )

        // Cancels a pending automatic read marking from an earlier load, when this load starts a
        // new one or shows another mail. A reload that does not mark read lets it finish.
        if (markAsRead || !sameTarget) {
            markReadOperation?.cancel()
            markReadOperation = null
        }
        viewModelScope.launch {
            try {
                // Any failure other than cancellation, including a fetch timeout, reaches
                // publishDetailLoadFailure, which shows it only if this generation is still
                // current.
                loadSelectedMailContent(
                    message = message,
                    folderPath = folderPath,
                    accountKey = accountKey,
                    generation = generation,
                    updateReadStateAfterBody = markAsRead
                )
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                publishDetailLoadFailure(message.uid(), folderPath, generation, exception)
            }
        }
    }

    // Moves the mail to the inbox only when a junk folder is known and the mail is in it; a
    // missing selected folder path counts as the junk folder here, so such a mail is moved too.
    fun markSelectedMailNotJunk() {
        if (!isSessionActive() || sessionManager.selectedMessage == null) return
        val junkFolderPath = sessionManager.junkFolderPath ?: return
        val folderPath = sessionManager.selectedMessageFolderPath ?: junkFolderPath
        if (folderPath == junkFolderPath) {
            moveSelectedMailToFolder(sessionManager.inboxFolderPath)
        }
    }

    // Drops the selection and raises the generation so running loads and header fetches stop
    // affecting the state; the published body is kept and only the header becomes null.
    fun clearSelectedMail() {
        if (!isSessionActive()) return
        sizeFetchOperation?.cancel()
        sizeFetchOperation = null
        draftSaveInProgress = false
        savedDraftOperation?.cancel()
        savedDraftOperation = null
        detailLoadGeneration += 1
        readReceiptCoordinator.cancelFlagOperations()
        sessionManager.clearSelectedMessage(sessionSnapshot)
        publish(header = null)
    }

    // Chooses one of three paths: a starred mail opened from the starred folder only loses its
    // star through removeStarBeforeDelete; a mail in trash, junk or drafts, or with flag 0x10 or
    // 8, is flagged 8 and expunged; any other mail moves to trash. The starred-folder check comes
    // first, so a mail it catches never takes the other paths.
    fun deleteSelectedMail() {
        if (!isSessionActive()) return
        val message = sessionManager.selectedMessage ?: return
        val folderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.inboxFolderPath

        val selectedMessageFlags = message.flags() or message.originalFlags()
        if (sessionManager.selectedMessageFromStarredFolder &&
            (selectedMessageFlags and 4) != 0
        ) {
            removeStarBeforeDelete(message.uid(), folderPath)
            return
        }

        // 回收站、垃圾箱、草稿箱中的邮件，以及带 0x10 或 8 标志的邮件直接彻底删除
        val shouldPermanentlyDelete =
            folderPath == sessionManager.trashFolderPath ||
                folderPath == sessionManager.junkFolderPath ||
                folderPath == sessionManager.draftsFolderPath ||
                (selectedMessageFlags and 0x10) != 0 ||
                (selectedMessageFlags and 8) != 0

        if (shouldPermanentlyDelete) {
            permanentlyDeleteSelectedMail(message.uid(), folderPath)
        } else {
            moveSelectedMailToTrash(message.uid(), folderPath)
        }
    }

    /**
     * Blank targets and moves into the source folder are ignored. Starred mail moved to junk or
     * trash loses flag 4 first. A move into junk records the folder it came from, and a move out of
     * junk drops that record.
     */
    fun moveSelectedMailToFolder(targetFolderPath: String) {
        if (!isSessionActive()) return
        val message = sessionManager.selectedMessage ?: return
        val sourceFolderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.inboxFolderPath
        if (targetFolderPath.isBlank() || targetFolderPath == sourceFolderPath) return

        val accountKey = cacheAccountKey()
        val moveToJunk = targetFolderPath == sessionManager.junkFolderPath
        val sourceIsJunk = sourceFolderPath == sessionManager.junkFolderPath
        // The move captures the message, both folders and the account key from this call, so it
        // acts on them even when run later after the star is cleared; it cancels any earlier move
        // first.
        val performMove: () -> Unit = performMove@{
            moveOperation?.cancel()
            val operation = sessionManager.imapSession
                .moveMessagesOperation(
                    sourceFolderPath,
                    IndexSet.indexSetWithIndex(message.uid()),
                    targetFolderPath
                )
            if (operation == null) {
                publish(
                    bodyFailureMessage = LanguageManager.text("mail.detail.move_failed")
                )
                return@performMove
            }
            moveOperation = operation
            operation.start(
                MoveOperationCallback(
                    this,
                    operation,
                    message,
                    targetFolderPath,
                    moveToJunk,
                    accountKey,
                    sourceFolderPath,
                    sourceIsJunk
                )
            )
        }
        val starred = ((message.flags() or message.originalFlags()) and 4) != 0
        // Only junk and trash moves take off flag 4 first, with the move running as onSucceeded;
        // if the unstar request cannot be created the move_failed text is shown and nothing moves.
        if ((moveToJunk || targetFolderPath == sessionManager.trashFolderPath) && starred) {
            clearStarBeforeMove(
                message = message,
                sourceFolderPath = sourceFolderPath,
                failureMessage = LanguageManager.text("mail.detail.move_failed"),
                onSucceeded = performMove
            )
        } else {
            performMove()
        }
    }

    // Permanent delete: flag 8 is added to the message (request kind 0), and on success
    // expungeDeletedMail runs; isDeleting is set first and cleared on any failure.
    private fun permanentlyDeleteSelectedMail(messageUid: Long, folderPath: String) {
        publish(isDeleting = true)
        // 请求类型 0 为添加标志，8 为删除标志
        val operation = sessionManager.imapSession
            .storeFlagsByUIDOperation(
                folderPath,
                IndexSet.indexSetWithIndex(messageUid),
                0,
                8,
                arrayListOf<String>()
            )
        deleteOperation = operation
        if (operation == null) {
            publishDeleteFailure(mailDeleteFailureMessage(null))
            return
        }
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()
            override fun succeeded() {
                if (deleteOperation !== operation) return
                deleteOperation = null
                expungeDeletedMail(messageUid, folderPath)
            }

            override fun failed(exception: MailException?) {
                MailAuthorizationErrors.report(exception, authRequestSnapshot)
                if (deleteOperation !== operation) return
                deleteOperation = null
                publishDeleteFailure(mailDeleteFailureMessage(exception))
            }
        })
    }

    // Flips the read bit (1) on the server and then locally; sent and drafts folders are left out.
    // Any automatic read marking is cancelled first so it cannot land after the manual change, and
    // a new toggle cancels an earlier one.
    fun toggleSelectedMailRead() {
        if (!isSessionActive()) return
        val message = sessionManager.selectedMessage ?: return
        val folderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.inboxFolderPath
        if (folderPath == sessionManager.sentFolderPath ||
            folderPath == sessionManager.draftsFolderPath
        ) {
            return
        }
        // 1 为已读标志
        val shouldMarkUnread = ((message.flags() or message.originalFlags()) and 1) != 0
        markReadOperation?.cancel()
        markReadOperation = null

        readOperation?.cancel()
        // 已读时移除(1)已读标志，未读时添加(0)
        val requestKind = if (shouldMarkUnread) 1 else 0
        val operation = sessionManager.imapSession
            .storeFlagsByUIDOperation(
                folderPath,
                IndexSet.indexSetWithIndex(message.uid()),
                requestKind,
                1,
                arrayListOf<String>()
            )
        readOperation = operation
        if (operation == null) {
            publish(
                bodyFailureMessage = LanguageManager.text("mail.detail.mark_read_failed")
            )
            return
        }
        MailDebugLogger.d(
            TAG,
            "邮件手动切换已读操作启动: uid=${message.uid()}, folder=$folderPath, " +
                "readBefore=$shouldMarkUnread, requestKind=$requestKind, " +
                "systemFlags=1"
        )
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()
            override fun succeeded() {
                if (readOperation !== operation) return
                readOperation = null
                // The new value comes from flags() alone and is written to both sets; e.g. read
                // flags 5 give 4 unread, and both sets then hold 4.
                val updatedFlags = if (shouldMarkUnread) {
                    message.flags() and 1.inv()
                } else {
                    message.flags() or 1
                }
                message.setFlags(updatedFlags)
                message.setOriginalFlags(updatedFlags)
                val accountKey = cacheAccountKey()
                persistCache {
                    if (shouldMarkUnread) {
                        cacheStore.markAsUnread(accountKey, folderPath, message.uid())
                    } else {
                        cacheStore.markAsRead(accountKey, folderPath, message.uid())
                    }
                }
                MailDebugLogger.d(
                    TAG,
                    "邮件手动切换已读成功: uid=${message.uid()}, folder=$folderPath, " +
                        "readAfter=${!shouldMarkUnread}, flags=${message.flags()}, " +
                        "originalFlags=${message.originalFlags()}"
                )
                // The body references stay the current ones, so publish keeps hasBodyWebView;
                // isReadChanged carries the new read state.
                publish(
                    documentHtml = mutableUiState.value.documentHtml,
                    isReadChanged = !shouldMarkUnread
                )
                mutableEvents.tryEmit(
                    MailDetailEvent.ReadChanged(message.uid(), !shouldMarkUnread, folderPath)
                )
            }

            override fun failed(exception: MailException?) {
                MailAuthorizationErrors.report(exception, authRequestSnapshot)
                if (readOperation !== operation) return
                readOperation = null
                MailDebugLogger.w(
                    TAG,
                    "邮件手动切换已读失败: uid=${message.uid()}, folder=$folderPath, " +
                        "readBefore=$shouldMarkUnread, error=${exception?.message.orEmpty()}"
                )
                // The server's message wins over the localized text when present.
                publish(
                    bodyFailureMessage = exception?.message
                        ?: LanguageManager.text("mail.detail.mark_read_failed")
                )
            }
        })
    }

    // Reads the folder flags from the cache on IO and stops when canMarkMailStarred returns false
    // for the folder and those flags; otherwise it sends the toggle and MailStarToggleCallback
    // handles the outcome.
    fun toggleSelectedMailStarred() {
        if (!isSessionActive()) return
        val message = sessionManager.selectedMessage ?: return
        val folderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.inboxFolderPath
        val accountKey = cacheAccountKey()
        viewModelScope.launch {
            val flags = withContext(Dispatchers.IO) {
                findFolderFlags(accountKey, folderPath)
            }
            // Rechecked after the suspension: the session may have changed, or another message
            // object may have been selected while the flags were read.
            if (!isSessionActive() || sessionManager.selectedMessage !== message) return@launch
            if (!canMarkMailStarred(folderPath, flags)) return@launch

            val shouldUnstar = ((message.flags() or message.originalFlags()) and 4) != 0
            starOperation?.cancel()
            // Request kind 1 removes flag 4 from a starred mail and 0 adds it; shouldUnstar is
            // passed on so the callback knows the state before the toggle.
            starOperation = sessionManager.imapSession
                .storeFlagsByUIDOperation(
                    folderPath,
                    IndexSet.indexSetWithIndex(message.uid()),
                    if (shouldUnstar) 1 else 0,
                    4,
                    arrayListOf<String>()
                )
            val operation = starOperation
            if (operation == null) {
                publish(
                    bodyFailureMessage = LanguageManager.text("mail.detail.move_failed")
                )
                return@launch
            }
            operation.start(
                MailStarToggleCallback(this@MailDetailViewModel, operation, shouldUnstar, message, accountKey, folderPath)
            )
        }
    }

    fun downloadAttachment(attachment: MailAttachmentMetadata) {
        if (!isSessionActive()) return
        val header = mutableUiState.value.header
        // The received date is preferred over the Date header when expiry is applied.
        val receivedDate = header?.receivedDateMillis ?: header?.dateMillis
        attachmentCoordinator.download(
            listOf(MailAttachmentExpiry.apply(listOf(attachment), receivedDate).single())
        )
    }

    // Downloads every listed attachment; the list in state already had expiry applied when the
    // mail was loaded. A stale session or an empty list sends the save-all failure text as
    // feedback instead.
    fun downloadAllAttachments() {
        val attachments = mutableUiState.value.attachments
        val messageUid = mutableUiState.value.selectedMessageUid
        if (!isSessionActive()) {
            MailDebugLogger.attachmentDownload("viewmodel", "blocked_stale_session", messageUid = messageUid)
            mutableEvents.tryEmit(
                MailDetailEvent.AttachmentFeedback(
                    LanguageManager.text("mail.detail.attachments_save_all_failed")
                )
            )
            return
        }
        if (attachments.isEmpty()) {
            MailDebugLogger.attachmentDownload("viewmodel", "blocked_no_attachments", messageUid = messageUid)
            mutableEvents.tryEmit(
                MailDetailEvent.AttachmentFeedback(
                    LanguageManager.text("mail.detail.attachments_save_all_failed")
                )
            )
            return
        }
        MailDebugLogger.attachmentDownload(
            "viewmodel",
            "dispatched attachmentCount=${attachments.size}",
            messageUid = messageUid
        )
        attachmentCoordinator.download(attachments, true)
    }

    // Re-scans which listed parts are on disk, only when attachments are resolved and the state
    // still shows the mail selected in the same folder.
    fun refreshDownloadedAttachmentState() {
        val state = mutableUiState.value
        val messageUid = state.selectedMessageUid ?: return
        if (!state.attachmentsResolved) return
        val message = sessionManager.selectedMessage
        if (message?.uid() != messageUid ||
            sessionManager.selectedMessageFolderPath != state.selectedMessageFolderPath
        ) return
        attachmentCoordinator.restoreDownloaded(messageUid, state.attachments)
        publish(downloadedAttachmentIds = attachmentCoordinator.downloadedIds)
    }

    override fun onCleared() {
        // The IMAP requests run outside viewModelScope, so they are cancelled here explicitly.
        cancelDetailOperations()
        super.onCleared()
    }

    // Stops every pending request and job, raises the generation so suspended loads drop their
    // results, and nulls each field so late callbacks fail their identity checks; both
    // coordinators and the recall flag are cleared too.
    private fun cancelDetailOperations() {
        draftSaveInProgress = false
        sizeFetchOperation?.cancel()
        sizeFetchOperation = null
        cacheWriteJob?.cancel()
        cacheWriteJob = null
        savedDraftOperation?.cancel()
        savedDraftOperation = null
        detailLoadGeneration += 1
        markReadOperation?.cancel()
        markReadOperation = null
        deleteOperation?.cancel()
        deleteOperation = null
        expungeOperation?.cancel()
        expungeOperation = null
        moveOperation?.cancel()
        moveOperation = null
        unstarBeforeMoveOperation?.cancel()
        unstarBeforeMoveOperation = null
        starOperation?.cancel()
        starOperation = null
        readOperation?.cancel()
        readOperation = null
        readReceiptCoordinator.cancelFlagOperations()
        readReceiptCoordinator.clear()
        attachmentCoordinator.clear()
        recallInProgress = false
    }

    // Order matters: requests are cancelled under the old snapshot, a new snapshot is taken, the
    // selection is cleared with it, and the state is reset directly, since publish would carry
    // fields over from the old mail.
    fun resetAfterAccountChange() {
        cancelDetailOperations()
        sessionSnapshot = sessionManager.snapshot()
        sessionManager.clearSelectedMessage(sessionSnapshot)
        mutableUiState.value = MailDetailUiState()
    }

    // Takes a new session snapshot as well, so later session checks compare against the session
    // current at this call.
    fun setCachedOnly(cachedOnly: Boolean) {
        this.cachedOnly = cachedOnly
        sessionSnapshot = sessionManager.snapshot()
    }

    internal fun isSessionActive(): Boolean {
        return sessionManager.isCurrent(sessionSnapshot)
    }

    internal fun cacheAccountKey(): String {
        return "$hostCacheNamespace:${sessionSnapshot.accountEmail.trim().lowercase(Locale.ROOT)}"
    }

    // True only while the session is current, the generation matches and the same UID and folder
    // are still selected; with the default generation only the session and the selection are
    // checked.
    private fun isCurrentDetailTarget(
        messageUid: Long,
        folderPath: String,
        generation: Long = detailLoadGeneration
    ): Boolean {
        if (isSessionActive() && detailLoadGeneration == generation) {
            val selectedMessage = sessionManager.selectedMessage
            if (selectedMessage != null && selectedMessage.uid() == messageUid &&
                sessionManager.selectedMessageFolderPath == folderPath
            ) {
                return true
            }
        }
        return false
    }

    // Debug logging only; nothing here changes state.
    private fun logMailDetailSnapshot(message: IMAPMessage, folderPath: String, reason: String) {
        val header = message.header()
        val flags = message.flags() or message.originalFlags()
        val customFlags = message.customFlags() ?: emptyList()
        // 0x20 为回执已发送标志
        val flagsContainsMdnSent = (flags and 0x20) != 0
        val customMdnDeclined = readReceiptCoordinator.hasDeclinedFlag(customFlags)
        val customMdnSent = readReceiptCoordinator.hasSentFlag(customFlags)
        val messageId = header?.messageID().orEmpty()
        val subject = header?.subject().orEmpty()
        val from = header?.from()?.let { Address.RFC822StringForAddresses(listOf(it)) }.orEmpty()
        val to = Address.RFC822StringForAddresses(header?.to() ?: emptyList())
        val cc = Address.RFC822StringForAddresses(header?.cc() ?: emptyList())
        val bcc = Address.RFC822StringForAddresses(header?.bcc() ?: emptyList())
        val date = header?.date()?.time
        val receivedDate = header?.receivedDate()?.time
        val dispositionNotificationTo = header?.extraHeaderValueForName("Disposition-Notification-To").orEmpty()
        val returnReceiptTo = header?.extraHeaderValueForName("Return-Receipt-To").orEmpty()
        val autoSubmitted = header?.extraHeaderValueForName("Auto-Submitted").orEmpty()
        MailDebugLogger.d(
            TAG,
            "邮件详情[$reason]: uid=${message.uid()}, folder=$folderPath, messageId=$messageId" +
                ", subject=$subject, from=$from, to=$to, cc=$cc, bcc=$bcc, date=$date" +
                ", receivedDate=$receivedDate, dispositionNotificationTo=$dispositionNotificationTo" +
                ", returnReceiptTo=$returnReceiptTo, autoSubmitted=$autoSubmitted" +
                ", flags=${message.flags()}, originalFlags=${message.originalFlags()}" +
                ", flagsContainsMdnSent=$flagsContainsMdnSent, customFlags=$customFlags" +
                ", customMdnDeclined=$customMdnDeclined, customMdnSent=$customMdnSent"
        )
    }

    // Loads the body into the state: online, the automatic read marking starts first; then a cache
    // entry is read on IO, and only without a usable entry is the parsed message fetched from the
    // server. The target is checked again after each suspension.
    private suspend fun loadSelectedMailContent(
        message: IMAPMessage,
        folderPath: String,
        accountKey: String,
        generation: Long,
        updateReadStateAfterBody: Boolean = true
    ) {
        if (!isCurrentDetailTarget(message.uid(), folderPath, generation)) return
        if (!cachedOnly && updateReadStateAfterBody) markSelectedMailAsRead(message)
        val cached = withContext(Dispatchers.IO) {
            // Online only complete entries are used; in cachedOnly mode any entry will do.
            val mail = cacheStore.find(accountKey, folderPath, message.uid())
                ?.takeIf { cachedOnly || it.isFullDetail }
                ?: return@withContext null
            // A server size that differs from the cached one, or meets an unresolved cached size,
            // is written back; e.g. 5000 against a cached 4800. A size of 0 or less changes
            // nothing.
            if (message.size() > 0L && (!mail.sizeResolved || mail.size != message.size())) {
                cacheStore.save(accountKey, folderPath, message, mail.preview, mail.attachments)
            }
            // Attachment choice: the cached list with decoded names; else none when the cache says
            // they are resolved; else the list named in the WMail attachment header, saved when
            // not empty; else none.
            val attachments = if (mail.attachments.isNotEmpty()) {
                mail.attachments.map {
                    it.copy(fileName = MailDisplayTextResolver.decodeFilename(it.fileName))
                }
            } else if (mail.attachmentsResolved) {
                emptyList()
            } else if (MailBodyRenderer.hasWMailAttachmentHeader(message.header())) {
                MailBodyRenderer.extractRemoteAttachmentMetadata(message.header()).also {
                    if (it.isNotEmpty()) {
                        cacheStore.save(accountKey, folderPath, message, mail.preview, it)
                    }
                }
            } else {
                emptyList()
            }
            val renderer = MailBodyRenderer
            renderer.logAttachmentStage(
                "detail-cache uid=${message.uid()} folder=$folderPath",
                "cache_hit accountKind=${sessionSnapshot.accountKind} attachmentsResolved=" +
                    "${mail.attachmentsResolved} cacheAttachments=${mail.attachments}" +
                    " displayedAttachments=$attachments cachedOnly=$cachedOnly"
            )
            // The plain text falls back to the preview when blank.
            var quoteText = renderer.sanitizePlainTextBody(mail.plainTextBody, mail.htmlBody, message.header())
            if (quoteText.isBlank()) {
                quoteText = mail.preview
            }
            // A body that only summarizes the attachments shows nothing; otherwise delivery-status
            // mail loses its rendered header block, receipt fields are cut and remote-attachment
            // HTML is removed, and when no HTML remains the plain text is escaped with line breaks
            // turned into <br>, e.g. "a<b\nc" becomes "a&lt;b<br>c".
            val bodyHtml = if (renderer.isAttachmentSummaryBody(mail.htmlBody, quoteText, attachments)) {
                ""
            } else {
                val html = renderer.removeRemoteAttachmentHtml(
                    sanitizeMdnContent(
                        if (renderer.isDeliveryStatusSubject(message.header())) {
                            renderer.removeRenderedMailHeaders(mail.htmlBody)
                        } else {
                            mail.htmlBody
                        },
                        message.header()
                    )
                )
                if (html.isBlank()) {
                    escapeHtml(sanitizeMdnContent(quoteText, message.header())).replace("\n", "<br>")
                } else {
                    html
                }
            }
            val normalizedHtml = renderer.normalizeHtmlForWebView(MailDisplayTextResolver.detailHtml(bodyHtml))
            val hasVisibleBody = MailDetailHtmlAdapter.hasVisibleBody(normalizedHtml)
            if (attachments.isEmpty() && !hasVisibleBody) {
                renderer.logAttachmentStage(
                    "detail-cache uid=${message.uid()}",
                    "cache_body_empty htmlChars=${mail.htmlBody.length} plainTextChars=${quoteText.length}" +
                        " previewChars=${mail.preview.length}"
                )
            }
            // The header comes from the cached entry, while the received time prefers the live
            // message's received date, then its Date, then the same two from the cache.
            val cachedHeader = mail.toImapMessage().header()
            val receivedAt = message.header()?.receivedDate()?.time
                ?: message.header()?.date()?.time
                ?: cachedHeader?.receivedDate()?.time
                ?: cachedHeader?.date()?.time
            val documentHtml = EmailWebViewDocumentAdapter.createDocument(
                removeReadReceiptMarkers(normalizedHtml)
            ).documentHtml
            val displayedAttachments = MailAttachmentExpiry.apply(attachments, receivedAt)
            val header = MailDetailHeaderUiState.from(cachedHeader)
            // A size is shown only for complete or resolved entries: the live size if above 0,
            // else the cached size when resolved, else null. Example: live 0 with a resolved
            // cached 4800 gives 4800.
            val contentSizeBytes = if (mail.isFullDetail || mail.attachmentsResolved) {
                message.size().takeIf { it > 0L } ?: mail.size.takeIf { mail.sizeResolved }
            } else {
                null
            }
            // A refresh is needed when neither side knows the size yet the entry is complete or
            // resolved.
            val needsSizeRefresh = !mail.sizeResolved && message.size() <= 0L &&
                (mail.isFullDetail || mail.attachmentsResolved)
            // quoteHtml is "" when the normalized HTML has nothing visible, while documentHtml is
            // still built from it.
            CachedDetailDisplay(
                documentHtml,
                displayedAttachments,
                header,
                mail.attachmentsResolved,
                if (hasVisibleBody) normalizedHtml else "",
                quoteText,
                contentSizeBytes,
                needsSizeRefresh
            )
        }
        // Another mail may have been opened while the cache was read.
        if (!isCurrentDetailTarget(message.uid(), folderPath, generation)) return
        if (cached != null) {
            // Download state is restored for the displayed attachments before publishing, so the
            // ids match the new list.
            attachmentCoordinator.restoreDownloaded(message.uid(), cached.attachments)
            publish(
                header = cached.header.copy(contentSizeBytes = cached.contentSizeBytes)
                    .mergedWith(mutableUiState.value.header),
                isLoading = false,
                documentHtml = cached.documentHtml,
                quoteHtml = cached.quoteHtml,
                quoteText = cached.quoteText,
                attachments = cached.attachments,
                attachmentsResolved = cached.attachmentsResolved,
                downloadedAttachmentIds = attachmentCoordinator.downloadedIds,
                downloadingAttachmentIds = attachmentCoordinator.downloadingIds,
                showReadReceiptPrompt = shouldPromptReadReceipt(message, folderPath)
            )
            // Receipt processing and the size refresh go to the server, so they are skipped in
            // cachedOnly mode.
            if (!cachedOnly) readReceiptCoordinator.processMdnNotification(message, cached.quoteText)
            if (cached.needsSizeRefresh && !cachedOnly) {
                refreshSelectedMailSize(message, folderPath, accountKey, generation)
            }
            return
        } else if (cachedOnly) {
            publish(
                isLoading = false,
                bodyFailureMessage = if (cachedOnly) {
                    LanguageManager.text("settings.third_party.auth.expired.hint")
                } else {
                    LanguageManager.text("settings.load_failed")
                }
            )
            return
        }
        // Throws when the request cannot be created or times out; loadSelectedMail catches that.
        val fetched = fetchAndCacheSelectedMail(message, folderPath, accountKey, generation)
        if (!isCurrentDetailTarget(message.uid(), folderPath, generation)) return
        // Rendering runs on the Default dispatcher after a second target check.
        val display = withContext(Dispatchers.Default) {
            createFetchedDetailDisplay(message, fetched)
        }
        attachmentCoordinator.restoreDownloaded(message.uid(), display.attachments)
        publish(
            header = display.header.mergedWith(mutableUiState.value.header)
                .copy(contentSizeBytes = display.contentSizeBytes),
            isLoading = false,
            documentHtml = display.documentHtml,
            quoteHtml = display.quoteHtml,
            quoteText = display.quoteText,
            attachments = display.attachments,
            attachmentsResolved = display.attachmentsResolved,
            downloadedAttachmentIds = attachmentCoordinator.downloadedIds,
            downloadingAttachmentIds = attachmentCoordinator.downloadingIds,
            showReadReceiptPrompt = shouldPromptReadReceipt(message, folderPath)
        )
        // Here the fetched plain text is passed as received, where the cache path passes the
        // sanitized quote text.
        readReceiptCoordinator.processMdnNotification(message, fetched.plainTextBody)
    }

    /**
     * The prompt is offered for mail that names a receipt address and has no answer stored yet,
     * outside sent mail and drafts, and only online, since answering needs the server.
     */
    private fun shouldPromptReadReceipt(message: IMAPMessage, folderPath: String): Boolean =
        !cachedOnly && readReceiptAddress(message.header()) != null &&
            !readReceiptCoordinator.hasHandledFlag(message) &&
            folderPath != sessionManager.sentFolderPath && folderPath != sessionManager.draftsFolderPath

    /**
     * "Add sender to contacts": the opened mail's sender goes straight into the mailbox's personal
     * contacts of the company directory, under the name the mail gives; the outcome is toasted.
     */
    fun addContactSenderDirectly() {
        if (!isSessionActive()) return
        // No header or a blank sender address does nothing; without a directory repository the
        // result counts as failed and the failure text is shown.
        val header = mutableUiState.value.header ?: return
        val email = header.senderMailbox.trim().takeIf { it.isNotBlank() } ?: return
        val repository = BusinessComponent.directoryRepository
        viewModelScope.launch {
            val added = repository?.addPersonalContact(header.senderName.trim(), email) is ApiResult.Success
            mutableEvents.tryEmit(
                MailDetailEvent.AttachmentFeedback(
                    LanguageManager.text(if (added) "mail.detail.add_sender_contact_success" else "mail.detail.add_sender_contact_failed")
                )
            )
        }
    }

    /**
     * Answers the read-receipt prompt of the opened mail. With [send] the receipt goes by SMTP to
     * the address the mail names; either way the answer is then stored on the server
     * ($MDNSent or $MDNDeclined), and the prompt closes once it is.
     */
    fun answerReadReceipt(send: Boolean) {
        // A second answer while one is processing is ignored, and a mail with no receipt address
        // gets none.
        if (!isSessionActive() || mutableUiState.value.readReceiptProcessing) return
        val message = sessionManager.selectedMessage ?: return
        val folderPath = sessionManager.selectedMessageFolderPath ?: sessionManager.inboxFolderPath
        val receiptAddress = readReceiptAddress(message.header()) ?: return
        // isLoading is passed through because publish would otherwise reset it.
        publish(isLoading = mutableUiState.value.isLoading, readReceiptProcessing = true)
        // On any failure the processing flag is cleared, the prompt stays open, and a failure text
        // goes out as ReadReceiptFeedback.
        val failed = {
            publish(isLoading = mutableUiState.value.isLoading, readReceiptProcessing = false)
            mutableEvents.tryEmit(MailDetailEvent.ReadReceiptFeedback(LanguageManager.text("mail.detail.read_receipt.failed")))
        }
        // Stores the answer on the server; only a stored answer closes the prompt.
        val storeDecision = {
            readReceiptCoordinator.storeDecision(message, folderPath, send) { stored ->
                if (stored) {
                    publish(isLoading = mutableUiState.value.isLoading, showReadReceiptPrompt = false, readReceiptProcessing = false)
                } else {
                    failed()
                }
            }
        }
        // A decline sends nothing and only stores the answer.
        if (!send) {
            storeDecision()
            return
        }
        val account = Address.addressWithMailbox(sessionSnapshot.accountEmail)
        val recipient = Address.addressWithRFC822String(receiptAddress)
        val original = message.header()
        // The formatted id goes into the Original-Message-ID field, while In-Reply-To and
        // References take the id as the header gives it.
        val messageId = formatMessageId(original?.messageID().orEmpty())
        val header = MessageHeader().apply {
            setFrom(account)
            setTo(listOf(recipient))
            setSubject("Read: " + original?.subject().orEmpty())
            setDate(Date())
            original?.messageID()?.let {
                setInReplyTo(listOf(it))
                setReferences(listOf(it))
            }
        }
        // The localized body fills {subject} with the original subject and {date} with the current
        // time, formatted by the localized pattern in English.
        val text = LanguageManager.text("mail.detail.read_receipt.body")
            .replace("{subject}", original?.subject().orEmpty())
            .replace("{date}", formatReadReceiptDate(Date(), LanguageManager.text("mail.detail.read_receipt.date_format")))
        // The account address serves as both original and final recipient, and the outer boundary
        // has its own prefix and a fresh UUID.
        val data = buildReadReceiptData(
            header,
            text,
            "<p>${escapeHtml(text)}</p>",
            messageId,
            sessionSnapshot.accountEmail,
            sessionSnapshot.accountEmail,
            "EmailKit_MDN_Report_" + UUID.randomUUID().toString().replace("-", "")
        )
        // The receipt is not saved to the sent folder.
        val request = MailSendRequest(sessionManager.activeProvider, account, listOf(recipient), data, saveToSent = false)
        val started = MailSendStatusManager.send(request, false) { success, _ ->
            if (success) storeDecision() else failed()
        }
        // If sending cannot start, the failure path runs right away; otherwise the send result
        // decides between storing the answer and failing.
        if (!started) failed()
    }

    // Same body pipeline as the cache path, with these differences: expiry is applied before names
    // are decoded, attachments always count as resolved, quoteHtml keeps the normalized HTML even
    // with no visible body, the received time comes only from the live message, and no size
    // refresh is asked for.
    private fun createFetchedDetailDisplay(
        message: IMAPMessage,
        content: FetchedDetailContent
    ): CachedDetailDisplay {
        val receivedAt = message.header()?.receivedDate()?.time ?: message.header()?.date()?.time
        val attachments = MailAttachmentExpiry.apply(content.attachments, receivedAt).map {
            it.copy(fileName = MailDisplayTextResolver.decodeFilename(it.fileName))
        }
        val renderer = MailBodyRenderer
        val plainText = renderer.sanitizePlainTextBody(content.plainTextBody, content.htmlBody, message.header())
        val quoteText = if (plainText.isBlank()) content.preview else plainText
        val bodyHtml = if (renderer.isAttachmentSummaryBody(content.htmlBody, quoteText, attachments)) {
            ""
        } else {
            val html = renderer.removeRemoteAttachmentHtml(
                sanitizeMdnContent(
                    if (renderer.isDeliveryStatusSubject(message.header())) {
                        renderer.removeRenderedMailHeaders(content.htmlBody)
                    } else {
                        content.htmlBody
                    },
                    message.header()
                )
            )
            if (html.isBlank()) {
                escapeHtml(sanitizeMdnContent(quoteText, message.header())).replace("\n", "<br>")
            } else {
                html
            }
        }
        val quoteHtml = renderer.normalizeHtmlForWebView(MailDisplayTextResolver.detailHtml(bodyHtml))
        return CachedDetailDisplay(
            EmailWebViewDocumentAdapter.createDocument(removeReadReceiptMarkers(quoteHtml)).documentHtml,
            attachments,
            MailDetailHeaderUiState.from(message.header()),
            true,
            quoteHtml,
            quoteText,
            content.contentSizeBytes,
            false
        )
    }

    // Fetches and parses the full message on the body session, builds the content on Default and
    // writes it to the cache only while this load is still current; the result is returned either
    // way, and the caller checks the target again.
    private suspend fun fetchAndCacheSelectedMail(
        message: IMAPMessage,
        folderPath: String,
        accountKey: String,
        generation: Long
    ): FetchedDetailContent {
        // A missing operation throws IllegalStateException through error(), which loadSelectedMail
        // turns into a load failure.
        val operation = sessionManager.mailBodyImapSession
            .fetchParsedMessageByUIDOperation(folderPath, message.uid(), true)
            ?: error("Unable to create mail detail request for uid=${message.uid()}")
        // elapsedRealtime is monotonic, so the logged durations are not affected by wall-clock
        // changes.
        val requestStartedAt = SystemClock.elapsedRealtime()
        // Only the folder path's hash is logged, not the path.
        MailDebugLogger.i(TAG, "邮件详情正文请求开始: uid=${message.uid()}, folderHash=${folderPath.hashCode()}")
        // A null result takes the run branch and is reported as a timeout (30 s). When the timeout
        // or outer cancellation cancels the coroutine, the IMAP request is cancelled.
        val parser = withTimeoutOrNull(30_000L) {
            ParserFetcher(operation, this@MailDetailViewModel).run()
        } ?: run {
            MailDebugLogger.w(
                TAG,
                "邮件详情正文请求超时: uid=${message.uid()}, elapsedMs=${SystemClock.elapsedRealtime() - requestStartedAt}"
            )
            error("Mail detail request timed out")
        }
        MailDebugLogger.i(
            TAG,
            "邮件详情正文请求完成: uid=${message.uid()}, elapsedMs=${SystemClock.elapsedRealtime() - requestStartedAt}"
        )
        val fetched = withContext(Dispatchers.Default) {
            DetailContentBuilder(parser, message).build()
        }
        // A load that is no longer current skips the cache write.
        if (isCurrentDetailTarget(message.uid(), folderPath, generation)) {
            withContext(Dispatchers.IO) {
                cacheStore.updateFullContent(
                    accountKey,
                    folderPath,
                    message,
                    fetched.htmlBody,
                    fetched.plainTextBody,
                    fetched.preview,
                    fetched.attachments,
                    fetched.contentSizeBytes
                )
            }
        }
        return fetched
    }

    // Adds the read flag (1) on the server when neither flag set has it; a missing operation ends
    // quietly. Success sets bit 1 in each set, queues the cache write, keeps the spinner as it is
    // and emits ReadChanged. loadSelectedMail cancels this request when a new marking load or
    // another mail starts.
    private fun markSelectedMailAsRead(message: IMAPMessage) {
        val selectedMessageFlags = message.flags() or message.originalFlags()
        if ((selectedMessageFlags and 1) != 0) return

        val folderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.inboxFolderPath
        val operation = sessionManager.imapSession
            .storeFlagsByUIDOperation(
                folderPath,
                IndexSet.indexSetWithIndex(message.uid()),
                0,
                1,
                arrayListOf<String>()
            ) ?: return

        markReadOperation = operation
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()
            override fun succeeded() {
                if (markReadOperation !== operation) return

                message.setFlags(message.flags() or 1)
                message.setOriginalFlags(message.originalFlags() or 1)
                val accountKey = cacheAccountKey()
                persistCache {
                    cacheStore.markAsRead(accountKey, folderPath, message.uid())
                }
                if (markReadOperation === operation) {
                    markReadOperation = null
                }
                publish(
                    isLoading = mutableUiState.value.isLoading,
                    isReadChanged = true
                )
                mutableEvents.tryEmit(MailDetailEvent.ReadChanged(message.uid(), true, folderPath))
            }

            override fun failed(exception: MailException?) {
                MailAuthorizationErrors.report(exception, authRequestSnapshot)
                if (markReadOperation !== operation) return
                markReadOperation = null
                // Failure clears loading through publishReadError and sends the text as ReadError.
                publishReadError(
                    LanguageManager.text("mail.detail.load_failed")
                        .replace("{error}", exception?.message.orEmpty())
                )
            }
        })
    }

    // Asks the list session for the size of one message (request kind 1024) when neither the cache
    // nor the message knows it; a positive size is set on the message, shown in the header and
    // written to the cache on IO.
    private fun refreshSelectedMailSize(
        message: IMAPMessage,
        folderPath: String,
        accountKey: String,
        generation: Long
    ) {
        // 1024 只请求邮件大小
        val operation = sessionManager.mailListImapSession
            .fetchMessagesByUIDOperation(
                folderPath,
                1024,
                IndexSet.indexSetWithIndex(message.uid())
            ) ?: return
        sizeFetchOperation = operation
        // Captured now so authorization failures are reported for the session that sent the
        // request.
        val callbackSessionSnapshot = sessionSnapshot
        operation.start(object : OperationCallback {
            override fun succeeded() {
                if (sizeFetchOperation !== operation ||
                    !isCurrentDetailTarget(message.uid(), folderPath, generation)
                ) return
                sizeFetchOperation = null
                val remoteMessage = operation.messages()
                    .orEmpty()
                    .firstOrNull { it.uid() == message.uid() }
                    ?: return
                // A size of 0 or less ends here and the header keeps null.
                val remoteSize = remoteMessage.size().takeIf { it > 0L } ?: return
                message.setSize(remoteSize)
                val nextHeader = mutableUiState.value.header?.copy(contentSizeBytes = remoteSize)
                publish(header = nextHeader)
                viewModelScope.launch(Dispatchers.IO) {
                    refreshCachedMailSize(accountKey, folderPath, message)
                }
            }

            override fun failed(exception: MailException?) {
                MailAuthorizationErrors.report(exception, callbackSessionSnapshot)
                if (sizeFetchOperation !== operation) return
                sizeFetchOperation = null
                MailDebugLogger.w(
                    TAG,
                    "历史邮件大小校准失败: uid=${message.uid()}, error=${exception?.message.orEmpty()}"
                )
            }
        })
    }

    /**
     * Each write replaces cacheWriteJob. The new job waits for the previous one on the IO
     * dispatcher before running its own block, so writes land in order. Callers pass blocks that
     * make no suspending calls.
     */
    internal fun persistCache(block: () -> Unit) {
        val previous = cacheWriteJob
        cacheWriteJob = viewModelScope.launch(Dispatchers.IO) {
            persistCacheUpdate(previous, block)
        }
    }

    // Rebuilds the whole state from the arguments and the selection in sessionManager; nothing
    // happens once the session changed. Fields not passed keep their current value, except
    // isLoading and isDeleting (false) and bodyFailureMessage, isStarred and isReadChanged (null),
    // so callers that want to keep a spinner pass isLoading explicitly.
    internal fun publish(
        header: MailDetailHeaderUiState? = mutableUiState.value.header,
        isLoading: Boolean = false,
        isDeleting: Boolean = false,
        documentHtml: String? = mutableUiState.value.documentHtml,
        quoteHtml: String? = mutableUiState.value.quoteHtml,
        quoteText: String = mutableUiState.value.quoteText,
        bodyFailureMessage: String? = null,
        isStarred: Boolean? = null,
        isReadChanged: Boolean? = null,
        attachments: List<MailAttachmentMetadata> = mutableUiState.value.attachments,
        attachmentsResolved: Boolean = mutableUiState.value.attachmentsResolved,
        downloadedAttachmentIds: Set<String> = mutableUiState.value.downloadedAttachmentIds,
        downloadingAttachmentIds: Set<String> = mutableUiState.value.downloadingAttachmentIds,
        showReadReceiptPrompt: Boolean = mutableUiState.value.showReadReceiptPrompt,
        readReceiptProcessing: Boolean = mutableUiState.value.readReceiptProcessing
    ) {
        if (!isSessionActive()) return
        val state = mutableUiState.value
        // 正文引用与附件状态未变、且仍是同一封邮件时沿用已有的 WebView 判定
        val sameSelectedTarget = documentHtml === state.documentHtml &&
            quoteHtml === state.quoteHtml &&
            attachmentsResolved == state.attachmentsResolved &&
            attachments.isNotEmpty() == state.attachments.isNotEmpty() &&
            sessionManager.selectedMessage?.uid() == state.selectedMessageUid &&
            sessionManager.selectedMessageFolderPath == state.selectedMessageFolderPath
        // hasBodyWebView is false with no document or no selection, kept when the same mail shows
        // with the same body and quote references and the same attachment status, and otherwise
        // null until publishMailState works it out in the background. The check compares string
        // references, so a new string with equal text still counts as a change.
        val preservedHasBodyWebView = if (documentHtml != null && sessionManager.selectedMessage != null) {
            if (sameSelectedTarget) state.hasBodyWebView else null
        } else {
            false
        }
        // A change of body or mail cancels a visibility check still running for the old one.
        if (!sameSelectedTarget) {
            bodyVisibilityJob?.cancel()
        }
        // Arguments are positional and follow MailDetailUiState's parameter order; the fifth and
        // sixth come from the selection: whether its folder is the trash and whether it was opened
        // from the starred folder. errorRevision grows by 1 with each failure text, e.g. 3 to 4,
        // so the same text shown twice still gives a new state.
        mutableUiState.value = MailDetailUiState(
            sessionSnapshot.generation,
            sessionManager.selectedMessage?.uid(),
            header,
            sessionManager.selectedMessageFolderPath,
            sessionManager.selectedMessageFolderPath == sessionManager.trashFolderPath,
            sessionManager.selectedMessageFromStarredFolder,
            isLoading,
            isDeleting,
            documentHtml,
            preservedHasBodyWebView,
            quoteHtml,
            quoteText,
            bodyFailureMessage,
            mutableUiState.value.errorRevision + if (bodyFailureMessage != null) 1L else 0L,
            isStarred,
            isReadChanged,
            attachments,
            attachmentsResolved,
            downloadedAttachmentIds,
            downloadingAttachmentIds,
            showReadReceiptPrompt,
            readReceiptProcessing
        )
        // The check runs on Default with the UID and folder captured now, only when the state was
        // reset to unknown.
        if (preservedHasBodyWebView == null && !sameSelectedTarget) {
            val selectedUid = sessionManager.selectedMessage?.uid()
            val selectedFolder = sessionManager.selectedMessageFolderPath
            bodyVisibilityJob = viewModelScope.launch(Dispatchers.Default) {
                publishMailState(selectedUid, selectedFolder, documentHtml, quoteHtml, attachments, attachmentsResolved)
            }
        }
    }

}
