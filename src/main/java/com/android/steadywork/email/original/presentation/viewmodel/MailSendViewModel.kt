/*
 * Runs the compose screen: it sends mail, saves drafts and uploads attachments ahead of sending.
 * Every change to the screen goes through publish, which rebuilds one MailSendUiState from the
 * view model's fields, sends draft results to the draft-save flow and sends all other events to a
 * one-shot flow. initializeCompose must run first: it records the mailbox mode, may fetch the
 * tenant mail config and loads a draft from local storage or IMAP. send checks the input, then
 * takes one of three routes: scheduled, MailGate multipart for corporate mailboxes, or SMTP
 * through MailSendStatusManager.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.domain.compose.EmailAddress
import com.android.steadywork.email.domain.compose.EmailRecipientRules
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.accountsettings.TenantMailConfigModel
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureModel
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendAttachment
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendFileReference
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendRequest
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.file.RemoteFileUploader
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.android.steadywork.email.original.data.mailcore.MailDraftManager
import com.android.steadywork.email.original.data.mailcore.MailMessageHeaderFactory
import com.android.steadywork.email.original.data.mailcore.MailSendFailureHeader
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.network.ApiResult
import com.libmailcore.Address
import com.libmailcore.Attachment
import com.libmailcore.IMAPFetchParsedContentOperation
import com.libmailcore.IMAPMessage
import com.libmailcore.MailException
import com.libmailcore.MessageHeader
import com.libmailcore.MessageParser
import com.libmailcore.OperationCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Compose state lives in plain var fields, and publish reads them as its defaults. A field must
 * therefore be changed before publish is called, or the UI keeps the old value. isSending and
 * isPreparingAttachments together act as the busy lock that saving, sending and pre-uploading all
 * check before they start.
 */
class MailSendViewModel : BaseViewModel() {

    // UI状态流
    internal val mutableUiState = MutableStateFlow(MailSendUiState())

    // 草稿保存状态
    internal val mutableDraftSaveState = MutableStateFlow<MailDraftSaveState?>(null)

    // 一次性发送事件
    internal val mutableEvents = MutableSharedFlow<MailSendEvent>(extraBufferCapacity = 1)

    // 邮件会话管理器
    internal val sessionManager = MailSessionManager.instance

    // 会话快照
    internal val sessionSnapshot = sessionManager.snapshot()

    // 远程文件上传器
    internal val remoteFileUploader = RemoteFileUploader()

    // 附件协调器
    internal val attachmentCoordinator = MailSendAttachmentCoordinator(remoteFileUploader)

    // 内容构建器
    internal val contentBuilder = MailSendContentBuilder()

    // 已预上传的附件列表
    internal var preuploadedAttachments: List<MailSendRemoteAttachment> = emptyList()

    // 附件上传状态映射表
    internal var attachmentUploadStates: Map<String, MailAttachmentUploadUiState> = emptyMap()

    // 已移除的附件源键集合
    private val removedAttachmentSourceKeys = LinkedHashSet<String>()

    // 是否正在检查发送
    private var isCheckingSend = false

    // 手动保存草稿任务
    private var pendingManualDraftJob: Job? = null

    // 上次自动保存的输入键
    internal var lastAutoSavedInputKey: Int? = null

    // 已保存的草稿本地 ID
    internal var savedLocalDraftId: String? = null

    // 已保存的草稿 UID
    internal var savedDraftUid: Long? = null

    // 已保存的草稿文件夹路径
    internal var savedDraftFolderPath: String? = null

    // 预约任务编号
    internal var scheduledTaskNo: String? = null

    // 预约时间（毫秒）
    internal var scheduledDraftAtMillis: Long? = null

    // 草稿原始数据
    internal var originalDraftData: ByteArray? = null

    // 草稿原始头部
    internal var originalDraftHeader: MessageHeader? = null

    // 草稿原始输入内容
    internal var originalDraftInput: MailSendEditInput? = null

    // 草稿原始收件人列表
    private var originalDraftRecipients: List<Address> = emptyList()

    // 草稿获取操作
    private var editFetchOperation: IMAPFetchParsedContentOperation? = null

    // 是否为已发送模板
    internal var isSentTemplate = false

    // 写信配置
    internal var composeMailConfig: TenantMailConfigModel? = null

    // 是否正在准备附件
    internal var isPreparingAttachments = false

    // 是否正在发送
    internal var isSending = false

    // 是否正在检查邮件配置
    internal var isCheckingMailConfig = false

    // 是否为公司邮箱模式
    private var isCorporateMailbox = false

    // 是否已初始化写信
    private var composeInitialized = false

    // UI状态暴露
    val uiState: StateFlow<MailSendUiState> = mutableUiState.asStateFlow()

    // 一次性事件流暴露
    val events: SharedFlow<MailSendEvent> = mutableEvents.asSharedFlow()

    // 草稿保存状态流暴露
    val draftSaveState: StateFlow<MailDraftSaveState?> = mutableDraftSaveState.asStateFlow()

    /**
     * 清理资源
     */
    override fun onCleared() {
        // The reference is cleared as well, so a callback that still arrives fails its identity
        // check and publishes nothing.
        editFetchOperation?.cancel()
        editFetchOperation = null
        originalDraftHeader = null
        super.onCleared()
    }

    /**
     * 清除草稿保存结果
     */
    fun consumeDraftSaveResult() {
        // Resetting to null marks the last Saved or Failed result as handled.
        mutableDraftSaveState.value = null
    }

    /**
     * 初始化写信页面状态
     */
    fun initializeCompose(
        editMessageUid: Long? = null,
        isCorporateMailbox: Boolean,
        savedLocalDraftId: String? = null,
        sentTemplate: Boolean = false
    ) {
        // With a stale session nothing is set up, and composeInitialized stays false.
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        if (composeInitialized) return
        composeInitialized = true
        this.isCorporateMailbox = isCorporateMailbox
        // Template mode needs the flag, a message UID and no local draft id. For example,
        // sentTemplate=true, uid=42 and a local id of "x" gives false.
        isSentTemplate = sentTemplate && editMessageUid != null && savedLocalDraftId == null
        // A new message clears all draft tracking, so nothing left from an earlier draft can be
        // overwritten, resent or deleted.
        if (editMessageUid == null) {
            originalDraftData = null
            originalDraftHeader = null
            originalDraftInput = null
            originalDraftRecipients = emptyList()
            scheduledTaskNo = null
            scheduledDraftAtMillis = null
            savedDraftUid = null
            this.savedLocalDraftId = null
            lastAutoSavedInputKey = null
        } else {
            // For a template the UID stays null, so the first save creates a new draft and a send
            // never deletes the sent original.
            savedDraftUid = editMessageUid.takeUnless { isSentTemplate }
            this.savedLocalDraftId = savedLocalDraftId
            lastAutoSavedInputKey = null
        }
        val provider = sessionManager.activeProvider
        // Only provider, sender, mailbox mode and edit UID are given. Every other field keeps its
        // current value through publish's defaults.
        publish(
            isSending = isSending,
            providerName = LanguageManager.text(provider.displayNameKey),
            senderAddress = provider.emailAddress.orEmpty(),
            corporateMailAccount = isCorporateMailbox,
            editMessageUid = editMessageUid
        )
        // Only corporate mailboxes fetch the tenant config. For others composeMailConfig stays
        // null and the defaults apply.
        if (isCorporateMailbox) refreshComposeMailConfig()
        // Runs after the publish above, so editMessageUid is already in the UI state when the
        // draft's fields arrive.
        editMessageUid?.let { loadDraftForEditing(it, savedLocalDraftId) }
    }

    /**
     * 加载草稿以进行编辑（本地草稿或服务器草稿）
     */
    private fun loadDraftForEditing(messageUid: Long, localDraftId: String?) {
        // Old originals are cleared before loading. If the load fails, there is then no stale
        // baseline, and a changed save is refused because the header is missing.
        originalDraftData = null
        originalDraftHeader = null
        originalDraftInput = null
        originalDraftRecipients = emptyList()
        if (!isSentTemplate) {
            savedDraftUid = messageUid
        }
        lastAutoSavedInputKey = null
        // A local draft is parsed from its stored MIME on the calling thread, with no network
        // request.
        if (localDraftId != null) {
            val failedMail = FailedMailManager.findLocalDraft(localDraftId)
            val parser = failedMail?.let {
                // A parse failure becomes null and is reported below as an unavailable message.
                runCatching { MessageParser.messageParserWithData(it.mime) }.getOrNull()
            }
            val header = parser?.header()
            if (parser == null || header == null) {
                publish(
                    isSending = isSending,
                    event = MailSendEvent.Error(LanguageManager.text("mail.compose.draft.message_unavailable"))
                )
                return
            }
            // The HTML is rendered, remote-attachment markup is removed and inline resources are
            // replaced. Unlike the server route, no scheduled time is read here, so the
            // constructor's default applies.
            val input = MailSendEditInput(
                Address.RFC822StringForAddresses(header.to().orEmpty()),
                Address.RFC822StringForAddresses(header.cc().orEmpty()),
                Address.RFC822StringForAddresses(header.bcc().orEmpty()),
                header.subject().orEmpty(),
                MailBodyRenderer.renderPlainTextBody(parser),
                MailBodyRenderer.replaceInlineResources(
                    parser,
                    MailBodyRenderer.removeRemoteAttachmentHtml(MailBodyRenderer.renderHtmlBody(parser))
                ),
                header.from()?.mailbox().orEmpty(),
                resolveDraftAttachments(parser),
                senderName = header.from()?.displayName().orEmpty()
            )
            originalDraftInput = input
            originalDraftHeader = header
            // Copied, so later changes to the parser's array cannot change the baseline used for a
            // verbatim resend.
            originalDraftData = parser.data()?.copyOf()
            originalDraftRecipients = ((header.to().orEmpty() +
                    header.cc().orEmpty() + header.bcc().orEmpty())
                .filter { it.mailbox().isValidMailbox() }
                .distinctBy { it.mailbox().orEmpty().lowercase() })
            publish(
                isSending = isSending,
                editInput = input
            )
            return
        }
        // The selected message's header is only a fallback, and only when its UID matches the
        // draft being opened.
        val currentMessage = sessionManager.selectedMessage?.takeIf {
            it.uid() == messageUid
        }
        // The selected folder is tried first, then the drafts folder. Without either, the fetch
        // cannot be addressed.
        val folderPath = sessionManager.selectedMessageFolderPath
            ?: sessionManager.draftsFolderPath
        if (folderPath == null) {
            publish(
                isSending = isSending,
                event = MailSendEvent.Error(LanguageManager.text("mail.compose.draft.folder_unavailable"))
            )
            return
        }
        // An earlier fetch is cancelled, and the field is replaced below, so only the newest
        // request's callbacks can publish.
        editFetchOperation?.cancel()
        val operation = sessionManager.imapSession
            .fetchParsedMessageByUIDOperation(folderPath, messageUid)
        editFetchOperation = operation
        if (operation == null) {
            publish(
                isSending = isSending,
                event = MailSendEvent.Error(LanguageManager.text("mail.compose.draft.message_unavailable"))
            )
            return
        }
        // Taken before the fetch starts, so authorization errors are reported against the session
        // that made the request.
        val authRequestSnapshot = MailSessionManager.snapshot()
        operation.start(object : OperationCallback {
            override fun failed(error: MailException?) {
                // Reported before the identity check, so an authorization error is still recorded
                // when the fetch has been replaced.
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                if (editFetchOperation !== operation) return
                editFetchOperation = null
                publish(
                    isSending = isSending,
                    event = MailSendEvent.Error(
                        LanguageManager.text("mail.compose.draft.load_failed").replace(
                            "{error}",
                            error?.message?.takeIf { it.isNotBlank() }
                                ?: LanguageManager.text("mail.compose.draft.message_unavailable")
                        )
                    )
                )
            }

            // Ignored if onCleared or a newer load replaced this operation.
            override fun succeeded() {
                if (editFetchOperation !== operation) return
                val parser = operation.parser()
                // If the parser has no header, the selected message's header is used, so the
                // recipients and subject can still load.
                val header = parser?.header() ?: currentMessage?.header()
                // Fails only when both are missing. A header with no parser still gives an edit
                // input, with empty body and attachments from the renderers.
                if (parser == null && header == null) {
                    editFetchOperation = null
                    publish(
                        isSending = isSending,
                        event = MailSendEvent.Error(LanguageManager.text("mail.compose.draft.message_unavailable"))
                    )
                    return
                }
                val input = MailSendEditInput(
                    Address.RFC822StringForAddresses(header?.to().orEmpty()),
                    Address.RFC822StringForAddresses(header?.cc().orEmpty()),
                    Address.RFC822StringForAddresses(header?.bcc().orEmpty()),
                    header?.subject().orEmpty(),
                    MailBodyRenderer.renderPlainTextBody(parser),
                    MailBodyRenderer.replaceInlineResources(
                        parser,
                        MailBodyRenderer.removeRemoteAttachmentHtml(MailBodyRenderer.renderHtmlBody(parser))
                    ),
                    header?.from()?.mailbox().orEmpty(),
                    resolveDraftAttachments(parser),
                    header
                        ?.extraHeaderValueForName(SCHEDULED_DATE_HEADER)
                        ?.parseScheduledDate()
                        ?: scheduledDraftAtMillis,
                    header?.from()?.displayName().orEmpty()
                )
                // Header and raw data are stored together, which lets saveDraft and the verbatim
                // resend work.
                originalDraftInput = input
                originalDraftHeader = header
                // Reading the data is wrapped, so a failure only turns off the verbatim resend and
                // does not fail the load.
                originalDraftData = runCatching { parser?.data()?.copyOf() }.getOrNull()
                originalDraftRecipients = ((header?.to().orEmpty() +
                        header?.cc().orEmpty() + header?.bcc().orEmpty())
                    .filter { it.mailbox().isValidMailbox() }
                    .distinctBy { it.mailbox().orEmpty().lowercase() })
                MailDebugLogger.i(TAG, "草稿原始 MIME 已加载: uid=${messageUid}, dataBytes=${originalDraftData?.size ?: 0}, recipients=${originalDraftRecipients.size}")
                publish(
                    isSending = isSending,
                    editInput = input
                )
                // The field is cleared after publishing, so the identity check above holds until
                // the result is out.
                editFetchOperation = null
            }
        })
    }

    /**
     * 读取当前租户的默认签名
     */
    internal suspend fun loadCurrentDefaultSignature(
        type: UserDefaultSignatureType
    ): ApiResult<UserDefaultSignatureModel?> {
        // Without a business session it returns failure code -4101 and does not call the
        // repository.
        if (BusinessComponent.sessionStore.currentSession() == null) {
            return ApiResult.Failure(
                CODE_LEGACY_SESSION_TENANT_EMAIL_UNAVAILABLE,
                "WMail tenant session is unavailable"
            )
        }
        return BusinessComponent.accountSettingsRepository.getUserDefaultSignature(type)
    }

    /**
     * 保存草稿
     */
    fun saveDraft(
        input: MailSendInput,
        replyForwardContext: MailReplyForwardContext? = null,
        autoSave: Boolean = false
    ) {
        // No save is attempted while a send check is running.
        if (isCheckingSend) return
        // A manual save on a stale session gets a Failed result; an auto save ends silently.
        if (!sessionManager.isCurrent(sessionSnapshot)) {
            failDraftSaveForStaleSession(autoSave)
            return
        }
        val provider = sessionManager.activeProvider
        val providerCredentialsEnabled = provider.isCredentialsConfigured
        // Without configured provider credentials nothing is saved. Only a manual save reports
        // this, with "IMAP" as the error text.
        if (!providerCredentialsEnabled) {
            if (!autoSave) {
                publish(
                    isSending = false,
                    event = MailSendEvent.DraftSaveFailed(
                        LanguageManager.text("mail.compose.draft.save_failed").replace("{error}", "IMAP")
                    )
                )
            }
            return
        }
        // autoSaveKey hashes every field the user edits, plus each attachment's name, type, token
        // and content fingerprint. The key is that hash times 31, plus the hash of the reply or
        // forward fields, and Int overflow just wraps. For example, a hash of 10 with no reply
        // context gives 310.
        val inputKey = autoSaveKey(input) * 31 + if (replyForwardContext != null) {
            listOf(
                replyForwardContext.mode,
                replyForwardContext.sourceMessageId,
                replyForwardContext.quoteHeader,
                replyForwardContext.quotedHtml,
                replyForwardContext.quotedText
            ).hashCode()
        } else 0
        // Auto save skips when the key matches the last save, when every field is empty
        // (isEmptyForAutoSave), or when the input still equals the loaded draft.
        if (autoSave) {
            if (inputKey == lastAutoSavedInputKey || input.isEmptyForAutoSave()) return
            if (!isSentTemplate && originalDraftInput?.let { input.matchesUnchangedDraft(it) } == true) return
        }
        // A manual save that comes during attachment preparation is queued. One that comes during
        // a send fails at once. An auto save in either case is dropped.
        if (isSending || isPreparingAttachments) {
            if (!autoSave && !isSending && mutableDraftSaveState.value != MailDraftSaveState.Saving) {
                mutableDraftSaveState.value = MailDraftSaveState.Saving
                // 附件处理结束后再执行手动保存
                pendingManualDraftJob = viewModelScope.launch {
                    // Suspends until the UI state shows preparation has ended. The save then runs
                    // again as a manual save, with the same input.
                    uiState.first { !it.isPreparingAttachments }
                    pendingManualDraftJob = null
                    saveDraft(input, replyForwardContext, false)
                }
            } else if (!autoSave && isSending) {
                publish(
                    isSending = isSending,
                    event = MailSendEvent.DraftSaveFailed(
                        LanguageManager.text("mail.compose.draft.save_failed").replace("{error}", "IMAP")
                    )
                )
            }
            MailDebugLogger.w(
                SEND_DEBUG_TAG,
                "草稿保存被拦截 autoSave=$autoSave isSending=$isSending isPreparingAttachments=$isPreparingAttachments"
            )
            return
        }
        // Unchanged means no template and no reply context, raw data is present, and
        // matchesUnchangedDraft holds. That check needs trimmed addresses and name to match,
        // subject, body, schedule and attachment fingerprints to be equal, no HTML, signature or
        // inline parts, and read receipt and separate send both off.
        val originalData = originalDraftData
        val unchangedOriginalDraft = !isSentTemplate &&
                replyForwardContext == null &&
                originalData != null &&
                originalDraftInput?.let { input.matchesUnchangedDraft(it) } == true
        // True when a server draft is still unchanged and nothing has been auto-saved yet. A
        // manual save also needs the original header not to be marked as a failed send. In that
        // case success is reported and nothing is written.
        val canRestoreAutoSaveSnapshot =
            !isSentTemplate &&
                    savedLocalDraftId == null &&
                    replyForwardContext == null &&
                    uiState.value.editMessageUid != null &&
                    originalDraftInput?.let { input.matchesUnchangedDraft(it) } == true &&
                    lastAutoSavedInputKey == null &&
                    (autoSave || !MailSendFailureHeader.isFailed(originalDraftHeader))
        if (canRestoreAutoSaveSnapshot) {
            lastAutoSavedInputKey = inputKey
            publish(
                isSending = false,
                event = if (autoSave) {
                    null
                } else {
                    MailSendEvent.DraftSaved(savedDraftUid)
                }
            )
            if (!autoSave) {
                // The folder falls back from the saved folder, to the selected folder, to the
                // drafts folder.
                mutableDraftSaveState.value = MailDraftSaveState.Saved(
                    savedDraftUid,
                    savedDraftFolderPath
                        ?: sessionManager.selectedMessageFolderPath
                        ?: sessionManager.draftsFolderPath
                )
            }
            return
        }
        val missingOriginalHeader = uiState.value.editMessageUid != null && originalDraftHeader == null
        // A changed save while editing, with no header loaded yet, is refused. A new header would
        // replace the draft's own header.
        if (!unchangedOriginalDraft && missingOriginalHeader) {
            MailDebugLogger.w(TAG, "草稿邮件头尚未加载，取消保存以避免重新创建原生邮件头")
            if (!autoSave) {
                publish(
                    isSending = false,
                    event = MailSendEvent.DraftSaveFailed(LanguageManager.text("mail.compose.draft.message_unavailable"))
                )
            }
            return
        }
        // A blank sender falls back to the provider's address. The same address is used for From
        // and for the read-receipt headers.
        val senderAddress = input.senderAddress.ifBlank { provider.emailAddress.orEmpty() }
        // An unchanged draft gets a null header. Otherwise the draft's own header is reused,
        // unless this is a template or none is loaded, in which case a new one is created. Either
        // way the fields below overwrite it.
        val header = if (unchangedOriginalDraft) null else {
            (if (isSentTemplate) null else originalDraftHeader) ?: MailMessageHeaderFactory.create()
        }?.apply {
            setFrom(Address.addressWithDisplayName(input.senderName.trim(), senderAddress))
            // parseDraftRecipients keeps any token that parses as an address or even as a bare
            // mailbox, so a draft can be saved with addresses that send would reject.
            setTo(input.to.parseDraftRecipients())
            setCc(input.cc.parseDraftRecipients())
            setBcc(input.bcc.parseDraftRecipients())
            setSubject(input.subject.trim())
            val scheduledAtMillis = input.scheduledAtMillis
            if (scheduledAtMillis != null) {
                // A scheduled time is written in the fixed format of formatScheduledDate. Without
                // one, the header is removed, so a schedule that was cleared does not come back.
                setExtraHeader(SCHEDULED_DATE_HEADER, formatScheduledDate(scheduledAtMillis))
            } else {
                removeExtraHeader(SCHEDULED_DATE_HEADER)
            }
            // Gives each saved version a new Message-ID, and sets or removes the read-receipt
            // headers.
            applyReadReceiptHeaders(input.readReceipt, senderAddress)
            applyReplyThreadHeaders(replyForwardContext)
        }
        // Set before the coroutine starts, so a send or another save started right away sees the
        // view model as busy.
        isPreparingAttachments = true
        if (!autoSave) mutableDraftSaveState.value = MailDraftSaveState.Saving
        MailDebugLogger.i(SEND_DEBUG_TAG, "草稿保存开始 autoSave=$autoSave isPreparingAttachments=$isPreparingAttachments")
        publish(
            isSending = false,
            isPreparingAttachments = true
        )
        viewModelScope.launch(Dispatchers.IO) {
            saveDraftContent(unchangedOriginalDraft, originalData, input, header, replyForwardContext, autoSave, inputKey)
        }
    }

    /**
     * 将已保存的草稿写入本地详情缓存
     */
    internal suspend fun cacheSavedDraft(uid: Long?, folderPath: String?, data: ByteArray) {
        // Without a UID or a non-blank folder there is no cache entry to fill, so it returns at
        // once.
        if (uid == null || folderPath.isNullOrBlank()) return
        withContext(Dispatchers.IO) {
            try {
                // Checked on the IO thread too, so a session change during the save does not write
                // into another account's cache.
                if (!sessionManager.isCurrent(sessionSnapshot)) return@withContext
                // A null parser throws here. The exception is caught below, so a bad MIME only
                // skips the cache update.
                val parser = checkNotNull(MessageParser.messageParserWithData(data))
                val message = IMAPMessage()
                message.setUid(uid)
                message.setHeader(parser.header())
                message.setFlags(17)
                val detailHtml = MailBodyRenderer.renderDetailHtmlBody(parser).orEmpty()
                val accountKey = MyApplication.ownerNamespace + ":" +
                        sessionSnapshot.accountEmail.trim().lowercase()
                MailCacheStore.getInstance(MyApplication.instance).updateFullContent(
                    accountKey,
                    folderPath,
                    message,
                    MailBodyRenderer.replaceInlineResources(parser, detailHtml).orEmpty(),
                    MailBodyRenderer.renderPlainTextBody(parser),
                    MailBodyRenderer.renderPreviewText(parser),
                    MailBodyRenderer.resolveAttachmentMetadata(parser),
                    data.size.toLong()
                )
            } catch (e: CancellationException) {
                // kotlinx.coroutines' CancellationException is this same Java type, so
                // cancellation is rethrown and not logged as a cache failure.
                throw e
            } catch (e: Exception) {
                // The draft is already on the server. A cache failure is only logged, so the save
                // result does not change.
                MailDebugLogger.w(TAG, "草稿已保存，详情缓存更新失败: " + e.message)
            }
        }
    }

    /**
     * 会话已失效时结束手动草稿保存
     */
    internal fun failDraftSaveForStaleSession(autoSave: Boolean) {
        // An auto save never reports a failure.
        if (autoSave) return
        isPreparingAttachments = false
        // Written directly because publish returns early once the session is stale, so it could
        // not clear the preparing flag.
        mutableUiState.value = mutableUiState.value.copy(isPreparingAttachments = false)
        mutableDraftSaveState.value = MailDraftSaveState.Failed(LanguageManager.text("network_error"))
    }

    /**
     * 发送邮件
     */
    fun send(
        input: MailSendInput,
        replyForwardContext: MailReplyForwardContext? = null,
        onSent: (() -> Unit)? = null
    ) {
        // Stale session, then input validation, then the busy check: input errors are shown even
        // while another job is running.
        MailDebugLogger.i(SEND_DEBUG_TAG, "ViewModel进入发送")
        logSendState("点击发送")
        if (!sessionManager.isCurrent(sessionSnapshot)) {
            MailDebugLogger.w(SEND_DEBUG_TAG, "发送忽略_会话已变化")
            // Emitted directly because publish would drop the event once the session is stale.
            mutableEvents.tryEmit(MailSendEvent.Error(LanguageManager.text("network_error")))
            return
        }
        val error = validateSendInput(input)
        if (error != null) {
            MailDebugLogger.w(SEND_DEBUG_TAG, "发送输入校验失败 reason=${error.name}")
            publish(
                isSending = false,
                event = MailSendEvent.InputError(error)
            )
            return
        }
        if (isSending || isPreparingAttachments || isCheckingSend) {
            logSendState("发送忽略_已有发送任务", 5)
            return
        }
        if (input.scheduledAtMillis != null || scheduledTaskNo != null) {
            // allowExternalSend != false treats a missing config as permitted at tenant level.
            // Only an explicit false in a loaded config forbids external recipients.
            sendScheduled(input, replyForwardContext, composeMailConfig, composeMailConfig?.allowExternalSend != false)
            return
        }
        // A scheduled send is checked first, so a corporate mailbox with a scheduled time takes
        // the scheduled route, not MailGate.
        if (isCorporateMailbox) {
            sendViaMailGate(input, replyForwardContext, onSent)
            return
        }
        sendWithMailConfig(input, replyForwardContext, composeMailConfig, composeMailConfig?.allowExternalSend != false, onSent)
    }

    /**
     * 发送单个已构建的请求
     */
    fun send(request: MailSendRequest, withoutManualConfirmation: Boolean = false) {
        // Runs only when the session is current. The single request goes through the list
        // overload, which also checks the busy flag and the provider credentials.
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        send(listOf(request), withoutManualConfirmation)
    }

    /**
     * 通过 SMTP 发送已构建的请求列表
     */
    internal fun send(
        requests: List<MailSendRequest>,
        withoutManualConfirmation: Boolean,
        onSent: (() -> Unit)? = null
    ) {
        // Starts only when no send is running, the list is non-empty and every request's provider
        // has credentials. In any other case, including an empty list, an error names the first
        // request's provider, or the active provider.
        if (!isSending && requests.isNotEmpty() && requests.all { it.provider.isCredentialsConfigured }) {
            isSending = true
            MailDebugLogger.i(SEND_DEBUG_TAG, "SMTP任务状态_进入发送 isSending=true")
            publish(isSending = true)
            // The result callback clears the busy flag first, so the flag is already clear when
            // any later code runs or any event is published.
            val started = MailSendStatusManager.send(requests, withoutManualConfirmation) sendResult@{ success, message ->
                isSending = false
                MailDebugLogger.i(SEND_DEBUG_TAG, "SMTP任务状态_收到结果 success=$success isSending=false")
                if (success) {
                    // A successful send deletes the local failed-mail copy and drops all
                    // originals, so a later save cannot resend or restore the old draft.
                    savedLocalDraftId?.let { FailedMailManager.deleteLocalDraft(it) }
                    originalDraftData = null
                    originalDraftHeader = null
                    originalDraftInput = null
                    originalDraftRecipients = emptyList()
                    val state = mutableUiState.value
                    // Only a server draft being edited has a UID to clean up. For a template, the
                    // UID comes only from savedDraftUid, which is set once a template has been
                    // saved as a new draft.
                    val draftUid = if (state.editMessageUid != null && savedLocalDraftId == null) {
                        savedDraftUid ?: state.editMessageUid?.takeUnless { isSentTemplate }
                    } else null
                    val draftFolderPath = savedDraftFolderPath ?: if (isSentTemplate) {
                        sessionManager.draftsFolderPath
                    } else {
                        sessionManager.selectedMessageFolderPath ?: sessionManager.draftsFolderPath
                    }
                    if (draftUid != null && draftFolderPath != null && draftFolderPath.isNotBlank()) {
                        // When deletion starts, onSent and SendSucceeded wait for its callback,
                        // even if cleanup fails, and return@sendResult skips the publish below.
                        val deleteStarted = MailDraftManager.deleteSentDraft(draftUid, draftFolderPath) { cleaned ->
                            if (!cleaned) {
                                MailDebugLogger.w(TAG, "发送成功，但服务器草稿未能完全清理: uid=$draftUid, folder=$draftFolderPath")
                            }
                            if (state.editMessageUid != null) onSent?.invoke()
                            publish(
                                isSending = false,
                                event = MailSendEvent.SendSucceeded
                            )
                        }
                        if (deleteStarted) return@sendResult
                        MailDebugLogger.w(TAG, "发送成功，但服务器草稿删除操作未启动: uid=$draftUid, folder=$draftFolderPath")
                    }
                    // onSent runs only when a message was opened for editing, and success is then
                    // published below.
                    if (state.editMessageUid != null) onSent?.invoke()
                }
                publish(
                    isSending = false,
                    event = if (success) MailSendEvent.SendSucceeded else MailSendEvent.Error(message.orEmpty())
                )
            }
            // If the status manager refused the job, the busy flag is cleared again and the
            // failure goes both to the status manager and to the screen.
            if (!started) {
                isSending = false
                val errorMessage = LanguageManager.text("mail.compose.provider_not_configured").replace(
                    "{provider}",
                    LanguageManager.text(sessionManager.activeProvider.displayNameKey)
                )
                MailSendStatusManager.publishFailure(errorMessage)
                publish(
                    isSending = false,
                    event = MailSendEvent.Error(errorMessage)
                )
            }
            return
        }
        val provider = requests.firstOrNull()?.provider ?: sessionManager.activeProvider
        publish(
            isSending = false,
            event = MailSendEvent.Error(
                LanguageManager.text("mail.compose.provider_not_configured").replace(
                    "{provider}",
                    LanguageManager.text(provider.displayNameKey)
                )
            )
        )
    }

    /**
     * 移除已预上传的附件
     */
    fun removePreuploadedAttachment(sourceKey: String) {
        // Recorded first, so an upload of this key still running has its progress and result
        // ignored.
        removedAttachmentSourceKeys += sourceKey
        val removed = preuploadedAttachments.filter { it.sourceKey == sourceKey }
        attachmentUploadStates = attachmentUploadStates - sourceKey
        preuploadedAttachments = preuploadedAttachments.filterNot { it.sourceKey == sourceKey }
        if (removed.isNotEmpty()) {
            // Only attachments already uploaded need a remote delete. That runs on IO, while the
            // list and UI update at once.
            viewModelScope.launch(Dispatchers.IO) {
                deleteRemovedAttachments(removed)
            }
        }
        publish(
            isSending = isSending,
            preuploadedAttachments = preuploadedAttachments
        )
    }

    /**
     * 加载默认签名
     */
    fun loadDefaultSignature(signatureType: UserDefaultSignatureType) {
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        // Shows the loading state first; applyDefaultSignature then runs on the main scope.
        publish(isLoadingDefaultSignature = true)
        viewModelScope.launch { applyDefaultSignature(signatureType) }
    }

    /**
     * 标记单个附件上传失败
     */
    fun markAttachmentUploadFailed(sourceKey: String) {
        // The failed flag replaces this key's progress entry, then the UI is updated.
        attachmentUploadStates = attachmentUploadStates + (sourceKey to MailAttachmentUploadUiState(failed = true))
        publish(isSending = isSending)
    }

    /**
     * 预上传附件，返回已处理附件的源键
     */
    suspend fun preuploadAttachments(attachments: List<MailSendAttachment>): Set<String> {
        // An empty list returns at once and does not touch the preparing flag.
        if (attachments.isEmpty()) return emptySet()
        // A re-added key is no longer counted as removed, and it shows as uploading at once.
        attachments.forEach { attachment ->
            attachment.sourceKey?.let { key ->
                removedAttachmentSourceKeys -= key
                attachmentUploadStates = attachmentUploadStates + (
                        key to MailAttachmentUploadUiState(uploading = true)
                        )
            }
        }
        // The busy flag and UI are changed on Main, so they are updated on the same thread as send
        // and saveDraft.
        withContext(Dispatchers.Main) {
            isPreparingAttachments = true
            publish(
                isSending = isSending,
                isPreparingAttachments = true
            )
        }
        val corporate = isCorporateMailbox
        // If the tenant config is still loading, this waits for it, so a corporate upload is not
        // failed only because the config is not there yet.
        if (corporate && isCheckingMailConfig) uiState.first { !it.isCheckingMailConfig }
        val mailConfig = composeMailConfig
        // Corporate uploads need the tenant config. Without it the whole batch is marked failed
        // and a network error is shown.
        if (corporate && mailConfig == null) {
            markAttachmentsUploadFailed(attachments)
            withContext(Dispatchers.Main) {
                isPreparingAttachments = false
                publish(
                    isSending = isSending,
                    event = MailSendEvent.Error(LanguageManager.text("network_error"))
                )
            }
            return emptySet()
        }
        // No body is passed, so inline parts count toward neither the count nor the size check.
        // Only regular and already uploaded attachments are counted.
        val configLimitError = validateAttachmentLimits(attachments, preuploadedAttachments)
        if (configLimitError != null) {
            markAttachmentsUploadFailed(attachments)
            withContext(Dispatchers.Main) {
                isPreparingAttachments = false
                publish(
                    isSending = isSending,
                    event = MailSendEvent.Error(configLimitError)
                )
            }
            return emptySet()
        }
        // The threshold is the config value in MiB times 1048576; for example, 20 gives 20971520.
        // A missing value, or one of zero or less, falls back to 5 MiB.
        val largeThreshold = mailConfig?.largeAttachmentThresholdMb
            ?.takeIf { it > 0 }
            ?.let { it * BYTES_PER_MIB }
            ?: DEFAULT_LARGE_ATTACHMENT_THRESHOLD_BYTES
        // Inline parts never upload. Others upload when flagged large, or, for corporate mailboxes
        // only, when above the threshold. A 6 MiB file with the default 5 MiB threshold uploads
        // for a corporate mailbox but stays local otherwise.
        val uploadTargets = attachments.filter { attachment ->
            attachment.inlineToken == null &&
                    (attachment.isLargeAttachment || corporate && attachment.sizeBytes > largeThreshold)
        }
        (attachments - uploadTargets.toSet()).forEach { attachment ->
            attachment.sourceKey?.let {
                // Attachments that stay local are shown as complete at once, since they travel
                // with the message.
                attachmentUploadStates = attachmentUploadStates + (it to MailAttachmentUploadUiState(progress = 100, uploaded = true))
            }
        }
        if (uploadTargets.isNotEmpty()) {
            uploadTargets.forEach { attachment ->
                attachment.sourceKey?.let {
                    attachmentUploadStates = attachmentUploadStates + (it to MailAttachmentUploadUiState(uploading = true))
                }
            }
            // Uploads run one after another. The first exception stops the rest and fails the
            // batch.
            val uploadResult = runCatching {
                uploadTargets.map { attachment ->
                    attachmentCoordinator.uploadOne(attachment, true) { progress ->
                        val key = attachment.sourceKey
                        if (key != null && key !in removedAttachmentSourceKeys) {
                            // The UI shows uploading until progress reaches 100.
                            attachmentUploadStates = attachmentUploadStates + (key to MailAttachmentUploadUiState(progress = progress, uploading = progress < 100))
                            publish(isSending = isSending)
                        }
                    }
                }
            }
            uploadResult.onSuccess { result ->
                // Attachments removed while their upload was running are not kept.
                val uploaded = result.filter { it.sourceKey !in removedAttachmentSourceKeys }
                // An entry with the same sourceKey replaces the older one, so uploading an
                // attachment again does not list it twice.
                preuploadedAttachments = (preuploadedAttachments.filterNot { old ->
                    uploaded.any { it.sourceKey == old.sourceKey }
                } + uploaded)
                uploaded.forEach { attachment ->
                    attachment.sourceKey?.let {
                        attachmentUploadStates = attachmentUploadStates + (it to MailAttachmentUploadUiState(progress = 100, uploaded = true))
                    }
                }
            }
            if (uploadResult.exceptionOrNull() != null) {
                // Only the upload targets are marked failed. The local attachments keep their
                // completed state.
                markAttachmentsUploadFailed(uploadTargets)
                withContext(Dispatchers.Main) {
                    isPreparingAttachments = false
                    publish(
                        isSending = isSending,
                        event = MailSendEvent.Error(LanguageManager.text("network_error"))
                    )
                }
                return emptySet()
            }
        }
        withContext(Dispatchers.Main) {
            isPreparingAttachments = false
            publish(isSending = isSending)
        }
        // Returns the key of every input attachment, local ones included; attachments without a
        // key are left out.
        return attachments.mapNotNull { it.sourceKey }.toSet()
    }

    /**
     * 标记附件上传失败
     */
    private fun markAttachmentsUploadFailed(attachments: List<MailSendAttachment>) {
        attachments.forEach { attachment ->
            attachment.sourceKey?.let {
                attachmentUploadStates = attachmentUploadStates + (it to MailAttachmentUploadUiState(failed = true))
            }
        }
        publish(isSending = isSending)
    }

    /**
     * 刷新写信邮件配置
     */
    private fun refreshComposeMailConfig() {
        // Runs only once: it returns early while a request is in flight or once a config is
        // stored.
        if (isCheckingMailConfig || composeMailConfig != null) return
        isCheckingMailConfig = true
        publish(
            isSending = isSending,
            checkingMailConfig = true
        )
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                BusinessComponent.accountSettingsRepository.refreshMailConfig()
            }.getOrElse {
                // A thrown exception becomes an ApiResult.Failure, so the result handler always
                // runs and clears the checking state.
                ApiResult.Failure(-2405, it.message ?: "mail config request failed")
            }
            withContext(Dispatchers.Main) {
                // Applied on Main, so the config and flags change on the same thread as the code
                // that reads them.
                applyComposeMailConfigResult(result)
            }
        }
    }

    /**
     * 按邮件配置校验后通过 SMTP 发送
     */
    private fun sendWithMailConfig(
        input: MailSendInput,
        replyForwardContext: MailReplyForwardContext?,
        config: TenantMailConfigModel?,
        tenantExternalSendAllowed: Boolean,
        onSent: (() -> Unit)?
    ) {
        MailDebugLogger.i(SEND_DEBUG_TAG, "进入邮件配置与内容构建")
        // This SMTP route cannot schedule. A scheduled time or task number ends with a "feature in
        // development" error.
        if (input.scheduledAtMillis != null || scheduledTaskNo != null) {
            publish(
                isSending = false,
                event = MailSendEvent.Error(
                    LanguageManager.text("mail.detail.feature_in_dev").replace(
                        "{action}",
                        LanguageManager.text("mail.compose.format.send.schedule")
                    )
                )
            )
            return
        }
        val provider = sessionManager.activeProvider
        val originalData = originalDraftData
        val senderAddress = input.senderAddress.ifBlank { provider.emailAddress.orEmpty() }
        val originalInput = originalDraftInput
        // The draft is resent exactly as stored only when it was loaded, is not a template or
        // reply, has recipients and still matches its loaded fields.
        if (!isSentTemplate &&
            replyForwardContext == null &&
            originalData != null &&
            originalInput != null &&
            originalDraftRecipients.isNotEmpty() &&
            input.matchesUnchangedDraft(originalInput)
        ) {
            // The external-send rule is checked against the draft's stored recipients, not the
            // input's text, because those are the addresses that will receive it.
            if (isExternalSendDenied(senderAddress, originalDraftRecipients, config, tenantExternalSendAllowed)) {
                publish(
                    isSending = false,
                    event = MailSendEvent.Error(LanguageManager.text("mail.compose.external_send_denied"))
                )
                return
            }
            MailDebugLogger.i(TAG, "草稿未修改，直接发送原始 MIME: dataBytes=${originalData.size}, recipients=${originalDraftRecipients.size}")
            val sender = Address.addressWithDisplayName(input.senderName.trim(), senderAddress)
            val recipients = originalDraftRecipients
            // The stored bytes go through MailSendFailureHeader.update with false, and the result
            // is sent without rebuilding the MIME. true skips the manual confirmation.
            val resendData = MailSendFailureHeader.update(originalData, false)
            send(
                listOf(MailSendRequest(provider, sender, recipients, resendData)),
                true,
                onSent
            )
            return
        }
        // parseRecipients drops tokens that do not parse or lack a valid mailbox.
        // validateSendInput has already rejected invalid tokens.
        val recipients = input.to.parseRecipients()
        val ccRecipients = input.cc.parseRecipients()
        val bccRecipients = input.bcc.parseRecipients()
        val sender = Address.addressWithDisplayName(input.senderName.trim(), senderAddress)
        // Duplicates across To, Cc and Bcc are merged ignoring case, and the first occurrence
        // wins. This list is used for the external check and as the recipient list.
        val allRecipients = mergeUniqueRecipients(recipients, ccRecipients, bccRecipients)
        if (isExternalSendDenied(senderAddress, allRecipients, config, tenantExternalSendAllowed)) {
            MailDebugLogger.w(SEND_DEBUG_TAG, "发送被拦截：外部收件人规则")
            publish(
                isSending = false,
                event = MailSendEvent.Error(LanguageManager.text("mail.compose.external_send_denied"))
            )
            return
        }
        // missingPreuploadedAttachments also deletes the local files of attachments that are
        // already uploaded. After this call those files are gone.
        val pendingInput = missingPreuploadedAttachments(input)
        val configLimitError = validateAttachmentLimits(
            pendingInput.attachments + pendingInput.inlineAttachments,
            input.preuploadedAttachments,
            input.body
        )
        if (configLimitError != null) {
            MailDebugLogger.w(SEND_DEBUG_TAG, "发送被拦截：邮件配置限制")
            publish(
                isSending = false,
                event = MailSendEvent.Error(configLimitError)
            )
            return
        }
        // With separate send, each recipient gets a header of its own, To only, and its own
        // Message-ID. For example, To a and Cc b give two requests: one to a, one to b.
        val requestSpecs: List<Pair<List<Address>, MessageHeader>> = if (input.separateSend) {
            allRecipients.map { recipient ->
                val targets = listOf(recipient)
                val header = MailMessageHeaderFactory.create().apply {
                    setFrom(sender)
                    setTo(listOf(recipient))
                    setSubject(input.subject.trim())
                    applyReadReceiptHeaders(input.readReceipt, senderAddress)
                    applyReplyThreadHeaders(replyForwardContext)
                }
                targets to header
            }
        } else {
            val header = MailMessageHeaderFactory.create().apply {
                setFrom(sender)
                setTo(recipients)
                if (ccRecipients.isNotEmpty()) setCc(ccRecipients)
                if (bccRecipients.isNotEmpty()) setBcc(bccRecipients)
                setSubject(input.subject.trim())
                applyReadReceiptHeaders(input.readReceipt, senderAddress)
                applyReplyThreadHeaders(replyForwardContext)
            }
            listOf(allRecipients to header)
        }
        // Checked again after the headers are built, just before the busy flag is set, so a second
        // start request does nothing.
        if (isSending || isPreparingAttachments) {
            MailDebugLogger.w(SEND_DEBUG_TAG, "邮件构建忽略_已有发送任务")
            return
        }
        // Counts only attachments already uploaded. Local ones are shown only in the debug log
        // below.
        val hasAttachments = input.preuploadedAttachments.isNotEmpty()
        MailDebugLogger.sendAttachment(
            "send_attachment_check",
            input.attachments.size + input.inlineAttachments.size,
            input.attachments.size,
            input.inlineAttachments.size
        )
        isPreparingAttachments = true
        MailDebugLogger.i(SEND_DEBUG_TAG, "邮件构建状态_开始附件处理 hasAttachments=$hasAttachments isPreparingAttachments=true")
        publish(
            isSending = false,
            isPreparingAttachments = true
        )
        // The MIME is built and the requests queued on IO, through sendWithMailConfigBody.
        viewModelScope.launch(Dispatchers.IO) {
            sendWithMailConfigBody(
                input,
                this@MailSendViewModel,
                allRecipients,
                requestSpecs,
                provider,
                sender,
                replyForwardContext,
                onSent,
                hasAttachments
            )
        }
    }

    /**
     * 通过MailGate发送邮件（企业邮箱专用）
     */
    internal fun sendViaMailGate(
        input: MailSendInput,
        replyForwardContext: MailReplyForwardContext?,
        onSent: (() -> Unit)?,
        uploadedAttachments: List<MailSendRemoteAttachment> = emptyList(),
        uploadOriginalAttachments: Boolean = true
    ) {
        val provider = sessionManager.activeProvider
        val senderAddress = input.senderAddress.ifBlank { provider.emailAddress.orEmpty() }
        val recipients = input.to.parseRecipients()
        val ccRecipients = input.cc.parseRecipients()
        val bccRecipients = input.bcc.parseRecipients()
        val allRecipients = mergeUniqueRecipients(recipients, ccRecipients, bccRecipients)
        // The limit check counts local attachments not yet uploaded plus remote ones. Inline parts
        // count toward size only if their token is in the body.
        val pendingInput = missingPreuploadedAttachments(input)
        val configLimitError = validateAttachmentLimits(
            pendingInput.attachments + pendingInput.inlineAttachments,
            input.preuploadedAttachments,
            input.body
        )
        if (configLimitError != null) {
            publish(
                isSending = false,
                event = MailSendEvent.Error(configLimitError)
            )
            return
        }
        // Attachments carried from an original message, with no remote copy yet, are found here.
        val originalAttachments = if (uploadOriginalAttachments) {
            input.attachments.filter {
                it.isOriginalMessageAttachment && it.reusedRemoteAttachment == null
            }
        } else {
            emptyList()
        }
        // If there are any, they are uploaded first, and the send is started again from the upload
        // step. This call ends here, with the preparing flag set.
        if (originalAttachments.isNotEmpty()) {
            isPreparingAttachments = true
            publish(
                isSending = false,
                isPreparingAttachments = true
            )
            // 先上传原邮件附件，再重新进入发送
            viewModelScope.launch(Dispatchers.IO) {
                sendViaMailGateUploadAndSend(originalAttachments, input, replyForwardContext, onSent)
            }
            return
        }
        // Uploaded, reused and just-uploaded remote attachments are merged. An entry with the same
        // fileId and fileName as an earlier one is dropped.
        val remoteAttachments = buildList {
            addAll(input.preuploadedAttachments)
            input.attachments.mapNotNullTo(this) { it.reusedRemoteAttachment }
            addAll(uploadedAttachments)
        }.distinctBy { it.fileId to it.fileName }
        val smtpAttachments = remoteAttachments.map { attachment ->
            WMailSmtpSendAttachment(
                attachment.downloadUrl,
                attachment.fileName,
                attachment.size,
                attachment.mimeType,
                attachment.fileType
            )
        }
        val uploadedSourceKeys = remoteAttachments.mapNotNull { it.sourceKey }.toSet()
        // Attachments still sent as file parts: local ones without a remote copy, and inline ones
        // whose token is still in the body.
        val pendingAttachments = (input.attachments.filter { it.sourceKey !in uploadedSourceKeys } +
                input.inlineAttachments.filter { attachment ->
                    val token = attachment.inlineToken
                    token != null && input.body.contains(token) && attachment.sourceKey !in uploadedSourceKeys
                }).filter { it.reusedRemoteAttachment == null }
        // Each inline token gets a random content ID. The HTML refers to it as cid:<id>, and the
        // file reference carries it.
        val inlineContentIds = pendingAttachments
            .filter { it.inlineToken != null }
            .associate { it.inlineToken!! to UUID.randomUUID().toString() }
        // The field names are file_0, file_1 and so on, in the order of pendingAttachments. The
        // parts built below use the same index, so each reference matches its part.
        val fileReferences = pendingAttachments.mapIndexed { index, attachment ->
            WMailSmtpSendFileReference("file_$index", inlineContentIds[attachment.inlineToken])
        }
        val fileParts = pendingAttachments.mapIndexed { index, attachment ->
            val mediaType = attachment.mimeType.toMediaTypeOrNull()
            // A local file is streamed from disk. Otherwise the attachment's bytes become the
            // body.
            val body = attachment.localFile?.asRequestBody(mediaType)
                ?: attachment.requireData().toRequestBody(mediaType)
            MultipartBody.Part.createFormData(fileReferences[index].fieldName, attachment.fileName, body)
        }
        // The scheduled-body builder makes the HTML, then each inline token is swapped for its
        // cid: source.
        val html = contentBuilder.createScheduledHtmlBody(input, replyForwardContext, remoteAttachments)?.let { initial ->
            var replaced = initial
            for ((token, contentId) in inlineContentIds) {
                replaced = contentBuilder.replaceInlineImageSource(replaced, token, "cid:$contentId")
            }
            replaced
        }
        val displayName = input.senderName.trim().takeIf { it.isNotEmpty() }
        // With separate send, every merged recipient goes in To and Cc and Bcc are empty; the
        // separateSend flag is sent in the request.
        val toMailboxes = (if (input.separateSend) allRecipients else recipients).mapNotNull { it.mailbox() }
        val ccMailboxes = if (input.separateSend) emptyList() else ccRecipients.mapNotNull { it.mailbox() }
        val bccMailboxes = if (input.separateSend) emptyList() else bccRecipients.mapNotNull { it.mailbox() }
        // Unlike applyReplyThreadHeaders, no mode is checked here, so a forward also carries the
        // source ID and references.
        val inReplyToMid = replyForwardContext?.sourceMessageId?.takeUnless { it.isBlank() }
        val originMidList = replyForwardContext?.let {
            (it.sourceReferences + it.sourceMessageId).filter { mid -> !mid.isBlank() }.distinct()
        }.orEmpty()
        // smtpAttachments was mapped one to one from remoteAttachments, so an index gives the same
        // attachment in both lists. Inline remote parts go in neither of the two lists built here.
        val normalAttachments = smtpAttachments.filterIndexed { index, _ ->
            remoteAttachments[index].inlineToken == null && !remoteAttachments[index].isLargeAttachment
        }
        val largeAttachments = smtpAttachments.filterIndexed { index, _ ->
            remoteAttachments[index].inlineToken == null && remoteAttachments[index].isLargeAttachment
        }
        val request = WMailSmtpSendRequest(
            senderAddress,
            0L,
            displayName,
            input.readReceipt,
            toMailboxes,
            ccMailboxes,
            bccMailboxes,
            input.separateSend,
            input.subject.trim(),
            contentBuilder.createScheduledTextBody(input, replyForwardContext),
            html,
            fileReferences,
            inReplyToMid,
            originMidList,
            normalAttachments,
            largeAttachments
        )
        // Built only if the status manager calls it, so draft MIME is made only when a fallback
        // save is needed.
        val originalHeader = if (isSentTemplate) null else originalDraftHeader
        // 发送失败时用于保存草稿的请求
        val draftRequest: suspend () -> MailSendRequest = {
            buildDraftRequest(
                originalHeader,
                provider,
                input,
                senderAddress,
                allRecipients,
                replyForwardContext,
                remoteAttachments,
                recipients,
                ccRecipients,
                bccRecipients
            )
        }
        // A server draft UID to delete, given only when editing a server draft that is neither
        // local nor a template.
        val autoSavedDraftUidForDelete = if (savedLocalDraftId == null && !isSentTemplate) {
            savedDraftUid ?: mutableUiState.value.editMessageUid
        } else null
        val autoSavedDraftFolderPath = savedDraftFolderPath ?: sessionManager.selectedMessageFolderPath
        val started = MailSendStatusManager.sendViaMailGate(
            request,
            fileParts,
            draftRequest,
            autoSavedDraftUidForDelete,
            autoSavedDraftFolderPath,
            savedLocalDraftId
        ) {
            // Runs when the send succeeds. It clears the busy flag and the draft baseline, as the
            // SMTP route does.
            isSending = false
            savedLocalDraftId?.let { FailedMailManager.deleteLocalDraft(it) }
            originalDraftData = null
            originalDraftHeader = null
            originalDraftInput = null
            originalDraftRecipients = emptyList()
            val state = mutableUiState.value
            val draftUid = if (state.editMessageUid != null && savedLocalDraftId == null) {
                savedDraftUid ?: state.editMessageUid?.takeUnless { isSentTemplate }
            } else null
            val draftFolderPath = savedDraftFolderPath ?: if (isSentTemplate) {
                sessionManager.draftsFolderPath
            } else {
                sessionManager.selectedMessageFolderPath ?: sessionManager.draftsFolderPath
            }
            // deleteSentDraft is called only when a UID and a non-blank folder are both known.
            // When it starts, success is published from its callback; when it does not, success is
            // published at once.
            val deleteStarted = draftUid != null &&
                    draftFolderPath != null &&
                    draftFolderPath.isNotBlank() &&
                    MailDraftManager.deleteSentDraft(draftUid, draftFolderPath) {
                        onSent?.invoke()
                        publish(
                            isSending = false,
                            event = MailSendEvent.SendSucceeded
                        )
                    }
            if (!deleteStarted) {
                onSent?.invoke()
                publish(
                    isSending = false,
                    event = MailSendEvent.SendSucceeded
                )
            }
        }
        // A refused start shows a network error. isSending stays unchanged because it has not been
        // set yet.
        if (!started) {
            publish(
                isSending = false,
                event = MailSendEvent.Error(LanguageManager.text("network_error"))
            )
            return
        }
        // The busy flag is set only after the job has started, so a refused start never leaves the
        // screen stuck in the sending state.
        isSending = true
        publish(isSending = true)
    }

    /**
     * 发送预约邮件
     */
    private fun sendScheduled(
        input: MailSendInput,
        replyForwardContext: MailReplyForwardContext?,
        config: TenantMailConfigModel?,
        tenantExternalSendAllowed: Boolean
    ) {
        val provider = sessionManager.activeProvider
        Address.addressWithMailbox(provider.emailAddress)
        val recipients = input.to.parseRecipients()
        val ccRecipients = input.cc.parseRecipients()
        val bccRecipients = input.bcc.parseRecipients()
        val scheduledRecipients = mergeUniqueRecipients(recipients, ccRecipients, bccRecipients)
        // The rule is checked against the provider's address, not the address typed in the sender
        // field.
        if (isExternalSendDenied(provider.emailAddress, scheduledRecipients, config, tenantExternalSendAllowed)) {
            publish(
                isSending = false,
                event = MailSendEvent.Error(LanguageManager.text("mail.compose.external_send_denied"))
            )
            return
        }
        // Checked after the external-send rule, so a denied recipient is still reported while
        // busy. Other requests do nothing while busy.
        if (isSending || isPreparingAttachments) return
        val commandInput = missingPreuploadedAttachments(input)
        val limitError = validateAttachmentLimits(
            commandInput.attachments + commandInput.inlineAttachments,
            input.preuploadedAttachments,
            input.body
        )
        if (limitError != null) {
            publish(
                isSending = false,
                event = MailSendEvent.Error(limitError)
            )
            return
        }
        val pendingInput = missingPreuploadedAttachments(input)
        val hasPreuploadedAttachments = input.preuploadedAttachments.isNotEmpty()
        // Set before the coroutine starts, so a repeated send sees the busy state.
        isPreparingAttachments = true
        publish(
            isSending = false,
            isPreparingAttachments = true
        )
        // Runs on viewModelScope's main dispatcher and passes its own scope on to the
        // scheduled-send step.
        viewModelScope.launch {
            sendScheduled(
                this,
                input,
                pendingInput,
                replyForwardContext,
                scheduledRecipients,
                recipients,
                ccRecipients,
                bccRecipients,
                hasPreuploadedAttachments
            )
        }
    }

    /**
     * 记录发送信息
     */
    internal fun logSendMailInfo(
        input: MailSendInput,
        recipients: List<Address>,
        remoteAttachments: List<MailSendRemoteAttachment>,
        hasAttachments: Boolean
    ) {}

    /**
     * 记录发送状态
     */
    private fun logSendState(action: String, level: Int = 4) {}

    /**
     * 发布界面状态与事件
     */
    internal fun publish(
        isSending: Boolean = this.isSending,
        checkingMailConfig: Boolean = isCheckingMailConfig,
        checkingSend: Boolean = isCheckingSend,
        providerName: String = mutableUiState.value.providerName.orEmpty(),
        senderAddress: String = mutableUiState.value.senderAddress.orEmpty(),
        corporateMailAccount: Boolean = mutableUiState.value.isCorporateMailAccount,
        isPreparingAttachments: Boolean = this.isPreparingAttachments,
        editMessageUid: Long? = mutableUiState.value.editMessageUid,
        editInput: MailSendEditInput? = mutableUiState.value.editInput,
        defaultSignature: UserDefaultSignatureModel? = mutableUiState.value.defaultSignature,
        defaultSignatureVersion: Int = mutableUiState.value.defaultSignatureVersion,
        isLoadingDefaultSignature: Boolean = mutableUiState.value.isLoadingDefaultSignature,
        preuploadedAttachments: List<MailSendRemoteAttachment> = this.preuploadedAttachments,
        attachmentUploadStates: Map<String, MailAttachmentUploadUiState> = this.attachmentUploadStates,
        event: MailSendEvent? = null
    ) {
        // With a stale session nothing changes: no state, no draft result and no event.
        if (!sessionManager.isCurrent(sessionSnapshot)) return
        if (event != null) {
            MailDebugLogger.i(SEND_DEBUG_TAG, "发送事件已发布：${event::class.simpleName}")
        }
        val currentConfig = composeMailConfig
        // The limits are worked out from the config each time, so the UI always shows the current
        // config. A missing value, or one of zero or less, means 50 attachments.
        val maxAttachmentCount = currentConfig?.maxAttachmentCount
            ?.takeIf { it > 0 }
            ?: 50
        // Null when no message size is configured. validateAttachmentLimits then skips the size
        // check too.
        val maxMessageSizeBytes = currentConfig?.maxMessageSizeMb
            ?.takeIf { it > 0 }
            ?.let { it * BYTES_PER_MIB }
        // Falls back to 50 MiB, that is 52428800 bytes.
        val normalAttachmentSizeBytes = currentConfig?.normalAttachmentSizeMb
            ?.takeIf { it > 0 }
            ?.let { it * BYTES_PER_MIB }
            ?: DEFAULT_ORDINARY_ATTACHMENT_SIZE_MB * BYTES_PER_MIB
        val largeAttachmentThresholdBytes = currentConfig?.largeAttachmentThresholdMb
            ?.takeIf { it > 0 }
            ?.let { it * BYTES_PER_MIB }
            ?: DEFAULT_LARGE_ATTACHMENT_THRESHOLD_BYTES
        // The whole state is replaced each time, so every field has to come from an argument or
        // from its default.
        mutableUiState.value = MailSendUiState(
            isSending,
            checkingMailConfig,
            checkingSend,
            isPreparingAttachments,
            providerName,
            senderAddress,
            corporateMailAccount,
            editMessageUid,
            editInput,
            defaultSignature,
            defaultSignatureVersion,
            isLoadingDefaultSignature,
            preuploadedAttachments,
            attachmentUploadStates,
            maxAttachmentCount,
            maxMessageSizeBytes,
            normalAttachmentSizeBytes,
            largeAttachmentThresholdBytes
        )
        // Draft results go to draftSaveState and never to the event flow. Every other non-null
        // event goes out once through tryEmit.
        when (event) {
            is MailSendEvent.DraftSaved -> {
                mutableDraftSaveState.value = MailDraftSaveState.Saved(
                    event.uid,
                    savedDraftFolderPath
                        ?: sessionManager.selectedMessageFolderPath
                        ?: sessionManager.draftsFolderPath
                )
            }

            is MailSendEvent.DraftSaveFailed -> {
                mutableDraftSaveState.value = MailDraftSaveState.Failed(event.message)
            }

            null -> Unit
            else -> mutableEvents.tryEmit(event)
        }
    }

    /**
     * 计算自动保存输入键
     */
    private fun autoSaveKey(input: MailSendInput): Int = listOf(
        input.senderAddress,
        input.senderName.trim(),
        input.to,
        input.cc,
        input.bcc,
        input.subject,
        input.body,
        input.htmlBody.orEmpty(),
        input.signatureHtml.orEmpty(),
        input.readReceipt.toString(),
        input.separateSend.toString(),
        input.scheduledAtMillis?.toString().orEmpty()
    ).plus((input.attachments + input.inlineAttachments).flatMap { attachment ->
        listOf(
            attachment.fileName,
            attachment.mimeType,
            attachment.inlineToken.orEmpty(),
            attachment.contentFingerprint()
        )
    }).hashCode()

    /**
     * 输入是否为空（无需自动保存）
     */
    private fun MailSendInput.isEmptyForAutoSave(): Boolean = to.isBlank() &&
            cc.isBlank() &&
            bcc.isBlank() &&
            subject.isBlank() &&
            body.isBlank() &&
            htmlBody.isNullOrBlank() &&
            signatureHtml.isNullOrBlank() &&
            attachments.isEmpty() &&
            inlineAttachments.isEmpty() &&
            scheduledAtMillis == null

    /**
     * 输入是否与未修改的原始草稿一致
     */
    private fun MailSendInput.matchesUnchangedDraft(original: MailSendEditInput): Boolean =
        senderAddress.trim().equals(original.senderAddress.trim(), ignoreCase = true) &&
                senderName.trim() == original.senderName.trim() &&
                to.trim() == original.to.trim() &&
                cc.trim() == original.cc.trim() &&
                bcc.trim() == original.bcc.trim() &&
                subject == original.subject &&
                body == original.body &&
                scheduledAtMillis == original.scheduledAtMillis &&
                htmlBody.isNullOrBlank() &&
                signatureHtml.isNullOrBlank() &&
                attachments.map(MailSendAttachment::contentFingerprint) ==
                original.attachments.map(MailSendAttachment::contentFingerprint) &&
                inlineAttachments.isEmpty() &&
                !readReceipt &&
                !separateSend

    /**
     * 去掉已预上传的附件并删除其本地文件
     */
    internal fun missingPreuploadedAttachments(input: MailSendInput): MailSendInput {
        // Side effect: local files of attachments whose key is already uploaded are deleted. The
        // copy it returns keeps only attachments not yet uploaded, or without a key, and has an
        // empty preuploaded list.
        val uploadedSourceKeys = input.preuploadedAttachments.mapNotNull { it.sourceKey }.toSet()
        (input.attachments + input.inlineAttachments)
            .filter { attachment ->
                val key = attachment.sourceKey
                key != null && key in uploadedSourceKeys
            }
            .forEach { it.localFile?.delete() }
        val remainingAttachments = input.attachments.filter { attachment ->
            val key = attachment.sourceKey
            key == null || key !in uploadedSourceKeys
        }
        val remainingInlineAttachments = input.inlineAttachments.filter { attachment ->
            val key = attachment.sourceKey
            key == null || key !in uploadedSourceKeys
        }
        return input.copy(
            attachments = remainingAttachments,
            inlineAttachments = remainingInlineAttachments,
            preuploadedAttachments = emptyList()
        )
    }

    /**
     * 校验附件数量与邮件大小限制，返回错误文案
     */
    internal fun validateAttachmentLimits(
        smtpAttachments: List<MailSendAttachment>,
        remoteAttachments: List<MailSendRemoteAttachment> = emptyList(),
        body: String? = null
    ): String? {
        // The count limit defaults to 50. There is no size limit unless maxMessageSizeMb is set
        // and above zero.
        val config = composeMailConfig
        val maxAttachmentCount = config?.maxAttachmentCount
            ?.takeIf { it > 0 }
            ?: 50
        // Inline parts never count toward the attachment count, whether they are local or remote.
        val regularAttachments = smtpAttachments.filter { it.inlineToken == null }
        val regularRemoteAttachments = remoteAttachments.filter { it.inlineToken == null }
        if (regularAttachments.size + regularRemoteAttachments.size > maxAttachmentCount) {
            return LanguageManager.text("mail.compose.attach.too_many")
                .replace("{count}", maxAttachmentCount.toString())
        }
        val maxMessageSizeBytes = config?.maxMessageSizeMb
            ?.takeIf { it > 0 }
            ?.let { it * BYTES_PER_MIB }
        if (maxMessageSizeBytes != null) {
            // Large attachments never count toward the size, and inline ones count only if the
            // body contains their token. For example, with a 20 MiB limit, two 8 MiB local files
            // plus a 6 MiB remote one make 22 MiB, and the message is too large.
            val localBytes = smtpAttachments.filter { attachment ->
                val token = attachment.inlineToken
                !attachment.isLargeAttachment && (token == null || body != null && body.contains(token))
            }.sumOf { it.sizeBytes }
            val remoteBytes = remoteAttachments.filter { attachment ->
                val token = attachment.inlineToken
                !attachment.isLargeAttachment && (token == null || body != null && body.contains(token))
            }.sumOf { it.size }
            if (localBytes + remoteBytes > maxMessageSizeBytes) {
                return LanguageManager.text("mail.compose.attach.message_too_large")
            }
        }
        return null
    }

    /**
     * 校验收件人字段
     */
    private fun validateRecipientFields(input: MailSendInput): MailSendInputError? {
        // Each field is split on commas, semicolons and newlines, and blank tokens are dropped.
        // The checks run in order: unparseable, then duplicate, then the count limit.
        val fields = listOf(input.to, input.cc, input.bcc).map { field ->
            field.split(',', ';', '\n')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        }
        val tokens = fields.flatten()
        val addresses = tokens.mapNotNull { parseRecipientAddress(it) }
        // Any one token that fails to parse makes the whole input invalid.
        if (addresses.size != tokens.size) {
            return MailSendInputError.INVALID_RECIPIENT
        }
        // Duplicates are found after EmailRecipientRules.normalize, across To, Cc and Bcc
        // together.
        val normalized = addresses.map { EmailRecipientRules.normalize(it.mailbox().orEmpty()) }
        if (normalized.toSet().size != normalized.size) {
            return MailSendInputError.DUPLICATE_RECIPIENT
        }
        // The limit of 1000 applies to each field alone, so the three together may hold more.
        if (fields.any { it.size > MAX_RECIPIENT_COUNT }) {
            return MailSendInputError.RECIPIENT_COUNT_LIMIT
        }
        return null
    }

    /**
     * 校验发送输入
     */
    private fun validateSendInput(input: MailSendInput): MailSendInputError? {
        // At least one non-blank To token is needed. Cc or Bcc alone gives MISSING_RECIPIENT.
        if (input.to.split(',', ';', '\n').any { it.trim().isNotEmpty() }) {
            return validateRecipientFields(input)
        }
        return MailSendInputError.MISSING_RECIPIENT
    }

    /**
     * 设置邮件 ID 与已读回执头
     */
    internal fun MessageHeader.applyReadReceiptHeaders(readReceipt: Boolean, receiptAddress: String?) {
        // A new random Message-ID is set on every call, so each save or send has a different ID.
        setMessageID("<" + UUID.randomUUID() + "@androidexample>")
        // With read receipt on and an address present, both receipt headers point to the sender.
        // In any other case both headers are removed, so a header left from an older draft is
        // gone.
        if (readReceipt && !receiptAddress.isNullOrBlank()) {
            setExtraHeader("Disposition-Notification-To", receiptAddress)
            setExtraHeader("Return-Receipt-To", receiptAddress)
            return
        }
        removeExtraHeader("Disposition-Notification-To")
        removeExtraHeader("Return-Receipt-To")
    }

    /**
     * 回复时设置 In-Reply-To 与 References 头
     */
    internal fun MessageHeader.applyReplyThreadHeaders(replyForwardContext: MailReplyForwardContext?) {
        // Only REPLY and REPLY_ALL set headers. A forward, or no context, leaves any existing
        // thread headers unchanged.
        if (replyForwardContext != null &&
            (replyForwardContext.mode == MailReplyForwardMode.REPLY ||
                    replyForwardContext.mode == MailReplyForwardMode.REPLY_ALL)
        ) {
            // References keep their order, with the source ID last, and blanks and duplicates
            // removed. For example, refs [a, b] with source b give [a, b].
            val references = (replyForwardContext.sourceReferences + replyForwardContext.sourceMessageId)
                .filter { !it.isBlank() }
                .distinct()
            if (!replyForwardContext.sourceMessageId.isBlank()) {
                setInReplyTo(listOf(replyForwardContext.sourceMessageId))
            }
            if (references.isNotEmpty()) {
                setReferences(references)
            }
        }
    }

    /**
     * 解析源邮件附件为可重新发送的附件
     */
    private fun resolveDraftAttachments(parser: MessageParser?): List<MailSendAttachment> {
        // Metadata decides which attachments there are. The MIME parts only supply bytes for
        // attachments that are not remote.
        val parts = parser?.attachments().orEmpty().filterIsInstance<Attachment>()
        return MailBodyRenderer.resolveAttachmentMetadata(parser).mapNotNull { metadata ->
            val mimeType = metadata.mimeType.ifBlank {
                Attachment.mimeTypeForFilename(metadata.fileName)
                    ?: "application/octet-stream"
            }
            val remoteUrl = metadata.remoteUrl?.takeIf(String::isNotBlank)
            // A remote attachment gets no local bytes and carries a reused
            // MailSendRemoteAttachment. A negative decoded size is clamped to 0.
            if (remoteUrl != null) {
                // The stored link is used as it is if it is already a download URL; otherwise
                // FileComponent turns it into one.
                val downloadUrl = if (FileComponent.isDownloadUrl(remoteUrl)) {
                    remoteUrl
                } else {
                    FileComponent.downloadUrl(remoteUrl)
                }
                val size = metadata.decodedSize.coerceAtLeast(0L)
                MailSendAttachment(
                    metadata.fileName,
                    mimeType,
                    null,
                    null,
                    null,
                    null,
                    true,
                    MailSendRemoteAttachment(
                        metadata.fileName,
                        mimeType,
                        size,
                        remoteUrl,
                        downloadUrl,
                        null,
                        null,
                        isLargeAttachment = metadata.isLargeAttachment
                    ),
                    size
                )
            } else {
                // A part matches by ID, or else by its decoded file name, ignoring case. The size
                // must also be equal, unless the metadata size is zero or less. Unmatched
                // attachments are dropped.
                val attachment = parts.firstOrNull { candidate ->
                    candidate.uniqueID() == metadata.partId &&
                        (metadata.decodedSize <= 0L ||
                            candidate.data()?.size?.toLong() == metadata.decodedSize)
                } ?: parts.firstOrNull { candidate ->
                    val filename = MailDisplayTextResolver.decodeFilename(
                        candidate.filename().orEmpty()
                    ).trim()
                    filename.equals(metadata.fileName, ignoreCase = true) &&
                        (metadata.decodedSize <= 0L ||
                            candidate.data()?.size?.toLong() == metadata.decodedSize)
                } ?: return@mapNotNull null
                // A matched part with no data, or empty data, is dropped as well.
                val data = attachment.data()?.takeIf(ByteArray::isNotEmpty) ?: return@mapNotNull null
                MailSendAttachment(
                    metadata.fileName,
                    mimeType,
                    data,
                    null,
                    null,
                    null,
                    true
                )
            }
        }
    }

    /**
     * 合并收件人并按邮箱去重
     */
    private fun mergeUniqueRecipients(vararg recipientGroups: List<Address>): List<Address> = recipientGroups
        .flatMap { it }
        .distinctBy { it.mailbox().orEmpty().lowercase() }

    /**
     * 解析收件人列表
     */
    private fun String.parseRecipients(): List<Address> = split(',', ';', '\n')
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .mapNotNull { address ->
            parseRecipientAddress(address)
        }
        .filter { it.mailbox().isValidMailbox() }

    /**
     * 解析收件人地址
     */
    private fun parseRecipientAddress(value: String): Address? {
        if (EmailRecipientRules.isValid(EmailAddress(null, value))) {
            return runCatching { Address.addressWithMailbox(value) }.getOrNull()
        }
        return runCatching { Address.addressWithRFC822String(value) }
            .getOrNull()
            ?.takeIf {
                val mailbox = it.mailbox()
                mailbox != null && EmailRecipientRules.isValid(EmailAddress(null, mailbox))
            }
    }

    /**
     * 解析草稿收件人列表
     */
    private fun String.parseDraftRecipients(): List<Address> = split(',', ';', '\n')
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .mapNotNull { address ->
            parseRecipientAddress(address)
                ?: runCatching { Address.addressWithMailbox(address) }.getOrNull()
        }

    /**
     * 取出地址中的邮箱，解析失败时返回原文
     */
    private fun mailboxAddress(value: String): String = runCatching {
        Address.addressWithRFC822String(value).mailbox().orEmpty()
    }.getOrElse { value }.trim()

    /**
     * 格式化定时邮件日期
     */

    /**
     * 解析定时邮件日期
     */
    private fun String.parseScheduledDate(): Long? = runCatching {
        // Surrounding whitespace is trimmed, and any parse failure gives null, so the caller falls
        // back to scheduledDraftAtMillis.
        scheduledDateFormat().parse(trim())?.time
    }.getOrNull()

    /**
     * 邮箱是否有效
     */
    private fun String?.isValidMailbox(): Boolean = !isNullOrBlank() && !equals("null", ignoreCase = true)

    /**
     * 获取邮箱域名
     */
    private fun String?.emailDomain(): String? = this?.trim()
        ?.substringAfterLast('@', missingDelimiterValue = "")
        ?.trim()
        ?.takeIf(String::isNotEmpty)
        ?.lowercase()

    /**
     * 检查是否存在与发件人域名不同的收件人
     */
    private fun String?.hasExternalRecipient(recipients: List<Address>): Boolean {
        val senderDomain = emailDomain() ?: return false
        return recipients.any { recipient ->
            recipient.mailbox().emailDomain() != senderDomain
        }
    }

    /**
     * 检查外部发送是否被拒绝
     */
    private fun isExternalSendDenied(
        senderAddress: String?,
        recipients: List<Address>,
        config: TenantMailConfigModel?,
        tenantExternalSendAllowed: Boolean
    ): Boolean = (!tenantExternalSendAllowed || (config != null && !config.allowExternalSend)) &&
            senderAddress.hasExternalRecipient(recipients)

    class MailConfigLimitException(val errorMessage: String) : Exception(errorMessage)

    private companion object {
        // 1024 × 1024. All MiB settings are multiplied by this.
        const val BYTES_PER_MIB = 1048576L

        // The failure code loadCurrentDefaultSignature returns when there is no business session.
        const val CODE_LEGACY_SESSION_TENANT_EMAIL_UNAVAILABLE = -4101

        // 5 × 1048576 bytes, used when the config has no large-attachment threshold.
        const val DEFAULT_LARGE_ATTACHMENT_THRESHOLD_BYTES = 5242880L

        // In MiB, not bytes; publish multiplies it by BYTES_PER_MIB.
        const val DEFAULT_ORDINARY_ATTACHMENT_SIZE_MB = 50

        // A limit for each field, checked by validateRecipientFields.
        const val MAX_RECIPIENT_COUNT = 1000

        // 预约邮件自定义 MIME 头名
        const val SCHEDULED_DATE_HEADER = "X-WMail-Scheduled-Date"

        const val TAG = "MailSendStatus"
    }
}

/**
 * A top-level constant, so code outside the class in this package can log under the same tag.
 */
private const val SEND_DEBUG_TAG = "MailSendClick"

/** A scheduled send time as the scheduled-mail API and the X-WMail-Scheduled-Date header write it. */
internal fun formatScheduledDate(millis: Long): String = scheduledDateFormat().format(Date(millis))

/**
 * 创建定时日期格式化器
 */
private fun scheduledDateFormat(): SimpleDateFormat = SimpleDateFormat(
    "yyyy-MM-dd'T'HH:mm:ss",
    Locale.ROOT
).apply {
    // The pattern has no zone offset, so the writer and the reader must use the same fixed zone,
    // whatever the device zone is. A new formatter is built for each call, so no SimpleDateFormat
    // instance is shared between threads.
    timeZone = TimeZone.getTimeZone("Asia/Shanghai")
}
