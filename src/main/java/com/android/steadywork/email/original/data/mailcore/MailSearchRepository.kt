/*
 * Search first checks the snapshot, reads the cache on the IO dispatcher and hands those rows to
 * onRows, then searches the server's folders one at a time, writing each folder's hits into the
 * shared MailCacheStore under accountKey and handing onRows the merged rows again. Every server
 * step runs on the snapshot's IMAP session through await, so cancelling the coroutine cancels the
 * running operation.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.mailgate.WMailCorrespondenceRepository
import com.android.steadywork.email.original.data.local.CachedMail
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.presentation.viewmodel.MailKey
import com.android.steadywork.email.original.presentation.viewmodel.MailListCacheLoader
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchConditions
import com.libmailcore.IMAPFolder
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPSearchExpression
import com.libmailcore.IndexSet
import com.libmailcore.Operation
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Searches the mail of one session's account: first the cache (shown at once), then each folder on
 * the server, whose hits are cached and merged in as they arrive. A keyword matches subject, sender,
 * recipients or body; a participant is a sender or recipient; unread-only keeps unread mail.
 */
class MailSearchRepository(
    private val snapshot: MailSessionSnapshot,
    private val cacheStore: MailCacheStore,
    private val correspondenceRepository: WMailCorrespondenceRepository?,
) {
    private val accountKey = "${MyApplication.ownerNamespace}:${snapshot.accountEmail.trim().lowercase(Locale.ROOT)}"
    private val toRow = CachedMailRowMapper()

    suspend fun search(
        conditions: MailSearchConditions,
        onRows: suspend (List<MailListRow>) -> Unit,
    ): List<MailListRow> {
        // The session is checked once, before any work; later folder steps run on the snapshot
        // without checking again.
        checkSearchAllowed()
        val localRows = withContext(Dispatchers.IO) { localRows(conditions) }
        // Cached hits reach onRows before any server round trip.
        deliverMergedRows(localRows, emptyList(), onRows)
        val remoteRows = mutableListOf<MailListRow>()
        // Folders are searched one after another; after each one, onRows gets the merge of the
        // cached rows with every server row gathered so far.
        for (folderPath in searchFolders()) {
            remoteRows += remoteRows(folderPath, conditions)
            deliverMergedRows(localRows, remoteRows, onRows)
        }
        return mergeRows(localRows, remoteRows)
    }

    /** Throws when the search's account is no longer the active one, or it is locked. */
    internal fun checkSearchAllowed() {
        check(MailSessionManager.isCurrent(snapshot)) { "The search's mail session has ended" }
        check(!MailSessionManager.isAccountLocked()) { "The mail account is locked" }
    }

    /**
     * One row per mail (folder and UID): the server's row, with the cached preview and attachments
     * when it has none; newest first.
     */
    internal fun mergeRows(localRows: List<MailListRow>, remoteRows: List<MailListRow>): List<MailListRow> {
        val localByKey = localRows.associateBy(MailKey::from)
        val merged = remoteRows.map { remote ->
            val local = localByKey[MailKey.from(remote)]
            // The server row is kept unless its preview is blank and the cache has the same mail;
            // e.g. a server row with preview "" and a cached row with "Hi" give the server row
            // carrying "Hi" and the cached attachments.
            if (local == null || remote.preview.isNotBlank()) {
                remote
            } else {
                remote.copy(
                    preview = local.preview,
                    attachments = local.attachments,
                    hasBody = local.hasBody,
                    attachmentsResolved = local.attachmentsResolved,
                )
            }
        }
        val remoteKeys = merged.map(MailKey::from).toSet()
        // Cached rows the server did not return are kept, so mail found only locally still shows.
        return (merged + localRows.filterNot { MailKey.from(it) in remoteKeys })
            .sortedWith(
                compareByDescending<MailListRow> {
                    // Sort by the Date header, else the received date, else 0, so undated mail
                    // goes last; equal times put the higher UID first.
                    it.message.header()?.date()?.time ?: it.message.header()?.receivedDate()?.time ?: 0L
                }.thenByDescending { it.message.uid() },
            )
    }

    private fun localRows(conditions: MailSearchConditions): List<MailListRow> {
        // With a participant, the cache's conversation search runs and the keyword, if any, is
        // applied afterwards through matches; without one, the cache searches by keyword alone.
        val found = if (conditions.participantEmail.isNotBlank()) {
            cacheStore.searchConversationAllFolders(accountKey, snapshot.accountEmail, conditions.participantEmail)
                .filter { conditions.query.isBlank() || it.matches(conditions.query) }
        } else {
            cacheStore.searchAllFolders(accountKey, conditions.query)
        }
        // Unread-only keeps mail whose flags have the SEEN bit clear.
        return found.filter { !conditions.unreadOnly || it.flags and SEEN == 0 }.map(toRow)
    }

    /**
     * A cached mail matches when any of these fields contains the query, ignoring case.
     */
    private fun CachedMail.matches(query: String): Boolean =
        listOf(subject, senderName, senderMailbox, toRecipients, ccRecipients, preview, plainTextBody)
            .any { it.contains(query, ignoreCase = true) }

    /** The folders to search: the cached folder list, else the server's; never the unselectable ones. */
    private suspend fun searchFolders(): List<String> {
        val cached = withContext(Dispatchers.IO) { cacheStore.allFolders(accountKey) }
            .filter { it.flags and NO_SELECT == 0 }
            .map { it.path }
        // The server is asked for folders only when no selectable folder is cached.
        if (cached.isNotEmpty()) return cached
        val operation = snapshot.imapSession.fetchAllFoldersOperation()
        val folders = await(operation) { operation.folders().orEmpty() }
        return folders.filter { it.flags() and NO_SELECT == 0 }.mapNotNull(IMAPFolder::path)
    }

    private suspend fun remoteRows(folderPath: String, conditions: MailSearchConditions): List<MailListRow> {
        val search = snapshot.imapSession.searchOperation(folderPath, expression(conditions))
        val uids = await(search) { search.uids() ?: IndexSet.indexSet() }
        // With no UIDs, no fetch is started.
        if (uids.count() == 0) return emptyList()
        val fetch = snapshot.imapSession.fetchMessagesByUIDOperation(folderPath, HEADER_REQUEST_KIND, uids)
        val messages = await(fetch) { fetch.messages().orEmpty() }
        return withContext(Dispatchers.IO) {
            val cachedByUid = cacheStore.findByUids(accountKey, folderPath, messages.map(IMAPMessage::uid))
            // A preview already cached for a UID is saved back with the fetched headers; uncached
            // mail gets an empty preview, which mergeRows may later fill from a local row.
            val previews = messages.associate { message ->
                message.uid() to cachedByUid[message.uid()]?.let(MailListCacheLoader::cachedPreview).orEmpty()
            }
            cacheStore.saveBatch(accountKey, folderPath, messages, previews)
            messages.map { message ->
                val cached = cachedByUid[message.uid()]
                MailListRow(
                    message = message,
                    preview = previews[message.uid()].orEmpty(),
                    attachments = cached?.attachmentNames.orEmpty(),
                    folderPath = folderPath,
                    attachmentsResolved = cached?.attachmentsResolved == true,
                )
            }
        }
    }

    private fun expression(conditions: MailSearchConditions): IMAPSearchExpression {
        // Each set condition adds one term, whose fields are ORed; the terms are then ANDed.
        // reduce needs at least one term, so a blank query, a blank participant and unreadOnly
        // false together make it throw.
        val terms = buildList {
            conditions.query.takeIf { it.isNotBlank() }?.let { query ->
                add(
                    listOf(
                        IMAPSearchExpression.searchSubject(query),
                        IMAPSearchExpression.searchFrom(query),
                        IMAPSearchExpression.searchTo(query),
                        IMAPSearchExpression.searchCc(query),
                        IMAPSearchExpression.searchContent(query),
                    ).reduce(IMAPSearchExpression::searchOr),
                )
            }
            conditions.participantEmail.takeIf { it.isNotBlank() }?.let { participant ->
                add(
                    listOf(
                        IMAPSearchExpression.searchFrom(participant),
                        IMAPSearchExpression.searchTo(participant),
                        IMAPSearchExpression.searchCc(participant),
                    ).reduce(IMAPSearchExpression::searchOr),
                )
            }
            if (conditions.unreadOnly) add(IMAPSearchExpression.searchUnread())
        }
        return terms.reduce(IMAPSearchExpression::searchAnd)
    }

    /**
     * Starts the operation and suspends; the coroutine resumes through the continuation handed to
     * AwaitCallback, and result reads the value from the finished operation.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T : Any> await(operation: Operation, result: () -> T): T =
        suspendCancellableCoroutine<Any> { continuation ->
            continuation.invokeOnCancellation { operation.cancel() }
            operation.start(AwaitCallback(continuation, this, result))
        } as T

    private companion object {
        /**
         * Flag bits tested with "and": a mail counts as unread when SEEN is clear, and a folder is
         * searched when NO_SELECT is clear.
         */
        const val SEEN = 1
        const val NO_SELECT = 4

        /** Flags, headers, extra headers and size, as the mail list fetches them. */
        const val HEADER_REQUEST_KIND = 1539
    }
}
