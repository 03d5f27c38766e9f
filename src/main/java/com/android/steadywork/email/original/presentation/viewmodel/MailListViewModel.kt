package com.android.steadywork.email.original.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.CachedMail
import com.android.steadywork.email.original.data.local.CachedMailFolder
import com.android.steadywork.email.original.data.local.FailedMail
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.IMAPFetchParsedContentOperation
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPOperation
import com.libmailcore.IMAPSearchExpression
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.MessageParser
import com.libmailcore.OperationCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Path of the "my folders" group entry in the folder list; it is no IMAP folder. */
const val MAIL_FOLDER_GROUP_PATH = "__my_folder_group__"

/** Path of the starred view, which lists the starred mail of every folder; it is no IMAP folder. */
const val STARRED_MAIL_FOLDER_PATH = "__starred_mail_folder__"

/**
 * The mail list of the active account: the folders, the rows of the folder shown (newest first, a
 * page at a time, the cache shown first), the starred view, the unread filter, the selection and the
 * batch actions on it. Every request carries [requestGeneration]; a callback of an older request drops
 * its result. In cached-only mode (the account can't reach its server) the rows come from the cache.
 */
class MailListViewModel(cachedOnly: Boolean = false) : BaseViewModel() {
    internal var cachedOnly: Boolean = cachedOnly
        private set

    internal val sessionManager = MailSessionManager
    internal var sessionSnapshot: MailSessionSnapshot = sessionManager.snapshot()
    internal val cacheStore = MailCacheStore.getInstance(MyApplication.instance)
    internal val actionOperations = MailListActionOperations()
    internal val loadOperations = MailListLoadOperations()
    internal val folderPresenter = MailListFolderPresenter(::decodeModifiedUtf7)
    private val folderCoordinator = MailListFolderCoordinator(sessionManager, actionOperations)
    internal val syncCoordinator = MailListSyncCoordinator(
        sessionManager = sessionManager,
        isMonitoringAllowed = { path, generation ->
            !this.cachedOnly && isSessionActive() && !isShowingStarredFolder &&
                generation == requestGeneration && path == currentFolderPath
        },
        onFolderChanged = { refreshMailbox(fromPullRefresh = false) },
        logTag = TAG,
        idleMaxTimeSeconds = 25 * 60L,
        retryDelayMillis = 30_000L,
        unsupportedIdlePollDelayMillis = 60_000L,
    )
    private val selectionCoordinator = MailListSelectionCoordinator(
        selectedKeys = { selectedMessageKeys },
        publishSelection = { keys ->
            selectedMessageKeys = keys
            publish()
        },
    )

    private val mutableUiState = MutableStateFlow(MailListUiState())
    val uiState: StateFlow<MailListUiState> = mutableUiState.asStateFlow()

    private val mutableNavigationRows = MutableStateFlow<List<MailListRow>>(emptyList())

    /** The rows shown, in their order, for the detail page's previous and next. */
    val navigationRows: StateFlow<List<MailListRow>> = mutableNavigationRows.asStateFlow()

    private val mutableEvents = Channel<MailListEvent>(Channel.BUFFERED)
    val events: Flow<MailListEvent> = mutableEvents.receiveAsFlow()

    // The folder shown and what it holds.
    internal var requestGeneration = 0
    internal var rows: List<MailListRow> = emptyList()
    internal val starredRows = mutableListOf<MailListRow>()
    internal var folders: List<MailFolderItem> = emptyList()
    internal var currentFolderPath = sessionManager.inboxFolderPath
    internal var currentFolderName = LanguageManager.text("mail.list.folder.inbox")
    internal var isShowingStarredFolder = false
    internal var isShowingInboxFolder = true
    internal var isShowingUnreadOnly = false
    internal var isMailboxLoading = false
    internal var isLoadingMore = false
    private var isRefreshing = false
    private var isLoadMoreFailed = false
    private var isMovingMessages = false
    private var expandMyFolders = false
    private var selectedMessageKeys: Set<MailKey> = emptySet()
    private var localDraftRows: List<MailListRow> = emptyList()
    private var loadedSessionGeneration: Long? = null

    // Paging over the folder's UIDs (newest first).
    internal var mailboxUids: IndexSet? = null
    private var mailboxUidList: List<Long> = emptyList()
    internal var totalMessageCount = 0
    internal var loadedUidCount = 0
    private var pendingPageCount = 0
    internal var shouldScrollToTopAfterRefresh = false
    internal var scrollToTopRevision = 0L
    internal var contentRevision = 0L
    internal var cacheTaskToken = 0L

    // Unread counts; a local read change bumps unreadRevision, so an older server count is not applied.
    internal var currentFolderUnreadUids: IndexSet? = null
    internal var currentFolderUnreadCount = 0
    internal var inboxUnreadCount = 0
    private var unreadRevision = 0L

    // The unread filter: the generation of the load it started, and what to restore when it fails.
    private var unreadFilterRequestGeneration: Int? = null
    internal var unreadFilterFailedGeneration: Int? = null
    internal var unreadFilterOriginalStarredRows: List<MailListRow>? = null

    // Starred view: the folders still to search.
    private val starredFolderQueue = ArrayDeque<String>()

    // Body previews, loaded one at a time.
    private val previewQueue = ArrayDeque<PreviewRequest>()
    internal var previewOperation: IMAPFetchParsedContentOperation? = null
    internal var previewJob: Job? = null
    internal val thirdPartyAttachmentResolutionKeys = mutableSetOf<String>()

    init {
        viewModelScope.launch {
            FailedMailManager.localDraftRevision.collect { revision ->
                if (isSessionActive() && isDraftFolder(currentFolderPath)) reloadLocalDraftRows(revision)
                ContentRevisionCollector(this@MailListViewModel).emit(revision)
            }
        }
    }

    // ---- Loading ----

    /** Opens the folder list and the current folder, unless this session's mailbox is already open. */
    fun loadMailboxIfNeeded() {
        if (!isSessionActive()) resetForSession()
        if (loadedSessionGeneration == sessionSnapshot.generation) return
        loadedSessionGeneration = sessionSnapshot.generation
        if (!cachedOnly) loadFolders()
        startMailboxLoad(showRefreshing = false)
    }

    /**
     * Loads the current folder again from its first page. [fromPullRefresh] false: a refresh the user
     * did not pull for (no spinner, the list keeps its place); [fullSync] also reloads the folder list.
     */
    fun refreshMailbox(fromPullRefresh: Boolean = true, fullSync: Boolean = false) {
        if (!isSessionActive()) {
            resetForSession()
            loadedSessionGeneration = sessionSnapshot.generation
        }
        if ((fullSync || folders.isEmpty()) && !cachedOnly) loadFolders()
        shouldScrollToTopAfterRefresh = fromPullRefresh
        startMailboxLoad(showRefreshing = fromPullRefresh)
    }

    /** The next page of the folder, while more remain on the server. */
    fun loadMoreMessages() {
        if (cachedOnly || isShowingStarredFolder || isMailboxLoading || isLoadingMore) return
        if (loadedUidCount >= totalMessageCount) return
        isLoadingMore = true
        isLoadMoreFailed = false
        publish()
        fetchNextPage(requestGeneration, append = true)
    }

    /** Shows [folder]; the group entry opens or closes the custom folders instead. */
    fun selectFolder(folder: MailFolderItem) {
        if (folder.path == MAIL_FOLDER_GROUP_PATH) {
            toggleCustomFolders()
            return
        }
        currentFolderPath = folder.path
        currentFolderName = folder.displayName
        isShowingStarredFolder = folder.path == STARRED_MAIL_FOLDER_PATH
        isShowingInboxFolder = folder.path == sessionManager.inboxFolderPath
        isShowingUnreadOnly = false
        unreadFilterRequestGeneration = null
        rows = emptyList()
        starredRows.clear()
        localDraftRows = emptyList()
        selectedMessageKeys = emptySet()
        currentFolderUnreadUids = null
        currentFolderUnreadCount = 0
        shouldScrollToTopAfterRefresh = true
        startMailboxLoad(showRefreshing = false)
    }

    fun toggleCustomFolders() {
        expandMyFolders = !expandMyFolders
        publish()
    }

    /** Cached-only mode shows the cache and asks the server nothing; leaving it loads the folder again. */
    fun setCachedOnly(cachedOnly: Boolean) {
        if (this.cachedOnly == cachedOnly) return
        this.cachedOnly = cachedOnly
        if (loadedSessionGeneration == null) return
        if (!cachedOnly) loadFolders()
        startMailboxLoad(showRefreshing = false)
    }

    /** The account was disabled: nothing more is asked of the server and the list stops loading. */
    fun onAccountDisabled() {
        requestGeneration++
        cancelLoading()
        actionOperations.cancelAll()
        isMailboxLoading = false
        isLoadingMore = false
        isRefreshing = false
        publish()
    }

    /** Only unread mail, or all mail again; the folder is loaded anew. */
    fun toggleUnreadFilter() {
        isShowingUnreadOnly = !isShowingUnreadOnly
        unreadFilterOriginalStarredRows = if (isShowingStarredFolder) starredRows.toList() else null
        unreadFilterFailedGeneration = null
        selectedMessageKeys = emptySet()
        shouldScrollToTopAfterRefresh = true
        startMailboxLoad(showRefreshing = false)
        unreadFilterRequestGeneration = requestGeneration
    }

    private fun startMailboxLoad(showRefreshing: Boolean) {
        requestGeneration++
        val generation = requestGeneration
        cancelLoading()
        isMailboxLoading = true
        isLoadingMore = false
        isLoadMoreFailed = false
        isRefreshing = showRefreshing
        publish()
        val accountKey = cacheAccountKey()
        if (isDraftFolder(currentFolderPath)) reloadLocalDraftRows(FailedMailManager.localDraftRevision.value)
        if (isShowingStarredFolder) {
            restoreStarredFromCache(generation, accountKey) {
                if (!cachedOnly) startStarredFolderSearch(generation)
            }
            return
        }
        restoreFromCache(generation, accountKey, force = cachedOnly) {
            if (!cachedOnly) startUidSearch(generation)
        }
    }

    private fun restoreFromCache(generation: Int, accountKey: String, force: Boolean, onCompleted: (() -> Unit)?) {
        val token = ++cacheTaskToken
        val requestedFolderPath = currentFolderPath
        val restoreFolders = folders.isEmpty()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                MailListCacheLoader(cacheStore).loadMailbox(accountKey, requestedFolderPath, restoreFolders) { path ->
                    path == sessionManager.inboxFolderPath || mailSystemFolderType(path, 0) == SystemFolderType.INBOX
                }
            }
            restoreCachedMailbox(
                this@MailListViewModel, token, generation, accountKey, requestedFolderPath, restoreFolders, result,
                force, onCompleted,
            )
        }
    }

    private fun restoreStarredFromCache(generation: Int, accountKey: String, onCompleted: () -> Unit) {
        val token = ++cacheTaskToken
        viewModelScope.launch {
            val cachedRows = withContext(Dispatchers.IO) {
                MailListCacheLoader(cacheStore).loadStarred(accountKey)
                    .filter { !isShowingUnreadOnly || isUnread(it) }
                    .sortedWith(mailTimeDescendingComparator())
            }
            restoreCachedStarredMessages(this@MailListViewModel, token, generation, accountKey, cachedRows, onCompleted)
        }
    }

    /** Refreshes the rows from the cache after a cache-only change (mark all read). */
    internal fun refreshMailboxFromCache() {
        currentFolderUnreadUids = null
        restoreFromCache(requestGeneration, cacheAccountKey(), force = true, onCompleted = null)
    }

    private fun startUidSearch(generation: Int) {
        if (generation != requestGeneration) return
        val folderPath = currentFolderPath
        val unreadOnly = isShowingUnreadOnly
        val expression = if (unreadOnly) IMAPSearchExpression.searchUnread() else IMAPSearchExpression.searchAll()
        val operation = sessionManager.mailListImapSession.searchOperation(folderPath, expression)
        loadOperations.mailboxSearchOperation = operation
        operation.start(
            MailboxUidSearchCallback(
                generation, this, sessionManager.activeProvider, operation, android.os.SystemClock.elapsedRealtime(),
                unreadOnly, folderPath, unreadRevision,
            ),
        )
        if (!unreadOnly) startUnreadCountSearch(generation, folderPath)
    }

    /** The folder's unread UIDs, for its unread count (the inbox's also for the inbox badge). */
    private fun startUnreadCountSearch(generation: Int, folderPath: String) {
        val revision = unreadRevision
        val operation = sessionManager.mailListImapSession.searchOperation(folderPath, IMAPSearchExpression.searchUnread())
        operation.start(object : OperationCallback {
            override fun succeeded() {
                if (generation != requestGeneration || folderPath != currentFolderPath || revision != unreadRevision) return
                applyUnreadUids(operation.uids() ?: IndexSet.indexSet())
                publish()
            }

            override fun failed(error: MailException?) = Unit
        })
    }

    internal fun applyUnreadUids(uids: IndexSet) {
        currentFolderUnreadUids = IndexSet.indexSet().also { it.addIndexSet(uids) }
        currentFolderUnreadCount = uids.count()
        if (isShowingInboxFolder) inboxUnreadCount = currentFolderUnreadCount
    }

    /** Stores the folder's UIDs (newest first) after the UID search, then loads the first page. */
    internal fun acceptMailboxUids(generation: Int, uids: IndexSet, unreadOnly: Boolean, revision: Long) {
        mailboxUidList = uids.toUidList().sortedDescending()
        totalMessageCount = mailboxUidList.size
        loadedUidCount = 0
        if (unreadOnly && revision == unreadRevision) applyUnreadUids(uids)
        startFolderMonitoring(generation)
        if (mailboxUidList.isEmpty()) {
            rows = emptyList()
            isMailboxLoading = false
            isRefreshing = false
            completeUnreadFilterRequest(generation)
            publish()
            return
        }
        fetchNextPage(generation, append = false)
    }

    private fun fetchNextPage(generation: Int, append: Boolean) {
        val pageUids = mailboxUidList.drop(loadedUidCount).take(PAGE_SIZE)
        if (pageUids.isEmpty()) {
            isLoadingMore = false
            publish()
            return
        }
        loadedUidCount += pageUids.size
        pendingPageCount = pageUids.size
        fetchHeaders(generation, currentFolderPath, pageUids, append)
    }

    /**
     * Fetches the headers of [uids] in batches; a batch the server can't parse is split in halves
     * until the single mail that fails (RetryParsedHeadersCallback), then the rows are committed.
     */
    private fun fetchHeaders(generation: Int, folderPath: String, uids: List<Long>, append: Boolean) {
        val messages = mutableListOf<IMAPMessage>()
        val failedUids = mutableListOf<Long>()
        val pending = ArrayDeque<Pair<Int, Int>>()
        var offset = 0
        while (offset < uids.size) {
            val count = minOf(HEADER_BATCH_SIZE, uids.size - offset)
            pending.addLast(offset to count)
            offset += count
        }
        val accountKey = cacheAccountKey()
        val next = Ref.ObjectRef<(() -> Unit)?>()
        next.element = next@{
            if (generation != requestGeneration) return@next
            val batch = pending.pollFirst()
            if (batch == null) {
                loadOperations.fetchOperation = null
                // The cache work runs off the main thread; the rows are committed back on it.
                viewModelScope.launch(Dispatchers.IO) {
                    completeFetchedMessages(
                        generation, messages, accountKey, folderPath, failedUids, append, failedUids.isNotEmpty(),
                    )
                }
                return@next
            }
            val (batchOffset, count) = batch
            val requested = IndexSet.indexSet()
            uids.subList(batchOffset, batchOffset + count).forEach(requested::addIndex)
            val operation = sessionManager.mailListImapSession.fetchMessagesByUIDOperation(folderPath, HEADER_REQUEST_KIND, requested)
            operation.setExtraHeaders(LIST_EXTRA_HEADERS)
            loadOperations.fetchOperation = operation
            operation.start(
                RetryParsedHeadersCallback(
                    generation, this, messages, operation, next, count, requested, failedUids, pending, batchOffset,
                ),
            )
        }
        next.element?.invoke()
    }

    /** A load failed: the spinners stop, an unread filter it started is undone, the error shows. */
    internal fun fail(error: MailException?, generation: Int) {
        if (generation != requestGeneration) return
        if (isLoadingMore) {
            isLoadingMore = false
            isLoadMoreFailed = true
            loadedUidCount = (loadedUidCount - pendingPageCount).coerceAtLeast(0)
        }
        isMailboxLoading = false
        isRefreshing = false
        if (unreadFilterRequestGeneration == generation) {
            rollbackUnreadFilterAfterLoadFailure(generation)
            return
        }
        publish(LanguageManager.text(if (error?.errorCode() == 1) "network_error" else "settings.load_failed"))
    }

    /** Fetches one mail that failed with its batch again, alone (15 s at most), and adds it to the rows. */
    internal fun recoverListMessage(generation: Int, folderPath: String, uid: Long) {
        val content = sessionManager.mailListImapSession.fetchMessageByUIDOperation(folderPath, uid)
        loadOperations.diagnosticOperations.add(content)
        val finished = Ref.BooleanRef()
        val flagsOperation = Ref.ObjectRef<com.libmailcore.IMAPFetchMessagesOperation?>()
        val onComplete: (IMAPMessage?) -> Unit = { recovered ->
            if (recovered != null && generation == requestGeneration && folderPath == currentFolderPath &&
                rows.none { it.folderPath == folderPath && it.message.uid() == uid }
            ) {
                rows = (rows + MailListRow(message = recovered, folderPath = folderPath))
                    .sortedWith(mailTimeDescendingComparator())
                publish()
            }
        }
        val timeout = viewModelScope.launch {
            recoverParsedMessageTimeout(finished, folderPath, uid, content, flagsOperation, this@MailListViewModel, onComplete)
        }
        content.start(object : OperationCallback {
            override fun succeeded() {
                loadOperations.diagnosticOperations.remove(content)
                if (finished.element || generation != requestGeneration) return
                val parsed = runCatching { MessageParser.messageParserWithData(content.data()) }.getOrNull()
                val message = IMAPMessage().apply {
                    setUid(uid)
                    parsed?.header()?.let(::setHeader)
                }
                val operation = sessionManager.mailListImapSession
                    .fetchMessagesByUIDOperation(folderPath, FLAGS_REQUEST_KIND, IndexSet.indexSetWithIndex(uid))
                flagsOperation.element = operation
                loadOperations.diagnosticHeaderOperations.add(operation)
                operation.start(
                    RecoverParsedMessageCallback(
                        this@MailListViewModel, operation, generation, folderPath, message, uid, finished, timeout, onComplete,
                    ),
                )
                viewModelScope.launch(Dispatchers.Default) {
                    DiagnoseHeaderWork(content, folderPath, uid, this@MailListViewModel).run()
                }
            }

            override fun failed(error: MailException?) {
                loadOperations.diagnosticOperations.remove(content)
                if (finished.element) return
                Log.w(TAG, "IMAP mail recovery failed: folder=$folderPath uid=$uid errorCode=${error?.errorCode()}")
                finish(finished, timeout, onComplete, null)
            }
        })
    }

    /** Logs the raw header lines of a mail MailCore could not parse (their names and sizes only). */
    internal fun diagnoseRawHeaderFormat(folderPath: String, uid: Long, data: ByteArray?) {
        val text = data?.let { String(it, Charsets.ISO_8859_1) }.orEmpty()
        val headerBlock = text.substringBefore("\r\n\r\n").substringBefore("\n\n")
        val names = headerBlock.lines().filter { it.isNotEmpty() && !it[0].isWhitespace() }
            .map { it.substringBefore(':') }
        Log.i(TAG, "IMAP raw header format: folder=$folderPath uid=$uid bytes=${data?.size ?: 0} headers=$names")
    }

    private fun startFolderMonitoring(generation: Int) {
        val folderPath = currentFolderPath
        val operation = sessionManager.mailListImapSession.folderInfoOperation(folderPath)
        loadOperations.folderInfoOperation = operation
        operation.start(FolderMonitoringCallback(generation, this, folderPath, operation))
    }

    // ---- Starred view ----

    private fun startStarredFolderSearch(generation: Int) {
        starredFolderQueue.clear()
        folders.filter { folder ->
            folder.flags and 4 == 0 && mailSystemFolderType(folder.path, folder.flags) != SystemFolderType.TRASH &&
                mailSystemFolderType(folder.path, folder.flags) != SystemFolderType.JUNK
        }.ifEmpty { listOf(MailFolderItem(sessionManager.inboxFolderPath, currentFolderName, 16)) }
            .forEach { starredFolderQueue.addLast(it.path) }
        starredRows.clear()
        loadNextStarredFolder(generation)
    }

    /** Searches the next folder's starred mail; after the last one the rows are shown. */
    internal fun loadNextStarredFolder(generation: Int) {
        if (generation != requestGeneration || !isShowingStarredFolder) return
        val folderPath = starredFolderQueue.pollFirst()
        if (folderPath == null) {
            val snapshot = starredRows.toList()
            viewModelScope.launch { applyStarredFolderRows(generation, snapshot) }
            return
        }
        val expression = if (isShowingUnreadOnly) {
            IMAPSearchExpression.searchAnd(IMAPSearchExpression.searchFlagged(), IMAPSearchExpression.searchUnread())
        } else {
            IMAPSearchExpression.searchFlagged()
        }
        val operation = sessionManager.mailListImapSession.searchOperation(folderPath, expression)
        loadOperations.mailboxSearchOperation = operation
        operation.start(StarredFolderSearchCallback(generation, this, operation, folderPath))
    }

    internal fun markUnreadFilterLoadFailed(generation: Int) {
        if (unreadFilterRequestGeneration == generation) unreadFilterFailedGeneration = generation
    }

    internal fun completeUnreadFilterRequest(generation: Int) {
        if (unreadFilterRequestGeneration == generation) {
            unreadFilterRequestGeneration = null
            unreadFilterOriginalStarredRows = null
        }
    }

    /** The unread filter's load failed: the filter goes back to what it was and the page is told. */
    internal fun rollbackUnreadFilterAfterLoadFailure(generation: Int) {
        if (unreadFilterRequestGeneration != generation) return
        unreadFilterRequestGeneration = null
        unreadFilterFailedGeneration = null
        unreadFilterOriginalStarredRows = null
        isShowingUnreadOnly = !isShowingUnreadOnly
        isMailboxLoading = false
        publish()
        mutableEvents.trySend(MailListEvent.UnreadFilterLoadFailed)
    }

    // ---- Previews ----

    /** Queues the body preview of each mail whose body the cache doesn't hold yet. */
    internal fun enqueuePreviewRequests(
        messages: List<IMAPMessage>,
        generation: Int,
        folderPath: String,
        cachedByUid: Map<Long, CachedMail>,
    ) {
        if (cachedOnly) return
        messages.filter { cachedByUid[it.uid()]?.isFullDetail != true }
            .forEach { previewQueue.addLast(PreviewRequest(it.uid(), generation, folderPath)) }
        loadNextPreview()
    }

    internal fun loadNextPreview() {
        if (previewOperation != null) return
        var request = previewQueue.pollFirst()
        while (request != null && request.generation != requestGeneration) request = previewQueue.pollFirst()
        if (request == null) return
        val operation = sessionManager.mailListImapSession.fetchParsedMessageByUIDOperation(request.folderPath, request.uid)
        previewOperation = operation
        operation.start(LoadNextPreviewCallback(request, this, operation))
    }

    /** Keeps the attachments a preview parsed where the detail page finds downloaded attachments. */
    internal fun persistCachedAttachments(
        folderPath: String,
        uid: Long,
        payloads: List<Pair<MailAttachmentMetadata, ByteArray>>,
    ) {
        val root = MyApplication.instance.getExternalFilesDir(null) ?: return
        payloads.forEach { (attachment, data) ->
            runCatching {
                val directory = File(
                    root,
                    attachmentStorageRelativePath(MyApplication.ownerNamespace, folderPath, uid, attachment.partId),
                )
                directory.mkdirs()
                File(directory, attachment.fileName.sanitizeAttachmentName()).writeBytes(data)
            }.onFailure { MailDebugLogger.e(TAG, "Attachment cache write failed: uid=$uid", it) }
        }
    }

    internal fun thirdPartyAttachmentResolutionKey(folderPath: String, uid: Long): String = "$folderPath:$uid"

    // ---- Rows ----

    /** What a row shows of the cache: attachment names (else those of the header's remote list) and whether a body is kept. */
    internal fun cachedRowContent(message: IMAPMessage, cached: CachedMail?): CachedRowContent {
        val attachmentNames = cached?.attachmentNames?.map(MailDisplayTextResolver::decodeFilename)
            ?.takeIf { it.isNotEmpty() }
            ?: MailBodyRenderer.extractRemoteAttachmentMetadata(message.header()).map(MailAttachmentMetadata::fileName)
        val hasBody = cached != null &&
            !MailBodyRenderer.isAttachmentSummaryBody(cached.htmlBody, cached.plainTextBody, cached.attachments) &&
            MailBodyRenderer.hasVisibleBody(cached.htmlBody, cached.plainTextBody)
        return CachedRowContent(attachmentNames, hasBody)
    }

    /** The time a scheduled mail goes out (its X-WMail-Scheduled-Date header), or null. */
    internal fun scheduledAtMillis(message: IMAPMessage, folderPath: String): Long? {
        val value = message.header()?.extraHeaderValueForName(SCHEDULED_DATE_HEADER)?.trim()
        if (value.isNullOrEmpty()) return null
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") }
                .parse(value)?.time
        }.getOrNull() ?: value.toLongOrNull()
    }

    internal fun logMailListRow(row: MailListRow, reason: String) {
        MailDebugLogger.d(TAG, "$reason: folder=${row.folderPath} uid=${row.message.uid()} flags=${row.message.flags()}")
    }

    /** Newest first: by date (a local draft by its last change), then by UID. */
    internal fun mailTimeDescendingComparator(): Comparator<MailListRow> =
        compareByDescending<MailListRow> { row ->
            row.localDraftUpdatedAtMillis
                ?: row.message.header()?.date()?.time
                ?: row.message.header()?.receivedDate()?.time
                ?: 0L
        }.thenByDescending { it.message.uid() }

    internal fun loadPreviousRows(
        generation: Int,
        context: kotlin.coroutines.CoroutineContext,
        folderPath: String,
        append: Boolean,
    ): List<MailListRow>? = PreviousRowsProvider(generation, this, folderPath, append)()

    internal fun mergeRows(
        newRows: List<MailListRow>,
        failedCachedRows: List<MailListRow>,
        sourceRows: List<MailListRow>,
        context: kotlin.coroutines.CoroutineContext,
    ): List<MailListRow> = MergedRowsBuilder(newRows, failedCachedRows, sourceRows, this)()

    internal fun commitRows(
        generation: Int,
        context: kotlin.coroutines.CoroutineContext,
        folderPath: String,
        append: Boolean,
        sourceRows: List<MailListRow>,
        messages: List<IMAPMessage>,
        existingByUid: Map<Long, CachedMail>,
        mergedRows: List<MailListRow>,
        partialFailure: Boolean,
        newRows: List<MailListRow>,
        failedUids: List<Long>,
        failedCachedRows: List<MailListRow>,
    ): Boolean {
        val committed = CommittedFetchedMessages(
            generation, this, folderPath, append, sourceRows, messages, existingByUid, mergedRows, partialFailure,
            newRows, failedUids, failedCachedRows,
        )()
        if (committed) isRefreshing = false
        return committed
    }

    private fun reloadLocalDraftRows(revision: Long) {
        val key = Triple(sessionSnapshot.accountEmail, currentFolderPath, revision)
        viewModelScope.launch {
            val drafts = withContext(Dispatchers.IO) { runCatching { loadLocalDraftRows(key) }.getOrDefault(emptyList()) }
            if (key.second != currentFolderPath || !isSessionActive()) return@launch
            localDraftRows = drafts
            publish()
        }
    }

    /** A local draft (a mail that could not be sent) as a row of [folderPath]; null when its MIME can't be read. */
    internal fun FailedMail.toLocalFailedDraftRow(folderPath: String): MailListRow? {
        val parser = runCatching { MessageParser.messageParserWithData(mime) }.getOrNull() ?: return null
        val message = IMAPMessage().apply {
            setUid(FailedMailManager.syntheticUid(id))
            // Seen and Draft: a local draft is never unread.
            setFlags(0x11)
            setOriginalFlags(0x11)
            parser.header()?.let(::setHeader)
            if (header()?.subject().isNullOrBlank()) header()?.setSubject(subject)
        }
        return MailListRow(
            message = message,
            preview = preview,
            folderPath = folderPath,
            hasBody = preview.isNotBlank(),
            attachmentsResolved = true,
            isLocalFailedDraft = true,
            localDraftId = id,
            localDraftUpdatedAtMillis = updatedAtMillis,
        )
    }

    // ---- Selection and opening ----

    fun selectMessage(row: MailListRow) {
        sessionManager.selectMessage(row.message, row.folderPath, fromStarredFolder = isShowingStarredFolder)
    }

    fun toggleMessageSelection(row: MailListRow) = selectionCoordinator.toggle(row)

    fun setAllMessagesSelected(messages: List<MailListRow>, selected: Boolean) =
        selectionCoordinator.setAllSelected(messages, selected)

    fun clearMessageSelection() = selectionCoordinator.clear()

    fun selectedRows(rows: List<MailListRow>): List<MailListRow> = selectionCoordinator.selectedRows(rows)

    // ---- Batch actions ----

    /**
     * Deletes [rows]: local drafts from the device; on the server, per folder, a move to the trash, or
     * (trash, junk, drafts, and mail flagged deleted or draft) a delete for good.
     */
    fun deleteMessages(rows: List<MailListRow>, onCompleted: (Boolean) -> Unit) {
        if (!isSessionActive() || rows.isEmpty()) {
            onCompleted(false)
            return
        }
        val localDrafts = rows.filter { it.isLocalFailedDraft }
        val serverRows = rows.filterNot { it.isLocalFailedDraft }
        viewModelScope.launch {
            DeleteMessagesWork(serverRows, { success ->
                if (success && localDrafts.isNotEmpty()) {
                    val deletedKeys = localDrafts.map(MailKey::from).toSet()
                    localDraftRows = localDraftRows.filterNot { MailKey.from(it) in deletedKeys }
                    removeRowsFromSelection(localDrafts)
                    publish()
                }
                onCompleted(success)
            }, localDrafts, this@MailListViewModel).run()
        }
    }

    internal fun deleteMessagesInFolders(
        groups: Iterator<Map.Entry<Pair<String, Boolean>, List<MailListRow>>>,
        onCompleted: (Boolean) -> Unit,
    ) {
        if (!isSessionActive()) return
        if (!groups.hasNext()) {
            onCompleted(true)
            return
        }
        val (key, groupRows) = groups.next()
        val (folderPath, permanentByFolder) = key
        val trashPath = sessionManager.trashFolderPath
        val permanent = permanentByFolder || trashPath == null
        val uids = groupRows.toIndexSet()
        val operation: IMAPOperation = if (permanent) {
            sessionManager.mailListImapSession.storeFlagsByUIDOperation(folderPath, uids, 0, 8, emptyList())
        } else {
            sessionManager.mailListImapSession.moveMessagesOperation(folderPath, uids, trashPath!!)
        }
        actionOperations.deleteOperation = operation
        operation.start(DeleteOperationCallback(permanent, this, folderPath, groupRows, groups, onCompleted))
    }

    /** One folder's mail is gone from the server: it leaves the rows, then the cache, then the next folder goes. */
    internal fun finishDeleteGroup(
        folderPath: String,
        rows: List<MailListRow>,
        groups: Iterator<Map.Entry<Pair<String, Boolean>, List<MailListRow>>>,
        onCompleted: (Boolean) -> Unit,
    ) {
        actionOperations.deleteOperation = null
        actionOperations.expungeOperation = null
        removeRows(rows)
        val accountKey = cacheAccountKey()
        viewModelScope.launch(Dispatchers.IO) {
            FinishDeleteGroupWork(folderPath, this@MailListViewModel, rows, accountKey, groups, onCompleted).run()
        }
    }

    internal fun publishDeleteFailure(error: MailException?) {
        mutableEvents.trySend(MailListEvent.DeleteError(MailDeleteFailureMessageKt.mailDeleteFailureMessage(error)))
    }

    /** Moves [rows] to [targetFolderPath]; starred mail moved to the junk or the trash loses its star first. */
    fun moveMessages(rows: List<MailListRow>, targetFolderPath: String, onCompleted: (Boolean) -> Unit) {
        val movable = rows.filter { !it.isLocalFailedDraft && it.folderPath != targetFolderPath }
        if (!isSessionActive() || targetFolderPath.isBlank() || movable.isEmpty()) {
            onCompleted(false)
            return
        }
        isMovingMessages = true
        publish()
        val done: (Boolean) -> Unit = { success ->
            isMovingMessages = false
            if (success) removeRowsFromSelection(movable)
            publish()
            onCompleted(success)
        }
        val groups = movable.groupBy { it.folderPath to targetFolderPath }
        val intoJunkOrTrash = targetFolderPath == sessionManager.junkFolderPath ||
            targetFolderPath == sessionManager.trashFolderPath
        val starred = movable.filter { (it.message.flags() or it.message.originalFlags()) and 4 != 0 }
        if (!intoJunkOrTrash || starred.isEmpty()) {
            moveMessagesInFolders(groups.iterator(), done)
            return
        }
        clearStarsBeforeMoveProcessNext(
            this,
            starred.groupBy { it.folderPath }.iterator(),
            { cleared -> if (cleared) moveMessagesInFolders(groups.iterator(), done) else done(false) },
            { error -> publish(error.message ?: LanguageManager.text("mail.detail.move_failed")) },
            cacheAccountKey(),
        )
    }

    /** Moves mail out of the junk folder, back to the folder it came from (else the inbox). */
    fun markSelectedMessagesNotJunk(rows: List<MailListRow>, onCompleted: (Boolean) -> Unit) {
        val junkPath = sessionManager.junkFolderPath
        val junkRows = rows.filter { !it.isLocalFailedDraft && it.folderPath == junkPath }
        if (!isSessionActive() || junkPath == null || junkRows.isEmpty()) {
            onCompleted(false)
            return
        }
        val accountKey = cacheAccountKey()
        isMovingMessages = true
        publish()
        viewModelScope.launch {
            val groups = withContext(Dispatchers.IO) {
                junkRows.groupBy { row ->
                    val origin = cacheStore.findJunkOrigin(accountKey, junkPath, row.message)
                        ?.takeIf { it.isNotBlank() && it != junkPath }
                    junkPath to (origin ?: sessionManager.inboxFolderPath)
                }
            }
            if (!isSessionActive()) {
                isMovingMessages = false
                publish()
                onCompleted(false)
                return@launch
            }
            moveMessagesInFolders(groups.iterator()) { success ->
                isMovingMessages = false
                if (success) removeRowsFromSelection(junkRows)
                publish()
                onCompleted(success)
            }
        }
    }

    internal fun moveMessagesInFolders(
        groups: Iterator<Map.Entry<Pair<String, String>, List<MailListRow>>>,
        onCompleted: (Boolean) -> Unit,
    ) {
        if (!groups.hasNext()) {
            onCompleted(true)
            return
        }
        val (key, groupRows) = groups.next()
        val (sourcePath, targetPath) = key
        val junkPath = sessionManager.junkFolderPath
        val operation = sessionManager.mailListImapSession.moveMessagesOperation(sourcePath, groupRows.toIndexSet(), targetPath)
        actionOperations.moveOperation = operation
        operation.start(
            MoveMessagesCallback(
                operation, this, groupRows, cacheAccountKey(), sourcePath, targetPath == junkPath, targetPath,
                sourcePath == junkPath, groups, onCompleted,
            ),
        )
    }

    /** Marks [rows] read or unread ([read]), or starred or not ([starred]), on the server and in the cache. */
    fun markSelectedMessages(
        rows: List<MailListRow>,
        read: Boolean? = null,
        starred: Boolean? = null,
        onCompleted: (Boolean) -> Unit = {},
    ) {
        val serverRows = rows.filterNot { it.isLocalFailedDraft }
        if (!isSessionActive() || serverRows.isEmpty() || (read == null && starred == null)) {
            onCompleted(false)
            return
        }
        val flag = if (read != null) 1 else 4
        val set = read ?: starred!!
        markNextFolder(serverRows.groupBy { it.folderPath }.iterator(), flag, set, onCompleted)
    }

    private fun markNextFolder(
        groups: Iterator<Map.Entry<String, List<MailListRow>>>,
        flag: Int,
        set: Boolean,
        onCompleted: (Boolean) -> Unit,
    ) {
        if (!groups.hasNext()) {
            onCompleted(true)
            return
        }
        val (folderPath, groupRows) = groups.next()
        val operation = sessionManager.mailListImapSession
            .storeFlagsByUIDOperation(folderPath, groupRows.toIndexSet(), if (set) 0 else 1, flag, emptyList())
        actionOperations.markOperation = operation
        val authRequestSnapshot = sessionManager.snapshot()
        operation.start(object : OperationCallback {
            override fun succeeded() {
                actionOperations.markOperation = null
                if (!isSessionActive()) return
                groupRows.forEach { row -> row.message.applyFlag(flag, set) }
                if (flag == 1) {
                    unreadRevision++
                    groupRows.forEach { row -> adjustUnread(row.folderPath, row.message.uid(), unread = !set) }
                } else if (!set && isShowingStarredFolder) {
                    removeRows(groupRows)
                }
                contentRevision++
                publish()
                val accountKey = cacheAccountKey()
                val uids = groupRows.map { it.message.uid() }
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        runCatching {
                            when {
                                flag == 4 -> cacheStore.updateStarredBatch(accountKey, folderPath, uids, set)
                                set -> cacheStore.markAsReadBatch(accountKey, folderPath, uids)
                                else -> cacheStore.markAsUnreadBatch(accountKey, folderPath, uids)
                            }
                        }.onFailure { MailDebugLogger.e(TAG, "Mail cache update failed", it) }
                    }
                    if (isSessionActive()) markNextFolder(groups, flag, set, onCompleted)
                }
            }

            override fun failed(error: MailException?) {
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                actionOperations.markOperation = null
                publish(error?.message ?: LanguageManager.text("mail.detail.mark_read_failed"))
                onCompleted(false)
            }
        })
    }

    /** Marks every unread mail of the current folder read, on the server (all of them) and in the cache. */
    fun markAllMessagesAsRead() {
        if (!isSessionActive() || isShowingStarredFolder) return
        val folderPath = currentFolderPath
        actionOperations.markAllReadSearchOperation?.cancel()
        val search = sessionManager.mailListImapSession.searchOperation(folderPath, IMAPSearchExpression.searchUnread())
        actionOperations.markAllReadSearchOperation = search
        val authRequestSnapshot = sessionManager.snapshot()
        search.start(object : OperationCallback {
            override fun succeeded() {
                actionOperations.markAllReadSearchOperation = null
                val uids = search.uids() ?: IndexSet.indexSet()
                if (!isSessionActive() || uids.count() == 0) return
                val store = sessionManager.mailListImapSession.storeFlagsByUIDOperation(folderPath, uids, 0, 1, emptyList())
                actionOperations.markAllReadOperation = store
                store.start(object : OperationCallback {
                    override fun succeeded() {
                        actionOperations.markAllReadOperation = null
                        if (!isSessionActive()) return
                        unreadRevision++
                        val readUids = uids.toUidList().toSet()
                        val currentRows = rows.filter { it.folderPath == folderPath && it.message.uid() in readUids }
                        currentRows.forEach { it.message.applyFlag(1, true) }
                        if (folderPath == currentFolderPath) applyUnreadUids(IndexSet.indexSet())
                        contentRevision++
                        publish()
                        val accountKey = cacheAccountKey()
                        val readRows = readUids.map { uid -> MailListRow(IMAPMessage().apply { setUid(uid) }, folderPath = folderPath) }
                        viewModelScope.launch(Dispatchers.IO) { markAllReadInCache(accountKey, folderPath, readRows) }
                    }

                    override fun failed(error: MailException?) {
                        MailAuthorizationErrors.report(error, authRequestSnapshot)
                        actionOperations.markAllReadOperation = null
                        publish(error?.message ?: LanguageManager.text("mail.detail.mark_read_failed"))
                    }
                })
            }

            override fun failed(error: MailException?) {
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                actionOperations.markAllReadSearchOperation = null
                publish(error?.message ?: LanguageManager.text("mail.detail.mark_read_failed"))
            }
        })
    }

    internal fun finishClear(onCompleted: (Boolean) -> Unit) {
        actionOperations.deleteOperation = null
        actionOperations.expungeOperation = null
        onCompleted(true)
        if (isSessionActive()) refreshMailbox(fromPullRefresh = false)
    }

    // ---- Changes made on the detail page ----

    fun removeDeletedMessage(uid: Long, folderPath: String) {
        val key = MailKey(folderPath, uid)
        val removed = rows.filter { MailKey.from(it) == key } + localDraftRows.filter { MailKey.from(it) == key }
        if (removed.isEmpty()) return
        localDraftRows = localDraftRows.filterNot { MailKey.from(it) == key }
        removeRows(removed)
    }

    fun updateReadMessage(uid: Long, read: Boolean, folderPath: String) {
        unreadRevision++
        adjustUnread(folderPath, uid, unread = !read)
        (rows + starredRows).filter { it.message.uid() == uid && it.folderPath == folderPath }
            .forEach { it.message.applyFlag(1, read) }
        contentRevision++
        publish()
    }

    fun updateStarredMessage(uid: Long, starred: Boolean, folderPath: String) {
        val matching = rows.filter { it.message.uid() == uid && it.folderPath == folderPath }
        matching.forEach { it.message.applyFlag(4, starred) }
        if (!starred && isShowingStarredFolder) {
            removeRows(matching)
            return
        }
        contentRevision++
        publish()
    }

    /** A read receipt came for the sent mail [messageId]: it gets the $MDNReceived keyword. */
    fun updateReadReceiptMessage(messageId: String) {
        val sentFolder = sessionManager.sentFolderPath ?: return
        val normalized = normalizeMessageId(messageId)
        if (normalized.isEmpty() || !isSessionActive()) return
        val search = sessionManager.mailListImapSession
            .searchOperation(sentFolder, IMAPSearchExpression.searchHeader("Message-ID", normalized))
        search.start(MdnSearchCallback(search, this, sentFolder, normalized, messageId))
    }

    internal fun normalizeMessageId(id: String): String = id.trim().removePrefix("<").removeSuffix(">").trim()

    // ---- State ----

    internal fun isSessionActive(): Boolean = sessionManager.isCurrent(sessionSnapshot)

    internal fun cacheAccountKey(): String =
        "${MyApplication.ownerNamespace}:${sessionSnapshot.accountEmail.trim().lowercase(Locale.ROOT)}"

    internal fun isUnread(row: MailListRow): Boolean =
        !row.isLocalFailedDraft && (row.message.flags() or row.message.originalFlags()) and 1 == 0

    internal fun isDraftFolder(path: String): Boolean =
        path == sessionManager.draftsFolderPath ||
            mailSystemFolderType(path, folders.firstOrNull { it.path == path }?.flags ?: 0) == SystemFolderType.DRAFTS

    internal fun trashFolderPath(folders: List<MailFolderItem>): String? =
        folders.firstOrNull { mailSystemFolderType(it.path, it.flags) == SystemFolderType.TRASH }?.path

    /** Publishes the screen state; [message] is the error line the list shows. */
    internal fun publish(message: String? = null) {
        val shownRows = if (!isShowingStarredFolder && localDraftRows.isNotEmpty() && isDraftFolder(currentFolderPath)) {
            (localDraftRows + rows).sortedWith(mailTimeDescendingComparator())
        } else {
            rows
        }
        mutableUiState.value = MailListUiState(
            rows = shownRows,
            selectedMessageKeys = selectedMessageKeys,
            contentRevision = contentRevision,
            scrollToTopRevision = scrollToTopRevision,
            folders = folderPresenter.displayFolders(folders, expandMyFolders),
            selectableFolders = folderPresenter.movableFolders(folders),
            currentFolderName = currentFolderName,
            currentFolderPath = if (isShowingStarredFolder) STARRED_MAIL_FOLDER_PATH else currentFolderPath,
            isRefreshing = isRefreshing && isMailboxLoading,
            isInitialLoading = isMailboxLoading && shownRows.isEmpty(),
            isLoadingMore = isLoadingMore,
            isLoadMoreFailed = isLoadMoreFailed,
            isMovingMessages = isMovingMessages,
            canLoadMore = !isShowingStarredFolder && !cachedOnly && loadedUidCount < totalMessageCount,
            isUnreadOnly = isShowingUnreadOnly,
            inboxUnreadCount = inboxUnreadCount,
            currentFolderUnreadCount = currentFolderUnreadCount,
            errorMessage = message,
            requiresConfiguration = !sessionSnapshot.provider.isCredentialsConfigured,
        )
        mutableNavigationRows.value = shownRows
    }

    private fun applyFolders(items: List<MailFolderItem>) {
        if (!isSessionActive()) return
        folders = items
        fun pathOf(type: SystemFolderType) = items.firstOrNull { mailSystemFolderType(it.path, it.flags) == type }?.path
        pathOf(SystemFolderType.INBOX)?.let { sessionManager.inboxFolderPath = it }
        sessionManager.draftsFolderPath = pathOf(SystemFolderType.DRAFTS)
        sessionManager.sentFolderPath = pathOf(SystemFolderType.SENT)
        sessionManager.trashFolderPath = trashFolderPath(items)
        sessionManager.junkFolderPath = pathOf(SystemFolderType.JUNK)
        sessionSnapshot = sessionManager.snapshot()
        isShowingInboxFolder = !isShowingStarredFolder && currentFolderPath == sessionManager.inboxFolderPath
        items.firstOrNull { it.path == currentFolderPath }?.let { currentFolderName = it.displayName }
        if (isDraftFolder(currentFolderPath)) reloadLocalDraftRows(FailedMailManager.localDraftRevision.value)
        publish()
        val accountKey = cacheAccountKey()
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { cacheStore.saveFolders(accountKey, items.map { CachedMailFolder(it.path, it.displayName, it.flags) }) }
        }
    }

    private fun loadFolders() {
        folderCoordinator.loadFolders(MailListFolderItemMapper(folderPresenter), ::applyFolders) { error ->
            MailDebugLogger.w(TAG, "Folder list failed: ${error?.message.orEmpty()}")
        }
    }

    private fun resetForSession() {
        requestGeneration++
        cancelLoading()
        actionOperations.cancelAll()
        isMovingMessages = false
        sessionSnapshot = sessionManager.snapshot()
        loadedSessionGeneration = null
        rows = emptyList()
        starredRows.clear()
        localDraftRows = emptyList()
        folders = emptyList()
        selectedMessageKeys = emptySet()
        currentFolderPath = sessionManager.inboxFolderPath
        currentFolderName = LanguageManager.text("mail.list.folder.inbox")
        isShowingStarredFolder = false
        isShowingInboxFolder = true
        isShowingUnreadOnly = false
        unreadFilterRequestGeneration = null
        mailboxUidList = emptyList()
        totalMessageCount = 0
        loadedUidCount = 0
        currentFolderUnreadUids = null
        currentFolderUnreadCount = 0
        inboxUnreadCount = 0
        thirdPartyAttachmentResolutionKeys.clear()
    }

    private fun cancelLoading() {
        loadOperations.cancelAll()
        syncCoordinator.stop()
        previewQueue.clear()
        previewOperation?.cancel()
        previewOperation = null
        previewJob?.cancel()
        previewJob = null
        starredFolderQueue.clear()
    }

    private fun removeRows(removed: List<MailListRow>) {
        if (removed.isEmpty()) return
        val keys = removed.map(MailKey::from).toSet()
        rows = rows.filterNot { MailKey.from(it) in keys }
        starredRows.removeAll { MailKey.from(it) in keys }
        removed.filter { isUnread(it) }.forEach { adjustUnread(it.folderPath, it.message.uid(), unread = false) }
        selectedMessageKeys = selectedMessageKeys - keys
        contentRevision++
        publish()
    }

    private fun removeRowsFromSelection(removed: List<MailListRow>) {
        selectedMessageKeys = selectedMessageKeys - removed.map(MailKey::from).toSet()
    }

    /** Keeps the current folder's unread UIDs and counts in step with a local read change. */
    private fun adjustUnread(folderPath: String, uid: Long, unread: Boolean) {
        if (folderPath != currentFolderPath || isShowingStarredFolder) return
        val uids = currentFolderUnreadUids ?: return
        if (unread) uids.addIndex(uid) else uids.removeIndex(uid)
        currentFolderUnreadCount = uids.count()
        if (isShowingInboxFolder) inboxUnreadCount = currentFolderUnreadCount
    }

    private fun IMAPMessage.applyFlag(flag: Int, set: Boolean) {
        val value = if (set) flags() or flag else flags() and flag.inv()
        setFlags(value)
        setOriginalFlags(if (set) originalFlags() or flag else originalFlags() and flag.inv())
    }

    private fun List<MailListRow>.toIndexSet(): IndexSet =
        IndexSet.indexSet().also { set -> forEach { set.addIndex(it.message.uid()) } }

    private fun decodeModifiedUtf7(value: String): String = decodeImapUtf7(value)

    override fun onCleared() {
        cancelLoading()
        actionOperations.cancelAll()
        super.onCleared()
    }

    internal companion object {
        const val TAG = "MailListViewModel"
        const val PAGE_SIZE = 20
        const val HEADER_BATCH_SIZE = 20

        /** Flags, headers, extra headers and size. */
        const val HEADER_REQUEST_KIND = 1539
        const val FLAGS_REQUEST_KIND = 1
        const val SCHEDULED_DATE_HEADER = "X-WMail-Scheduled-Date"
        val LIST_EXTRA_HEADERS = listOf(
            SCHEDULED_DATE_HEADER,
            "X-WMail-Attachments",
            "X-HZYT-Mail-SendFail",
            "Disposition-Notification-To",
            "Return-Receipt-To",
        )
    }
}

/** The UIDs of an index set, in ascending order. */
internal fun IndexSet.toUidList(): List<Long> =
    allRanges().orEmpty().flatMap { range -> (range.location..range.location + range.length).toList() }

/**
 * The folder's UID search came back: stale results (a newer request, another account or folder)
 * are dropped; otherwise the UIDs are kept and the first page loads.
 */
internal fun applyUidSearchResult(
    generation: Int,
    viewModel: MailListViewModel,
    provider: EmailProvider,
    folderPath: String,
    unreadOnly: Boolean,
    removedCacheCount: Int,
    unreadRevision: Long,
    mailboxUids: IndexSet,
) {
    if (generation != viewModel.requestGeneration || provider != viewModel.sessionManager.activeProvider ||
        folderPath != viewModel.currentFolderPath
    ) {
        return
    }
    if (removedCacheCount > 0) viewModel.contentRevision++
    viewModel.acceptMailboxUids(generation, mailboxUids, unreadOnly, unreadRevision)
}

/** Takes the stars off the next folder's mail before it moves; after the last folder, [onCompleted] goes on. */
internal fun clearStarsBeforeMoveProcessNext(
    viewModel: MailListViewModel,
    groups: Iterator<Map.Entry<String, List<MailListRow>>>,
    onCompleted: (Boolean) -> Unit,
    onFailure: (MailException) -> Unit,
    accountKey: String,
) {
    if (!groups.hasNext()) {
        onCompleted(true)
        return
    }
    val (folderPath, rows) = groups.next()
    val uids = IndexSet.indexSet().also { set -> rows.forEach { set.addIndex(it.message.uid()) } }
    val operation = viewModel.sessionManager.mailListImapSession.storeFlagsByUIDOperation(folderPath, uids, 1, 4, emptyList())
    viewModel.actionOperations.unstarBeforeMoveOperation = operation
    operation.start(ClearStarsBeforeMoveCallback(viewModel, operation, rows, accountKey, folderPath, groups, onCompleted, onFailure))
}

/** Ends a single-mail recovery once: the timeout is cancelled and [onComplete] gets the mail (or null). */
internal fun finish(
    finished: Ref.BooleanRef,
    timeout: Job,
    onComplete: (IMAPMessage?) -> Unit,
    message: IMAPMessage?,
) {
    if (finished.element) return
    finished.element = true
    timeout.cancel()
    onComplete(message)
}

/** Decodes IMAP's modified UTF-7 folder names (RFC 3501 5.1.3): "&ZeVnLIqe-" is "日本語"; plain text stays. */
internal fun decodeImapUtf7(value: String): String {
    if ('&' !in value) return value
    val out = StringBuilder()
    var index = 0
    while (index < value.length) {
        val char = value[index]
        if (char != '&') {
            out.append(char)
            index++
            continue
        }
        val end = value.indexOf('-', index + 1)
        if (end < 0) {
            out.append(value.substring(index))
            break
        }
        val encoded = value.substring(index + 1, end)
        if (encoded.isEmpty()) {
            out.append('&')
        } else {
            val bytes = runCatching {
                java.util.Base64.getDecoder().decode(encoded.replace(',', '/').let { it + "=".repeat((4 - it.length % 4) % 4) })
            }.getOrNull()
            if (bytes == null) out.append(value, index, end + 1) else out.append(String(bytes, Charsets.UTF_16BE))
        }
        index = end + 1
    }
    return out.toString()
}
