/*
 * Sends outgoing mail and publishes its progress as a nullable StateFlow of MailSendStatus. There
 * are two paths. sendViaMailGate posts one request to an HTTP repository in a coroutine and turns
 * the response code and per-recipient statuses into a final status. When that send fails, it saves
 * the message as an online draft, a local draft, or both. send works through a list of requests
 * one at a time over libmailcore SMTP sessions, starting each next request from the previous
 * success callback, and after the batch it appends delivered copies to Sent and stores failed ones
 * as drafts before calling back. The batch state lives in shared fields, and batchNumber, bumped
 * by every send and cancel, keeps late completions from overwriting a newer batch's status.
 */
package com.android.steadywork.email.original.data.mailcore

import android.os.Handler
import android.os.Looper

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendRequest
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.android.steadywork.email.original.presentation.viewmodel.MailSendRequest
import com.libmailcore.Address
import com.libmailcore.AuthType
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import com.libmailcore.SMTPOperation
import com.libmailcore.SMTPSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.MultipartBody

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

/**
 * As a singleton, every field below is shared by all callers, so only one SMTP batch and one
 * gateway job can be active at a time.
 */
object MailSendStatusManager {
    private const val TAG = "MailSendStatus"
    /**
     * 32 * 1024 = 32768 characters of decoded text, counted as string length rather than bytes.
     */
    private const val MAX_SMTP_SERVER_RESPONSE_LENGTH = 32 * 1024

    /**
     * SupervisorJob keeps one failed gateway job from cancelling the scope, and IO suits the
     * blocking network call.
     */
    private val apiSendScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * null means there is nothing to show; cancel and clearStatus return to it.
     */
    private val mutableStatus = MutableStateFlow<MailSendStatus?>(null)
    /**
     * Stays non-null until the final status has been published on the main thread, and while it is
     * active sendViaMailGate refuses new work.
     */
    private var apiSendJob: Job? = null
    /**
     * Non-null while an SMTP send is in flight; send rejects a new batch until finishSending
     * clears it.
     */
    private var sendOperation: SMTPOperation? = null
    private var smtpSession: SMTPSession? = null
    /**
     * The request currently on the wire; it is always the head of pendingRequests.
     */
    private var pendingRequest: MailSendRequest? = null
    /**
     * Head is the current request and the tail is still queued; whatever remains here when a send
     * fails is treated as failed.
     */
    private var pendingRequests: List<MailSendRequest> = emptyList()
    /**
     * Grows by one on each SMTP success and decides which messages are appended to Sent when the
     * batch ends.
     */
    private var deliveredRequests: List<MailSendRequest> = emptyList()
    private var currentAuthType: Int = AuthType.AuthTypeSASLLogin
    private val smtpServerResponse = StringBuilder()
    /**
     * Holds the publish flag of the running batch until finishSending turns it into
     * publishedBatch.
     */
    private var shouldPublishStatus = false
    /**
     * Generation counter compared in completeResult.
     */
    private var batchNumber = 0

    val status: StateFlow<MailSendStatus?> = mutableStatus.asStateFlow()

    /**
     * Besides stopping work, it drops the queued and delivered lists and advances batchNumber, so
     * a completion that arrives later from the cancelled batch still calls back but leaves the
     * status alone.
     */
    fun cancel() {
        apiSendJob?.cancel()
        apiSendJob = null
        sendOperation?.cancel()
        sendOperation = null
        pendingRequest = null
        pendingRequests = emptyList()
        deliveredRequests = emptyList()
        smtpSession = null
        shouldPublishStatus = false
        batchNumber++
        clearStatus()
    }

    fun clearStatus() {
        mutableStatus.value = null
    }

    fun publishFailure(message: String) {
        mutableStatus.value = MailSendStatus.Failure(message)
    }

    fun publishSuccess() {
        mutableStatus.value = MailSendStatus.Success
    }

    fun publishUploading() {
        mutableStatus.value = MailSendStatus.Uploading
    }

    /**
     * Wraps the single request in a one-element list; the Boolean has the same meaning as in the
     * list overload.
     */
    @Synchronized
    fun send(
        request: MailSendRequest,
        publishStatus: Boolean,
        onResult: (success: Boolean, message: String?) -> Unit
    ): Boolean = send(listOf(request), publishStatus, onResult)

    /**
     * Returns false and changes nothing while an earlier gateway job is active. Otherwise it sets
     * Sending, launches the job and returns true at once, and the outcome arrives only through
     * status and onAccepted. buildDraft is invoked only on failure paths, to produce the message
     * that is saved as a draft.
     */
    @Synchronized
    fun sendViaMailGate(
        request: WMailSmtpSendRequest,
        files: List<MultipartBody.Part>,
        buildDraft: suspend () -> MailSendRequest,
        existingDraftUid: Long?,
        existingDraftFolderPath: String?,
        existingLocalDraftId: String?,
        onAccepted: () -> Unit
    ): Boolean {
        val activeJob = apiSendJob
        if (activeJob?.isActive == true) {
            return false
        }
        mutableStatus.value = MailSendStatus.Sending
        apiSendJob = apiSendScope.launch {
            val finalStatus = when (
                val result = try {
                    BusinessComponent.smtpSendRepository.send(request, files)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ApiResult.Failure(-1099, e.message ?: "", e)
                }
            ) {
                is ApiResult.Success -> {
                    val body = result.data
                    val data = body.data
                    // Order matters: 243 is tested before the broader code > 1 branch, which would
                    // otherwise catch it. Codes above 1 try an online draft first, other values
                    // besides 1 go straight to a local draft, and only 1 reaches the recipient
                    // check.
                    when {
                        body.code == 243 -> {
                            val message = "邮箱存储空间已满或不足以保存本次邮件，请清理空间后重试"
                            saveLocalDraft(buildDraft, message, existingLocalDraftId)
                            MailSendStatus.Failure(message)
                        }
                        body.code > 1 -> {
                            // A positive draft uid from the response wins, and the folder is then
                            // passed as null so the session's drafts folder is used. Example: uid
                            // 57 replaces draft 57 there, while uid 0 or no draft falls back to
                            // existingDraftUid in existingDraftFolderPath.
                            val savedDraftUid = data?.draft?.uid?.takeIf { it > 0 }
                            saveOnlineDraftOrLocally(
                                draftUid = savedDraftUid?.toLong() ?: existingDraftUid,
                                draftFolderPath = if (savedDraftUid == null) existingDraftFolderPath else null,
                                existingLocalDraftId = existingLocalDraftId,
                                buildDraftForRetry = buildDraft
                            )
                            val message = body.message?.takeIf { it.isNotBlank() } ?: "发送失败，请稍后重试或检查收件人信息"
                            MailSendStatus.Failure(message)
                        }
                        body.code != 1 -> {
                            val message = "邮箱服务暂时不可用，请稍后重试"
                            saveLocalDraft(buildDraft, message, existingLocalDraftId)
                            MailSendStatus.Failure(message)
                        }
                        else -> {
                            // Example: three recipients all "accepted" gives Success, one of three
                            // gives PartialSuccess, and none, or an empty list, gives a failure
                            // with a draft saved.
                            val recipients = data?.recipients ?: emptyList()
                            val acceptedCount = recipients.count { it.status.equals("accepted", ignoreCase = true) }
                            if (recipients.isNotEmpty() && acceptedCount == recipients.size) {
                                // onAccepted runs on the main thread, and any exception it throws
                                // is only logged, so the published status is unchanged.
                                withContext(Dispatchers.Main.immediate) {
                                    runCatching {
                                        onAccepted()
                                    }.onFailure {
                                        MailDebugLogger.e(TAG, "发送成功后的草稿清理失败", it)
                                    }
                                }
                                MailSendStatus.Success
                            } else if (acceptedCount > 0) {
                                withContext(Dispatchers.Main.immediate) {
                                    runCatching {
                                        onAccepted()
                                    }.onFailure {
                                        MailDebugLogger.e(TAG, "部分发送成功后的草稿清理失败", it)
                                    }
                                }
                                MailSendStatus.PartialSuccess
                            } else {
                                val savedDraftUid = data?.draft?.uid?.takeIf { it > 0 }
                                saveOnlineDraftOrLocally(
                                    draftUid = savedDraftUid?.toLong() ?: existingDraftUid,
                                    draftFolderPath = if (savedDraftUid == null) existingDraftFolderPath else null,
                                    existingLocalDraftId = existingLocalDraftId,
                                    buildDraftForRetry = buildDraft
                                )
                                MailSendStatus.Failure("发送失败，请稍后重试或检查收件人信息")
                            }
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // Checked in order: -1002 first, then HTTP 404 or 503, then -1005; any other
                    // failure gets the same text as 404/503.
                    val message = when {
                        result.code == -1002 -> "请求超时，请稍后重试"
                        result.httpStatus == 404 ||
                            result.httpStatus == 503 -> "邮箱服务暂时不可用，请稍后重试"
                        result.code == -1005 -> "当前无网络，请检查网络后重试"
                        else -> "邮箱服务暂时不可用，请稍后重试"
                    }
                    saveLocalDraft(buildDraft, message, existingLocalDraftId)
                    MailSendStatus.Failure(message)
                }
            }
            // The status is written and the job cleared together on the main thread. If the job
            // was cancelled, this block does not run and cancel() has already reset both.
            withContext(Dispatchers.Main.immediate) {
                mutableStatus.value = finalStatus
                apiSendJob = null
            }
        }
        return true
    }

    /**
     * Returns false without touching state when the account is locked, an SMTP send is active, the
     * list is empty, any request is left with no valid recipient, or any provider lacks
     * credentials. One bad request rejects the whole batch. On true, onResult is called once for
     * the whole batch.
     */
    @Synchronized
    fun send(
        requests: List<MailSendRequest>,
        shouldPublishStatus: Boolean,
        onResult: (success: Boolean, message: String?) -> Unit
    ): Boolean {
        val sessionManager = MailSessionManager
        if (sessionManager.isAccountLocked() || sendOperation != null || requests.isEmpty()) {
            return false
        }
        val sanitizedRequests = requests.map { request ->
            request.copy(recipients = validRecipients(request.recipients))
        }
        // Example: two requests with 3 and 2 recipients, where one is blank and one is a
        // duplicate, log removed=2 (5 − 3).
        val originalRecipientCount = requests.sumOf { it.recipients.size }
        val validRecipientCount = sanitizedRequests.sumOf { it.recipients.size }
        val removedRecipientCount = originalRecipientCount - validRecipientCount
        if (removedRecipientCount > 0) {
            MailDebugLogger.w(TAG, "过滤无效 SMTP 收件人: removed=$removedRecipientCount")
        }
        if (sanitizedRequests.any { it.recipients.isEmpty() }) {
            return false
        }
        if (sanitizedRequests.any { !it.provider.isCredentialsConfigured }) {
            return false
        }
        // Batch state must be set before startSmtpSend, which reads pendingRequest and
        // currentAuthType.
        pendingRequests = sanitizedRequests
        deliveredRequests = emptyList()
        pendingRequest = pendingRequests.first()
        MailDebugLogger.i(
            TAG,
            "准备发送: requests=${sanitizedRequests.size}, recipients=${sanitizedRequests.sumOf { it.recipients.size }}, " +
                "dataBytes=${sanitizedRequests.sumOf { it.data.size }}, provider=${pendingRequest?.provider?.name}"
        )
        currentAuthType = initialAuthType(pendingRequest?.provider)
        this.shouldPublishStatus = shouldPublishStatus
        // The new generation makes status writes from any earlier batch's late completion no-ops.
        batchNumber++
        if (shouldPublishStatus) {
            mutableStatus.value = MailSendStatus.Sending
        }
        // Returns as soon as the asynchronous operation has started; the result comes through the
        // callbacks.
        startSmtpSend(onResult)
        return true
    }

    /**
     * Only a provider that reports OAuth gets XOAuth2; a null provider falls to SASL login.
     */
    private fun initialAuthType(provider: EmailProvider?): Int {
        return when {
            provider?.usesOAuthAuthentication == true -> AuthType.AuthTypeXOAuth2
            else -> AuthType.AuthTypeSASLLogin
        }
    }

    /**
     * Locking the builder keeps appends, clears and reads from interleaving. Example: with 32760
     * characters stored, only the first 8 of a 20-character chunk are kept.
     */
    private fun appendSmtpServerResponse(data: ByteArray) {
        if (data.isEmpty()) {
            return
        }
        synchronized(smtpServerResponse) {
            val remaining = MAX_SMTP_SERVER_RESPONSE_LENGTH - smtpServerResponse.length
            if (remaining > 0) {
                smtpServerResponse.append(data.toString(Charsets.UTF_8).take(remaining))
            }
        }
    }

    private fun clearSmtpServerResponse() {
        synchronized(smtpServerResponse) {
            smtpServerResponse.clear()
        }
    }

    private fun smtpServerResponse(): String {
        return synchronized(smtpServerResponse) {
            smtpServerResponse.toString()
        }
    }

    private fun completeResult(
        success: Boolean,
        message: String?,
        onComplete: (Boolean, String?) -> Unit,
        publishedBatch: Int?
    ) {
        // Status is written only when the batch's caller asked for it (publishedBatch is then its
        // number) and no newer batch or cancel has come since, so a late completion cannot
        // overwrite the status of the batch after it.
        if (publishedBatch == batchNumber) {
            mutableStatus.value = if (success) MailSendStatus.Success else MailSendStatus.Failure(message ?: "")
        }
        // The caller hears the result even when the status write was skipped.
        onComplete(success, message)
    }

    /**
     * After a success with more requests queued, it drops the head and sends the next one with the
     * same onComplete, so the caller is told once per batch. Otherwise it takes copies of the
     * lists, resets the batch state, and then saves before reporting. Example: with three requests
     * and a failure on the second, the first is appended to Sent and the second and third are
     * saved as drafts.
     */
    private fun finishSending(
        success: Boolean,
        message: String?,
        onComplete: (Boolean, String?) -> Unit,
        retryAfterFailure: Boolean = false
    ) {
        // Cleared before chaining so the next startSmtpSend, or a new send once the batch has
        // ended, sees the SMTP path as idle.
        sendOperation = null
        smtpSession = null
        if (success && pendingRequests.size > 1) {
            pendingRequests = pendingRequests.drop(1)
            pendingRequest = pendingRequests.first()
            currentAuthType = initialAuthType(pendingRequest?.provider)
            startSmtpSend(onComplete)
            return
        }
        // Includes the request that failed and every request not yet attempted.
        val failedRequests = pendingRequests
        val saveableRequests = deliveredRequests.filter { it.saveToSent }
        val saveableData = saveableRequests.map { it.data }
        // The Sent and draft saves below may outlast this batch: a new one can start meanwhile.
        val publishedBatch = batchNumber.takeIf { shouldPublishStatus }
        shouldPublishStatus = false
        pendingRequest = null
        pendingRequests = emptyList()
        deliveredRequests = emptyList()
        // Even when SMTP delivered everything, a failed Sent append makes the batch report
        // failure, after the delivered messages are saved as drafts marked failed.
        if (success) {
            saveSentMessages(saveableData) { sentCopySaved ->
                if (sentCopySaved) {
                    completeResult(true, null, onComplete, publishedBatch)
                } else {
                    saveFailedMailsAsDrafts(saveableRequests) { draftSaved ->
                        MailDebugLogger.w(TAG, "已投递邮件转存失败草稿: sentSaved=$sentCopySaved draftsSaved=$draftSaved")
                        completeResult(false, sendError(), onComplete, publishedBatch)
                    }
                }
            }
            return
        }
        // Delivered messages still get their Sent copy before the failed ones are handled.
        saveSentMessages(saveableData) { sentCopySaved ->
            if (retryAfterFailure) {
                runCatching {
                    failedRequests.forEach { request ->
                        FailedMailManager.saveLocally(
                            request = request,
                            errorMessage = message ?: ""
                        )
                    }
                }.onFailure {
                    MailDebugLogger.e(TAG, "本地保存发送失败邮件异常: ${it.javaClass.simpleName}", it)
                }
                completeResult(false, message, onComplete, publishedBatch)
            } else {
                saveFailedMailsAsDrafts(failedRequests) { draftsSaved ->
                    MailDebugLogger.w(
                        TAG,
                        "发送失败后的邮件保存完成: sentSaved=$sentCopySaved draftsSaved=$draftsSaved requestCount=${failedRequests.size}"
                    )
                    completeResult(false, message ?: "", onComplete, publishedBatch)
                }
            }
        }
    }

    private fun markAsSendFailed(data: ByteArray): ByteArray {
        return MailSendFailureHeader.update(
            data = data,
            failed = true
        )
    }

    /**
     * An empty list reports false. The session snapshot is taken now so the chain can stop if the
     * session changes.
     */
    private fun saveFailedMailsAsDrafts(
        requests: List<MailSendRequest>,
        onComplete: (success: Boolean) -> Unit = {}
    ) {
        if (requests.isEmpty()) {
            onComplete(false)
            return
        }
        saveDraftAt(requests, 0, onComplete, MailSessionManager.snapshot())
    }

    /**
     * If building the draft throws, nothing is saved. Otherwise the message is marked failed and
     * saved on the server, replacing a positive draftUid in the given folder or the session's
     * drafts folder. Success deletes the local draft named by existingLocalDraftId; failure saves
     * the already-built request locally.
     */
    private suspend fun saveOnlineDraftOrLocally(
        draftUid: Long?,
        draftFolderPath: String?,
        existingLocalDraftId: String?,
        buildDraftForRetry: suspend () -> MailSendRequest
    ) {
        val request = try {
            buildDraftForRetry()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MailDebugLogger.e(TAG, "失败草稿构建异常", e)
            return
        }
        val messageWithHeader = MailSendFailureHeader.update(request.data, failed = true)
        // Bridges the callback-based draft save; resumes with false when the save could not be started.
        val saved = withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine { continuation ->
                val scheduled = runCatching {
                    MailDraftManager.save(
                        data = messageWithHeader,
                        replaceDraftUid = draftUid?.takeIf { it > 0L },
                        replaceDraftFolderPath = draftFolderPath ?: MailSessionManager.instance.draftsFolderPath
                    ) { operationResult ->
                        if (continuation.isActive) {
                            continuation.resume(operationResult.success)
                        }
                    }
                }.getOrDefault(false)
                if (!scheduled && continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
        if (saved) {
            existingLocalDraftId?.let { FailedMailManager.deleteLocalDraft(it) }
            return
        }
        saveLocalDraft(
            { request },
            "发送失败，请稍后重试或检查收件人信息",
            existingLocalDraftId
        )
    }

    /**
     * Build and save failures are logged and swallowed so the gateway job still publishes its
     * status, while cancellation propagates.
     */
    private suspend fun saveLocalDraft(
        buildDraftForRetry: suspend () -> MailSendRequest,
        reason: String,
        existingLocalDraftId: String? = null
    ) {
        try {
            FailedMailManager.saveLocally(
                request = buildDraftForRetry(),
                errorMessage = reason,
                replaceId = existingLocalDraftId
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MailDebugLogger.e(TAG, "本地失败草稿保存异常", e)
        }
    }

    /**
     * Saves one request at a time in order, each next save started from the previous save's
     * callback, and success is the AND of all of them. Example: with three requests where the
     * second has empty data, the first and third are saved, the second is skipped, and onComplete
     * gets false.
     */
    private fun saveDraftAt(
        requests: List<MailSendRequest>,
        index: Int,
        onComplete: (success: Boolean) -> Unit,
        snapshot: MailSessionSnapshot,
        success: Boolean = true
    ) {
        // Checked at every step, so a chain started under one session stops with false once a
        // different session is current.
        if (!MailSessionManager.isCurrent(snapshot)) {
            onComplete(false)
            return
        }
        val request = requests.getOrNull(index)
        if (request == null) {
            onComplete(success)
            return
        }
        if (request.data.isEmpty()) {
            saveDraftAt(requests, index + 1, onComplete, snapshot, false)
            return
        }
        val updatedData = markAsSendFailed(request.data)
        val saved = MailDraftManager.save(
            data = updatedData
        ) { result ->
            saveDraftAt(requests, index + 1, onComplete, snapshot, success && result.success)
        }
        // The retry repeats every 500 ms on the main looper until a save starts or the session
        // check above fails.
        if (!saved) {
            // The draft save could not start yet; retry the same index shortly.
            Handler(Looper.getMainLooper()).postDelayed({ saveDraftAt(requests, index, onComplete, snapshot, success) }, 500)
        }
    }

    /**
     * An empty list counts as success, so a batch without saveToSent messages does not fall into
     * the draft fallback; a save that never starts reports false at once.
     */
    private fun saveSentMessages(messages: List<ByteArray>, onComplete: (Boolean) -> Unit) {
        if (messages.isEmpty()) {
            MailDebugLogger.i(TAG, "跳过发件箱追加: 没有需要保存的普通邮件")
            onComplete(true)
            return
        }
        MailDebugLogger.i(TAG, "开始追加已投递邮件到发件箱: count=${messages.size}")
        val scheduled = MailSentManager.saveAll(
            dataList = messages,
            onCompleted = { success ->
                MailDebugLogger.i(TAG, "发件箱追加结束: count=${messages.size}, saved=$success")
                onComplete(success)
            }
        )
        if (!scheduled) {
            MailDebugLogger.w(TAG, "发件箱追加未启动: count=${messages.size}")
            onComplete(false)
        }
    }

    private fun validRecipients(recipients: List<Address>): List<Address> {
        val validAddresses = recipients
            .filter { address ->
                val mailbox = address.mailbox()?.trim()
                mailbox?.isNotEmpty() == true && !mailbox.equals("null", ignoreCase = true)
            }
        val seenMailboxes = linkedSetOf<String>()
        return validAddresses.filter {
            seenMailboxes.add(it.mailbox().orEmpty().lowercase(Locale.ROOT))
        }
    }

    /**
     * Builds a fresh SMTPSession for each request from its provider. An OAuth provider sends
     * authorizationCode as the token with an empty password; otherwise it is sent as the password.
     * Both callbacks end in finishSending, and a failure reports the generic localized text, not
     * the library's exception.
     */
    private fun startSmtpSend(onComplete: (Boolean, String?) -> Unit) {
        val activeRequest = pendingRequest ?: return
        // Filtering again leaves the already filtered list from send unchanged.
        val finalRequest = activeRequest.copy(recipients = validRecipients(activeRequest.recipients))
        pendingRequest = finalRequest
        val provider = finalRequest.provider
        MailDebugLogger.i(
            TAG,
            "连接 SMTP: host=${provider.smtpHost}, port=${provider.smtpPort}, connectionType=${provider.smtpConnectionType}, " +
                "authType=$currentAuthType, oauth=${provider.usesOAuthAuthentication}, from=${finalRequest.from}, " +
                "recipients=${finalRequest.recipients}, " +
                "recipientCount=${finalRequest.recipients.size}, dataBytes=${finalRequest.data.size}"
        )
        // The transcript is reset for each request, so it never mixes two sends.
        clearSmtpServerResponse()
        val session = SMTPSession().apply {
            setHostname(provider.smtpHost)
            setPort(provider.smtpPort)
            setConnectionType(provider.smtpConnectionType)
            setAuthType(currentAuthType)
            setUsername(provider.emailAddress)
            if (provider.usesOAuthAuthentication) {
                setPassword("")
                setOAuth2Token(provider.authorizationCode)
            } else {
                setOAuth2Token("")
                setPassword(provider.authorizationCode)
            }
        }
        smtpSession = session
        val operation = session.sendMessageOperation(
            finalRequest.from,
            finalRequest.recipients,
            finalRequest.data
        )
        // A null operation is handled like a failed send, so the usual Sent and draft saving still
        // runs.
        if (operation == null) {
            MailDebugLogger.e(TAG, "创建 SMTP 发送操作失败: host=${provider.smtpHost}, port=${provider.smtpPort}")
            finishSending(false, sendError(), onComplete)
            return
        }
        sendOperation = operation
        operation.start(object : OperationCallback {
            override fun succeeded() {
                deliveredRequests = deliveredRequests + finalRequest
                finishSending(true, null, onComplete)
            }

            override fun failed(exception: MailException) {
                finishSending(false, sendError(), onComplete)
            }
        })
    }

    /**
     * Looks up the localized failure text by key, so every SMTP failure gets the same wording.
     */
    private fun sendError(): String = LanguageManager.text("mail.compose.send_status.failed")
}
