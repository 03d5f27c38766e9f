/*
 * Builds the reply or forward compose state for the selected IMAP message: recipients, subject,
 * quote header, quoted body, inline images and, for forwards, the original attachments. load()
 * fills the state at once from the selected message's header. It then either uses a matching
 * prefilled body or starts a parsed-message fetch guarded by a main-looper timeout.
 * loadQuotedContent renders the fetched message on the IO dispatcher and hands deduplicated
 * attachment metadata to startOriginalAttachmentLoading. Each publish first checks the session
 * snapshot taken at construction, and identity checks against fetchOperation turn stale callbacks
 * into no-ops; load and onCleared cancel the in-flight work.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.viewModelScope

import com.android.steadywork.email.domain.compose.EmailReplyRecipients
import com.android.steadywork.email.domain.compose.EmailSubjectOperation
import com.android.steadywork.email.domain.compose.EmailSubjectPrefixPolicy
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.IMAPFetchParsedContentOperation
import com.libmailcore.IMAPMessage
import com.libmailcore.MailException
import com.libmailcore.MessageHeader
import com.libmailcore.OperationCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

/**
 * 回复/转发 ViewModel：加载原邮件的收件人、主题、引用正文和转发附件。
 */
@Suppress("DEPRECATION")
class MailReplyForwardViewModel : BaseViewModel() {

    /**
     * Holds the whole compose state; load replaces it outright, and the publish methods update it
     * through copy.
     */
    private val mutableUiState = MutableStateFlow(MailReplyForwardUiState())

    val uiState: StateFlow<MailReplyForwardUiState> = mutableUiState.asStateFlow()

    /**
     * With no replay, an error emitted while nothing collects is dropped; the one-slot buffer lets
     * tryEmit succeed for one pending event while a collector is busy.
     */
    private val mutableEvents = MutableSharedFlow<MailReplyForwardEvent>(extraBufferCapacity = 1)

    val events: SharedFlow<MailReplyForwardEvent> = mutableEvents.asSharedFlow()

    private val sessionManager = MailSessionManager.instance

    // 页面创建时的会话快照，异步结果写回前据此确认会话未切换。
    private val sessionSnapshot = sessionManager.snapshot()

    /**
     * Looked up in loadQuotedContent with a key built from hostCacheNamespace and the snapshot's
     * account email.
     */
    private val cacheStore = MailCacheStore.getInstance(
        MyApplication.instance
    )
    private val hostCacheNamespace = MyApplication.ownerNamespace
    /**
     * The selected message from the latest load, or null; loadQuotedContent reads its header as
     * one more source of remote attachment links.
     */
    private var sourceMessage: IMAPMessage? = null
    /**
     * The only parsed-message fetch whose callbacks and timeout are honoured; it is null when no
     * fetch is in flight.
     */
    private var fetchOperation: IMAPFetchParsedContentOperation? = null
    /**
     * Bound to the main looper, so fetch timeouts run on the main thread; it also posts
     * attachment-operation cancellation back to the main thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private var fetchTimeoutRunnable: Runnable? = null
    /**
     * Latest background job; load, loadQuotedContent and startOriginalAttachmentLoading each
     * reassign it, and load and onCleared cancel it.
     */
    private var originalAttachmentJob: Job? = null
    /**
     * Dedupe key of mode, uid and prefill folder path, which is empty when there is no prefill.
     */
    private var loadedRequest: Triple<MailReplyForwardMode, Long, String>? = null

    // 按 mode + uid + 文件夹加载原邮件上下文；同一请求已有上下文时不重复加载，
    // 重新加载前取消进行中的读取。
    fun load(
        mode: MailReplyForwardMode,
        sourceMessageId: Long,
        prefill: MailReplyForwardPrefill? = null
    ) {
        // Once the session has switched, this ViewModel ignores load entirely.
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        // Skips only when the key matches and a context exists, so a load that failed or found no
        // selection runs again, e.g. a second load(REPLY, 42) returns early only if the first
        // produced a context.
        if (loadedRequest == Triple(mode, sourceMessageId, prefill?.folderPath.orEmpty()) && mutableUiState.value.context != null) {
            return
        }
        loadedRequest = Triple(mode, sourceMessageId, prefill?.folderPath.orEmpty())
        // Cancelling first means callbacks of the old fetch fail their identity check and cannot
        // overwrite the new state.
        cancelFetchOperation()
        originalAttachmentJob?.cancel()
        originalAttachmentJob = null

        // Must equal the prefill's folderPath for the prefill to be used below.
        val folderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.inboxFolderPath
        // A positive sourceMessageId wins; otherwise the selected message's uid; otherwise the raw
        // value, e.g. sourceMessageId 0 with selected uid 17 gives 17.
        val selectedUidSnapshot = sourceMessageId.takeIf { it > 0L }
            ?: sessionManager.selectedMessage?.uid() ?: sourceMessageId
        // A selected message with a different uid is discarded, and an error is reported (a
        // prefill alone gives no recipients, subject or context).
        val selected = sessionManager.selectedMessage
            ?.takeIf { sourceMessageId <= 0L || it.uid() == sourceMessageId }
        // Set even when null, so a later attachment lookup never reads a previous message's
        // header.
        sourceMessage = selected
        val header = selected?.header()
        // Recipients come from the cached header before any fetch; forwards get an empty prefill.
        val recipientPrefill = createRecipientPrefill(
            mode = mode,
            from = header?.from(),
            to = header?.to().orEmpty(),
            cc = header?.cc().orEmpty()
        )
        // A forward gets the multi-line forward-info block; replies get the single quote-header
        // template.
        val quoteHeader = if (mode == MailReplyForwardMode.FORWARD) {
            createForwardHeaderText(header)
        } else {
            createQuoteHeader(header)
        }
        val account = sessionManager.activeProvider.emailAddress.orEmpty()
        // 按当前应用语言生成回复/转发主题前缀。
        val subject = createSubject(mode, header?.subject())

        // Context exists only with a selected message; the publish methods treat a null context as
        // nothing to attach to.
        val context = if (selected != null) {
            MailReplyForwardContext(
                mode,
                header?.messageID().orEmpty(),
                header?.references().orEmpty(),
                quoteHeader
            )
        } else {
            null
        }
        // Replaces the previous state wholesale, so quoted body and attachments from an earlier
        // load are cleared; isLoading is true only when there is a message to read.
        mutableUiState.value = MailReplyForwardUiState(
            account,
            recipientPrefill.requiredRecipient,
            recipientPrefill.recipient,
            recipientPrefill.cc,
            recipientPrefill.displayNames,
            subject,
            quoteHeader,
            isLoading = selected != null,
            context = context
        )

        // prefill 仅在 uid 与文件夹都与本次请求一致且带正文时使用；没有原邮件（无上下文）时不用。
        val readyPrefill = prefill?.takeIf {
            // A prefill counts only when a message is selected, its uid and folder match this
            // request, and it carries an HTML or plain-text body.
            selected != null &&
                it.sourceMessageUid == selectedUidSnapshot &&
                it.folderPath == folderPath &&
                (!it.html.isNullOrBlank() || it.text.isNotBlank())
        }

        // The prefill path skips the parsed fetch unless a forward still lacks attachment
        // metadata.
        if (readyPrefill != null) {
            originalAttachmentJob = viewModelScope.launch(Dispatchers.IO) {
                // Remote-attachment markup is stripped before inline data images are extracted,
                // all off the main thread.
                val sanitizedHtml = MailBodyRenderer.removeRemoteAttachmentHtml(readyPrefill.html)
                val inlineAttachments = extractInlineAttachments(sanitizedHtml)
                // A newer load cancels this job; the check keeps it from publishing over the new
                // state.
                if (!isActive) return@launch
                // An empty originalAttachments list replaces whatever the context held. Attachment
                // loading stays on for a forward whose metadata is unresolved or non-empty; a
                // resolved empty list gives false.
                publishQuote(
                    html = sanitizedHtml,
                    text = readyPrefill.text,
                    originalAttachments = emptyList(),
                    quoteAttachments = inlineAttachments,
                    isLoadingAttachments = mode == MailReplyForwardMode.FORWARD &&
                        (!readyPrefill.attachmentsResolved || readyPrefill.attachments.isNotEmpty())
                )
                // Replies are done once the quote is published.
                if (mode != MailReplyForwardMode.FORWARD) return@launch
                // Resolved metadata is loaded with no parsed parts, so each non-remote attachment
                // is fetched by part id.
                if (readyPrefill.attachmentsResolved) {
                    startOriginalAttachmentLoading(
                        attachmentMetadata = readyPrefill.attachments,
                        folderPath = folderPath,
                        sourceMessageUid = selectedUidSnapshot,
                        parsedAttachments = emptyList()
                    )
                    return@launch
                }
                // 附件元数据未就绪时在主线程重新读取原邮件。
                withContext(Dispatchers.Main.immediate) {
                    // Runs on the main thread, where fetchOperation and the timeout handler are
                    // used; passing the prefill HTML stops loadQuotedContent from re-rendering or
                    // republishing the quote.
                    fetchSourceMessage(mode, folderPath, selectedUidSnapshot, readyPrefill.html.orEmpty())
                }
            }
            return
        }

        // Without a selected message, publishQuote with an error clears the context and emits an
        // Error event.
        if (selected == null) {
            // 没有可用的原邮件时报告错误。
            publishQuote("", "", LanguageManager.text("mail.detail.no_selection"))
            return
        }

        fetchSourceMessage(mode, folderPath, selectedUidSnapshot)
    }

    /**
     * Cancels the background job and any fetch; cancelFetchOperation also removes the pending
     * timeout.
     */
    public override fun onCleared() {
        originalAttachmentJob?.cancel()
        cancelFetchOperation()
        super.onCleared()
    }

    private fun fetchSourceMessage(
        mode: MailReplyForwardMode,
        folderPath: String,
        sourceMessageUid: Long,
        prefilledHtml: String? = null
    ) {
        // A null operation is reported at once, with no timeout scheduled.
        val operation = sessionManager.imapSession.fetchParsedMessageByUIDOperation(folderPath, sourceMessageUid)
        if (operation == null) {
            reportFetchFailure(LanguageManager.text("mail.compose.draft.message_unavailable"))
            return
        }
        // Recorded before start so the callbacks' identity check can match this operation.
        fetchOperation = operation
        scheduleFetchTimeout(operation)
        operation.start(object : OperationCallback {
            // Captured when the callback object is created and passed to the authorization error
            // report.
            private val authRequestSnapshot = MailSessionManager.snapshot()

            override fun succeeded() {
                // A callback from a cancelled, superseded or timed-out fetch changes nothing.
                if (fetchOperation !== operation) return
                clearFetchTimeout()
                fetchOperation = null
                loadQuotedContent(operation, mode, folderPath, sourceMessageUid, prefilledHtml)
            }

            override fun failed(error: MailException?) {
                // Authorization errors are reported before the identity check, so even stale
                // failures reach the report.
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                if (fetchOperation !== operation) return
                clearFetchTimeout()
                fetchOperation = null
                reportFetchFailure(error?.message ?: LanguageManager.text("mail.compose.draft.message_unavailable"))
            }
        })
    }

    /**
     * 原邮件解析完成后在后台生成引用正文，转发时再收集原邮件附件元数据。
     */
    private fun loadQuotedContent(
        operation: IMAPFetchParsedContentOperation,
        mode: MailReplyForwardMode,
        folderPath: String,
        sourceMessageUid: Long,
        prefilledHtml: String?
    ) {
        // Rendering and attachment resolution run on the IO dispatcher as the tracked job.
        originalAttachmentJob = viewModelScope.launch(Dispatchers.IO) {
            val parser = operation.parser()
            // A fetch that succeeded but yields no parser is treated as an unavailable message.
            if (parser == null) {
                reportFetchFailure(LanguageManager.text("mail.compose.draft.message_unavailable"))
                return@launch
            }
            // 未预填正文时从解析结果渲染 HTML，没有 HTML 时退回转义后的纯文本。
            val attachmentHtml = if (prefilledHtml != null) {
                // With a prefilled body the quote was already published by load, so nothing is
                // published here.
                prefilledHtml
            } else {
                val renderedHtml = MailBodyRenderer.renderHtmlBody(parser)
                val quotedHtml = MailBodyRenderer.replaceInlineResources(parser, renderedHtml)
                val quotedText = MailBodyRenderer.renderPlainTextBody(parser)
                // Blank HTML falls back to escaped plain text in a pre block, e.g. "a<b" becomes
                // "<pre>a&lt;b</pre>".
                val safeHtml = if (quotedHtml.isNullOrBlank()) {
                    "<pre>${escapeHtml(quotedText)}</pre>"
                } else {
                    quotedHtml
                }
                // 引用正文去掉远程附件链接
                val sanitizedHtml = MailBodyRenderer.removeRemoteAttachmentHtml(safeHtml)
                val quoteAttachments = extractInlineAttachments(sanitizedHtml)
                if (!isActive) return@launch
                // A null originalAttachments keeps the context's current list; forwards stay in
                // attachment-loading state.
                publishQuote(sanitizedHtml, quotedText, null, null, quoteAttachments, mode == MailReplyForwardMode.FORWARD)
                // The HTML before remote-link removal is kept, so its remote attachment links can
                // still be collected below.
                safeHtml
            }
            // Only forwards collect attachments, and a cancelled job stops here.
            if (mode != MailReplyForwardMode.FORWARD || !isActive) return@launch

            val header = parser.header()
            val sourceHeader = sourceMessage?.header()
            // The cache key is the namespace, a colon, then the trimmed, lowercased account email
            // from the snapshot.
            val mimeInfo = cacheStore.find("$hostCacheNamespace:${sessionSnapshot.accountEmail.trim().lowercase(Locale.ROOT)}", folderPath, sourceMessageUid)
            // Metadata is concatenated from five sources: parser parts, cached MIME info, remote
            // links in the parsed header, the selected header and the body HTML. Earlier entries
            // win the dedupe below.
            val attachmentMetadata = MailBodyRenderer.resolveAttachmentMetadata(
                parser,
                MailBodyRenderer.hasWMailAttachmentHeader(parser.header())
            ) + mimeInfo?.attachments.orEmpty() +
                MailBodyRenderer.extractRemoteAttachmentMetadata(header) +
                MailBodyRenderer.extractRemoteAttachmentMetadata(sourceHeader) +
                MailBodyRenderer.extractRemoteAttachmentMetadata(attachmentHtml)
            val seen = HashSet<String>()
            // Identity is the remote URL, else a non-blank part id, else lowercased name, MIME
            // type and size; HashSet.add keeps only the first of each, so two entries with part
            // "1.2" collapse to one.
            val uniqueMetadata = attachmentMetadata.filter { metadata ->
                val identity = metadata.remoteUrl?.let { "remote:$it" }
                    ?: metadata.partId.takeIf { it.isNotBlank() }?.let { "part:$it" }
                    ?: "${metadata.fileName.lowercase(Locale.ROOT)}:" +
                        "${metadata.mimeType.lowercase(Locale.ROOT)}:${metadata.decodedSize}"
                seen.add(identity)
            }
            // Parsed parts are handed on so matching attachments need no extra network fetch.
            val parsedAttachmentList = parser.attachments()
                ?.filterIsInstance<Attachment>()
                ?: emptyList()
            // No metadata publishes an empty list, which ends attachment loading.
            if (uniqueMetadata.isEmpty()) {
                publishOriginalAttachments(emptyList())
                return@launch
            }
            startOriginalAttachmentLoading(
                attachmentMetadata = uniqueMetadata,
                folderPath = folderPath,
                sourceMessageUid = sourceMessageUid,
                parsedAttachments = parsedAttachmentList
            )
        }
    }

    /**
     * 只替换上下文中的原邮件附件列表并结束附件加载，其余字段保持当前状态。
     */
    private fun publishOriginalAttachments(originalAttachments: List<MailSendAttachment>) {
        // Returns without touching state when the session switched or the context is null.
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        val current = mutableUiState.value
        val context = current.context ?: return
        mutableUiState.value = current.copy(
            isLoadingAttachments = false,
            context = context.copy(originalAttachments = originalAttachments)
        )
    }

    /**
     * 把引用结果写回 [MailReplyForwardUiState]；有错误时清空上下文并发出错误事件。
     */
    private fun publishQuote(
        html: String,
        text: String,
        error: String? = null,
        originalAttachments: List<MailSendAttachment>? = null,
        quoteAttachments: List<MailSendAttachment> = emptyList(),
        isLoadingAttachments: Boolean = false
    ) {
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        val currentState = mutableUiState.value
        val currentContext = currentState.context
        // A null argument keeps the context's current attachments; an explicit list replaces them.
        val resolvedOriginalAttachments = originalAttachments
            ?: currentContext?.originalAttachments
            ?: emptyList()
        // Quote fields are written both at the top level and into the context; an error drops the
        // context instead.
        mutableUiState.value = currentState.copy(
            quotedHtml = html,
            quotedText = text,
            quoteAttachments = quoteAttachments,
            isLoading = false,
            isLoadingAttachments = isLoadingAttachments,
            context = if (error == null) {
                currentContext?.copy(
                    quotedHtml = html,
                    quotedText = text,
                    originalAttachments = resolvedOriginalAttachments,
                    quoteAttachments = quoteAttachments
                )
            } else {
                null
            }
        )
        if (error != null) {
            // tryEmit does not suspend; per the flow's buffer rules, the event may be dropped.
            mutableEvents.tryEmit(MailReplyForwardEvent.Error(error))
        }
    }

    private fun reportFetchFailure(message: String) {
        val current = mutableUiState.value
        // While the quote is still loading, the failure goes through publishQuote, which also
        // blanks the quoted body; otherwise the body stays and only the context is dropped.
        if (current.isLoading) {
            // 引用仍在加载时按引用失败处理。
            publishQuote("", "", message)
            return
        }
        // 会话已切换时不更新状态，也不发出事件。
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        // 结束附件加载、清空上下文并发出错误事件。
        mutableUiState.value = current.copy(isLoadingAttachments = false, context = null)
        // Emitted only after the session check above.
        mutableEvents.tryEmit(MailReplyForwardEvent.Error(message))
    }

    private fun scheduleFetchTimeout(operation: IMAPFetchParsedContentOperation) {
        // The timeout acts only if its operation is still the tracked one.
        val runnable = Runnable {
            // 当前页面若已经绑定别的操作，这里整次忽略，不能取消新操作或误报失败。
            if (fetchOperation !== operation) return@Runnable
            // Cleared before cancel, so a failure the cancelled operation later reports fails the
            // identity check and is not reported twice.
            fetchOperation = null
            fetchTimeoutRunnable = null
            operation.cancel()
            reportFetchFailure(LanguageManager.text("mail.compose.draft.message_unavailable"))
        }
        fetchTimeoutRunnable = runnable
        // Fires FETCH_TIMEOUT_MILLIS (15 s) after start unless clearFetchTimeout removes it first.
        timeoutHandler.postDelayed(runnable, FETCH_TIMEOUT_MILLIS)
    }

    private fun clearFetchTimeout() {
        // Removes the pending timeout from the main handler.
        fetchTimeoutRunnable?.let { timeoutHandler.removeCallbacks(it) }
        fetchTimeoutRunnable = null
    }

    /**
     * 按元数据逐个读取原邮件附件，全部完成后一次发布。
     */
    private fun startOriginalAttachmentLoading(
        attachmentMetadata: List<MailAttachmentMetadata>,
        folderPath: String,
        sourceMessageUid: Long,
        parsedAttachments: List<Attachment>
    ) {
        // No metadata ends attachment loading at once.
        if (attachmentMetadata.isEmpty()) {
            publishOriginalAttachments(emptyList())
            return
        }
        // Attachments are resolved one after another and published together once all are done.
        originalAttachmentJob = viewModelScope.launch(Dispatchers.IO) {
            val resolvedAttachments = buildList {
                attachmentMetadata.forEach { metadata ->
                    val resolved = try {
                        resolveOriginalAttachment(
                            metadata = metadata,
                            folderPath = folderPath,
                            sourceMessageUid = sourceMessageUid,
                            parsedAttachments = parsedAttachments
                        )
                    } catch (cancelled: CancellationException) {
                        throw cancelled
                    } catch (error: Exception) {
                        MailDebugLogger.w("MailReplyForward", "原邮件附件读取失败: ${metadata.fileName}", error)
                        null
                    }
                    if (resolved != null) add(resolved)
                }
            }
            // Published even when every attachment failed, which still ends the loading state.
            publishOriginalAttachments(resolvedAttachments)
        }
    }

    private suspend fun resolveOriginalAttachment(
        metadata: MailAttachmentMetadata,
        folderPath: String,
        sourceMessageUid: Long,
        parsedAttachments: List<Attachment>
    ): MailSendAttachment? {
        // A blank MIME type is guessed from the file name, then falls back to
        // application/octet-stream.
        val mimeType = metadata.mimeType.ifBlank {
            Attachment.mimeTypeForFilename(metadata.fileName) ?: "application/octet-stream"
        }
        val remoteUrl = metadata.remoteUrl?.takeIf { it.isNotBlank() }
        // Remote attachments are never downloaded; they carry only their link and metadata.
        if (!remoteUrl.isNullOrBlank()) {
            // A URL that is already a download URL is kept; others are converted.
            val downloadUrl = if (FileComponent.isDownloadUrl(remoteUrl)) {
                remoteUrl
            } else {
                FileComponent.downloadUrl(remoteUrl)
            }
            // A negative decoded size is reported as 0.
            val size = metadata.decodedSize.coerceAtLeast(0L)
            // 远程附件不读取内容，只保留下载链接和元数据。
            val remote = MailSendRemoteAttachment(
                metadata.fileName,
                mimeType,
                size,
                remoteUrl,
                downloadUrl,
                null,
                null
            )
            // sizeBytesOverride gives the attachment a size although it has no data.
            return MailSendAttachment(
                fileName = metadata.fileName,
                mimeType = mimeType,
                isOriginalMessageAttachment = true,
                reusedRemoteAttachment = remote,
                sizeBytesOverride = size
            )
        }
        // Matches first by part id, then by decoded, trimmed file name compared
        // case-insensitively, each also requiring matchesDecodedSize.
        val parsedAttachment = parsedAttachments.firstOrNull {
            it.uniqueID() == metadata.partId && matchesDecodedSize(metadata, it)
        } ?: parsedAttachments.firstOrNull {
            MailDisplayTextResolver.decodeFilename(it.filename().orEmpty()).trim().equals(metadata.fileName, true) &&
                matchesDecodedSize(metadata, it)
        }
        // Empty part data counts as missing and triggers a fetch.
        var content = parsedAttachment?.data()?.takeIf { it.isNotEmpty() }
        if (content == null) {
            // After ATTACHMENT_FETCH_TIMEOUT_MILLIS (30 s) the timeout gives null content, which
            // is then logged and skipped.
            content = withTimeoutOrNull(ATTACHMENT_FETCH_TIMEOUT_MILLIS) {
                // The attachment operation is created and started on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    suspendCancellableCoroutine<ByteArray?> { continuation ->
                        val attachmentOperation = sessionManager.imapSession.fetchMessageAttachmentByUIDOperation(
                            folderPath,
                            sourceMessageUid,
                            metadata.partId,
                            metadata.encoding
                        )
                        // No operation means no content; the coroutine resumes with null.
                        if (attachmentOperation == null) {
                            continuation.resume(null)
                            return@suspendCancellableCoroutine
                        }
                        // Cancellation may arrive on any thread, so the operation's cancel is
                        // posted to the main handler.
                        continuation.invokeOnCancellation {
                            timeoutHandler.post { attachmentOperation.cancel() }
                        }
                        // Already cancelled before start: the operation is cancelled without ever
                        // starting.
                        if (!continuation.isActive) {
                            attachmentOperation.cancel()
                        } else {
                            attachmentOperation.start(object : OperationCallback {
                                private val authRequestSnapshot = MailSessionManager.snapshot()

                                override fun succeeded() {
                                    // The isActive guard stops a second resume after a timeout or
                                    // cancellation.
                                    if (continuation.isActive) continuation.resume(attachmentOperation.data())
                                }

                                override fun failed(error: MailException?) {
                                    MailAuthorizationErrors.report(error, authRequestSnapshot)
                                    if (continuation.isActive) continuation.resume(null)
                                }
                            })
                        }
                    }
                }
            }
        }
        // Empty or missing content is logged and the attachment is left out.
        if (content == null || content.isEmpty()) {
            MailDebugLogger.w("MailReplyForward", "原邮件附件读取失败: ${metadata.fileName}")
            return null
        }
        // The source key names the part, so the copy uploaded before a MailGate send is not sent
        // again as a file part.
        return MailSendAttachment(
            fileName = metadata.fileName,
            mimeType = mimeType,
            data = content,
            sourceKey = "original:$sourceMessageUid:${metadata.partId}",
            isOriginalMessageAttachment = true
        )
    }

    /**
     * Unknown sizes pass: metadata 0 or empty data matches, metadata 1024 with 1024 bytes matches,
     * and 1024 with 900 bytes does not.
     */
    private fun matchesDecodedSize(
        metadata: MailAttachmentMetadata,
        parsedAttachment: Attachment
    ): Boolean {
        val decodedSize = parsedAttachment.data()?.size?.toLong() ?: 0L
        return metadata.decodedSize <= 0L || decodedSize <= 0L || decodedSize == metadata.decodedSize
    }

    // 把正文内的内联 data 图片提取为出站附件。
    private fun extractInlineAttachments(html: String): List<MailSendAttachment> {
        // Each inline data image becomes an outbound attachment carrying its inline token.
        return MailBodyRenderer.extractInlineDataImages(html).map { image ->
            MailSendAttachment(
                fileName = image.fileName,
                mimeType = image.mimeType,
                data = image.data,
                inlineToken = image.token
            )
        }
    }

    private fun createQuoteHeader(header: MessageHeader?): String {
        // The date falls back to the received date when no sent date exists.
        val from = header?.from()?.let { formatQuoteAddresses(listOf(it)) }.orEmpty()
        val sentDate = formatQuoteDate(header?.date() ?: header?.receivedDate())
        // Without both sender and date, no quote header is produced.
        if (from.isBlank() || sentDate.isBlank()) return ""
        val template = LanguageManager.text("mail.compose.quote_header")
        // Forces the date onto its own line: "On {date}, {from} wrote:" has no newline before
        // {date}, so it becomes "On \n{date}, {from} wrote:" before substitution.
        val dateLinePlaceholder = if ('\n' in template.substringBefore("{date}")) {
            "{date}"
        } else {
            "\n{date}"
        }
        return template
            .replace("{date}", dateLinePlaceholder)
            .replace("{from}", from)
            .replace("{date}", sentDate)
    }

    // 转发：生成"转发信息"块（标题、发件人、日期、收件人、主题）。
    private fun createForwardHeaderText(header: MessageHeader?): String {
        // A missing header gives an empty block.
        if (header == null) return ""
        val title = LanguageManager.text("mail.compose.forward_info_title")
        val from = formatQuoteAddresses(listOfNotNull(header.from()))
        val sentDate = formatForwardDate(header.date() ?: header.receivedDate())
        val to = formatQuoteAddresses(header.to().orEmpty())
        val subject = header.subject().orEmpty().ifBlank {
            LanguageManager.text("mail.detail.subject_fallback")
        }
        // Builds five lines: title, from, date, to and subject, with no trailing newline.
        return buildString {
            append("---------- ").append(title).append(" ----------").append('\n')
            append(forwardInfoText("mail.compose.forward_info_from", from)).append('\n')
            append(LanguageManager.text("mail.detail.date_prefix")).append(sentDate).append('\n')
            append(forwardInfoText("mail.compose.forward_info_to", to)).append('\n')
            append(forwardInfoText("mail.compose.forward_info_subject", subject))
        }
    }

    /**
     * Each localized line takes its value through the {value} placeholder.
     */
    private fun forwardInfoText(key: String, value: String): String {
        return LanguageManager.text(key).replace("{value}", value)
    }

    /**
     * 转发信息中的日期优先使用转发专用格式，缺失时复用阅读回执日期格式；
     * 格式无效时退回 yyyy-MM-dd HH:mm。
     */
    private fun formatForwardDate(date: Date?): String {
        // A text lookup that returns its own key is treated as missing, and the read-receipt
        // format is used instead.
        if (date == null) return ""
        val pattern = LanguageManager.text("mail.compose.forward_info_date_format")
            .takeUnless { it == "mail.compose.forward_info_date_format" }
            ?: LanguageManager.text("mail.detail.read_receipt.date_format")
        // An invalid pattern makes SimpleDateFormat throw, and the fixed pattern in Locale.ROOT is
        // used.
        return runCatching {
            SimpleDateFormat(pattern, forwardDateLocale()).format(date)
        }.getOrElse {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(date)
        }
    }

    /**
     * Only the two Chinese language codes get Chinese locales; every other code formats in
     * English.
     */
    private fun forwardDateLocale(): Locale {
        return when (LanguageManager.currentLanguageCode()) {
            "zh-Hans" -> Locale.SIMPLIFIED_CHINESE
            "zh-Hant" -> Locale.TRADITIONAL_CHINESE
            else -> Locale.ENGLISH
        }
    }

    /**
     * REPLY and REPLY_ALL use the reply prefix; any other mode uses the forward prefix.
     */
    private fun createSubject(mode: MailReplyForwardMode, originalSubject: String?): String {
        val operation = if (mode == MailReplyForwardMode.REPLY || mode == MailReplyForwardMode.REPLY_ALL) {
            EmailSubjectOperation.REPLY
        } else {
            EmailSubjectOperation.FORWARD
        }
        return EmailSubjectPrefixPolicy.format(
            originalSubject.orEmpty(),
            operation,
            locale = Locale.forLanguageTag(LanguageManager.currentLanguageCode())
        )
    }

    /**
     * The ampersand is replaced first, so the entities added after it are not escaped again.
     */
    private fun escapeHtml(text: String): String {
        return text
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }

    /**
     * The reference is cleared before cancel, so that operation's callbacks fail their identity
     * check.
     */
    private fun cancelFetchOperation() {
        clearFetchTimeout()
        val operation = fetchOperation
        fetchOperation = null
        operation?.cancel()
    }

    private fun normalizeMailbox(value: String): String = value.trim().lowercase(Locale.ROOT)

    /** 按模式预填收件人、抄送和显示名表。 */
    private fun createRecipientPrefill(
        mode: MailReplyForwardMode,
        from: Address?,
        to: List<Address>,
        cc: List<Address>
    ): MailReplyRecipientPrefill {
        // 转发时收件人留空。
        if (mode == MailReplyForwardMode.FORWARD) {
            return MailReplyRecipientPrefill()
        }
        // The original sender's trimmed mailbox, with its case kept; it fills the reply's To.
        val primaryRaw = from?.mailbox()?.trim().orEmpty()
        // 显示名解码后按小写邮箱入表，缺邮箱或名字的地址跳过。
        val displayNames = buildList<Address> {
            // Sender first, then To, then Cc; toMap keeps the last name per mailbox, so a Cc name
            // overrides the sender's for the same address.
            from?.let(::add)
            addAll(to)
            addAll(cc)
        }.mapNotNull { address ->
            val addr = address.mailbox()?.trim().orEmpty()
            val name = MailDisplayTextResolver.decodeAddressDisplayName(address.displayName().orEmpty())
            if (addr.isBlank() || name.isBlank()) {
                null
            } else {
                addr.lowercase(Locale.ROOT) to name
            }
        }.toMap()
        // A plain reply goes only to the original sender, who fills To. Only reply-all fills cc.
        if (mode == MailReplyForwardMode.REPLY) {
            // A plain reply puts the sender in both recipient fields and leaves cc empty.
            return MailReplyRecipientPrefill(primaryRaw, primaryRaw, displayNames = displayNames)
        }
        // Reply-all leaves the original sender and the active account's own address out of cc.
        val selfEmail = normalizeMailbox(primaryRaw)
        val excluded = setOf(
            selfEmail,
            normalizeMailbox(sessionManager.activeProvider.emailAddress.orEmpty())
        )
        // The remaining To and Cc addresses are joined into one RFC 822 address string.
        val cccText = Address.RFC822StringForAddresses(
            EmailReplyRecipients.replyAllCcRecipients(to, cc, excluded) { it.mailbox().orEmpty() }
        )
        return MailReplyRecipientPrefill(primaryRaw, primaryRaw, cccText, displayNames)
    }

    /**
     * Gives "Name <mailbox>", or just the name, or just the mailbox; addresses with neither are
     * dropped, and the rest are joined by ", ".
     */
    private fun formatQuoteAddresses(addresses: List<Address>): String =
        addresses.mapNotNull { address ->
            val name = MailDisplayTextResolver.decodeAddressDisplayName(address.displayName().orEmpty())
            val mailbox = address.mailbox().orEmpty().trim()
            when {
                name.isNotBlank() && mailbox.isNotBlank() -> "$name <$mailbox>"
                name.isNotBlank() -> name
                mailbox.isNotBlank() -> mailbox
                else -> null
            }
        }.joinToString(", ")

    /**
     * Uses the quote-header date pattern with the same locale and the same fixed fallback as
     * forward dates.
     */
    private fun formatQuoteDate(date: Date?): String {
        if (date == null) return ""
        val pattern = LanguageManager.text("mail.compose.quote_header_date_format")
        return runCatching {
            SimpleDateFormat(pattern, forwardDateLocale()).format(date)
        }.getOrElse {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(date)
        }
    }

    /**
     * Timeouts are in milliseconds: 15 s for the parsed fetch and 30 s per attachment.
     */
    private companion object {
        const val TAG = "MailReplyForward"
        const val FETCH_TIMEOUT_MILLIS = 15_000L
        const val ATTACHMENT_FETCH_TIMEOUT_MILLIS = 30_000L
    }
}
