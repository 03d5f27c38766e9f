/*
 * Turns MailCore callback operations into suspending calls and converts between UID collections
 * and IndexSets.
 */
package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.data.local.EmailCachedFolderRecord
import com.android.steadywork.email.data.local.EmailMailboxSynchronizer
import com.android.steadywork.email.data.local.EmailMessageSyncResult
import com.android.steadywork.email.domain.EmailAccountRuntimeChannel
import com.android.steadywork.email.domain.EmailAccountRuntimeHandle
import com.android.steadywork.email.domain.EmailPageCursor
import com.libmailcore.IMAPOperation
import com.libmailcore.IMAPSession
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import com.libmailcore.Range
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> awaitMailboxOperation(
    start: (onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) -> Unit,
    cancel: () -> Unit,
    result: () -> T,
): T {
        // The lock keeps start and cancellation from overlapping. The completed flag lets only the
        // first of success, failure or cancellation take effect.
        return suspendCancellableCoroutine { continuation ->
            val lock = Any()
            val completed = AtomicBoolean(false)

            fun complete(block: () -> T) {
                if (completed.compareAndSet(false, true) && continuation.isActive) {
                    // result() runs only on success, so an exception it throws resumes the caller
                    // as a failure.
                    continuation.resumeWith(runCatching(block))
                }
            }

            continuation.invokeOnCancellation {
                synchronized(lock) {
                    completed.set(true)
                    runCatching { cancel() }
                }
            }

            synchronized(lock) {
                // If cancellation came first, start is never called. A synchronous throw from
                // start counts as failure.
                if (!continuation.isActive) {
                    return@suspendCancellableCoroutine
                }
                runCatching {
                    start({ complete(result) }) { error -> complete { throw error } }
                }.onFailure { error ->
                    complete { throw error }
                }
            }
        }
    }

private fun Collection<Long>.toIndexSet(): IndexSet {
        val indexSet = IndexSet.indexSet()
        forEach { uid -> indexSet.addIndex(uid) }
        return indexSet
    }

private fun IndexSet?.toUidSet(): Set<Long> {
        val indexSet = this ?: return emptySet()
        return buildSet {
            indexSet.allRanges().orEmpty().forEach { range ->
                for (offset in 0..range.length) {
                    add(range.location + offset)
                    if (offset == Long.MAX_VALUE) break
                }
            }
        }
    }

/**
 * Reads an account's folders and messages from its IMAP server through the account runtime's
 * MailCore sessions (folders on COMMAND, messages on MESSAGE_LIST) and maps them to cache records.
 * Messages are paged newest UID first; every refresh also reads the folder's complete UID set, so
 * messages deleted on the server can be dropped from the cache.
 */
class MailCoreEmailMailboxSynchronizer(
    private val runtime: EmailAccountRuntimeHandle,
    private val mapper: MailCoreEmailCacheMapper = MailCoreEmailCacheMapper(),
) : EmailMailboxSynchronizer {

    override suspend fun refreshFolders(accountKey: EmailAccountKey): List<EmailCachedFolderRecord> {
        val operation = session(accountKey, EmailAccountRuntimeChannel.COMMAND).fetchAllFoldersOperation()
        val folders = await(operation) { operation.folders().orEmpty() }
        return folders.mapNotNull { mapper.mapFolder(it) }
    }

    override suspend fun refreshMessages(
        accountKey: EmailAccountKey,
        folderPath: String,
        cursor: EmailPageCursor?,
        limit: Int,
    ): EmailMessageSyncResult {
        require(limit > 0) { "Page size must be positive" }
        val session = session(accountKey, EmailAccountRuntimeChannel.MESSAGE_LIST)
        val everything = IndexSet.indexSet().apply { addRange(Range(1, Long.MAX_VALUE)) }
        val listing = session.fetchMessagesByUIDOperation(folderPath, REQUEST_FLAGS, everything)
        val serverUids = await(listing) { listing.messages().orEmpty().map { it.uid() }.toSet() }
        val pageUids = serverUids.sortedDescending()
            .filter { cursor == null || it < cursor.uid }
            .take(limit)
        if (pageUids.isEmpty()) return EmailMessageSyncResult(emptyList(), serverUids)
        val fetch = session.fetchMessagesByUIDOperation(folderPath, REQUEST_SUMMARY, pageUids.toIndexSet())
        val messages = await(fetch) { fetch.messages().orEmpty() }
        return EmailMessageSyncResult(
            messages = mapper.mapMessages(accountKey, folderPath, messages.sortedByDescending { it.uid() }),
            completeServerUids = serverUids,
        )
    }

    private fun session(accountKey: EmailAccountKey, channel: EmailAccountRuntimeChannel): IMAPSession {
        require(accountKey == runtime.accountKey) { "Not this runtime's account" }
        return (checkNotNull(runtime.channel(channel)) { "Channel $channel unavailable" } as MailCoreImapChannelHandle).session
    }

    private suspend fun <T> await(operation: IMAPOperation, result: () -> T): T = awaitMailboxOperation(
        start = { onSuccess, onFailure ->
            operation.start(object : OperationCallback {
                override fun succeeded() = onSuccess()

                override fun failed(exception: MailException?) = onFailure(exception ?: IllegalStateException("IMAP operation failed"))
            })
        },
        cancel = { operation.cancel() },
        result = result,
    )

    private companion object {
        // MailCore request kinds: flags 1, headers 2, internal date 8, size 1024.
        const val REQUEST_FLAGS = 1
        const val REQUEST_SUMMARY = 1 or 2 or 8 or 1024
    }
}
