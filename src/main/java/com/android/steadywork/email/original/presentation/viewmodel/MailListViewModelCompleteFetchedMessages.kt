/*
 * Finishes a mailbox fetch by looking up cached entries for the fetched and failed UIDs, repairing
 * headers with merged address names and decoded subjects, and saving the batch to the cache. It
 * then turns the messages into list rows that carry cached previews, attachment names and body
 * flags, while failed UIDs fall back to their cached rows. Putting rows into the visible list is a
 * loop: load the current rows on the main thread, merge on Dispatchers.Default, then commit on the
 * main thread. A refused commit starts the loop over. The generation number is passed to every
 * stage and log call.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.os.SystemClock
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.libmailcore.IMAPMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Caches fetched messages, builds their rows and commits them, retrying until the commit succeeds. */
internal suspend fun MailListViewModel.completeFetchedMessages(
    generation: Int,
    messages: List<IMAPMessage>,
    accountKey: String,
    folderPath: String,
    failedUids: List<Long>,
    append: Boolean,
    partialFailure: Boolean
) {
    val persistenceStart = SystemClock.elapsedRealtime()
    MailDebugLogger.mailboxStage(generation, "cache_save", "start", itemCount = messages.size)
    // Failed UIDs are looked up too, so their cached entries can stand in as rows later.
    val existingByUid = cacheStore.findByUids(accountKey, folderPath, messages.map(IMAPMessage::uid) + failedUids)
    messages.forEach { message ->
        MailBodyRenderer.mergeAddressNames(
            message.header(),
            existingByUid[message.uid()]?.toImapMessage()?.header()
        )
        // A decoded subject replaces the raw one only when it is non-blank and actually different.
        message.header()?.let { header ->
            MailDisplayTextResolver.decodeHeaderValue(header.subject() ?: "")
                .takeIf { it.isNotBlank() && it != header.subject() }
                ?.let { header.setSubject(it) }
        }
    }
    // Previews come only from the cache; an uncached message gets an empty preview.
    val previewByUid = messages.associate { message ->
        message.uid() to (
            existingByUid[message.uid()]?.let { MailListCacheLoader.cachedPreview(it) }
                ?: ""
            )
    }
    // Remote attachment metadata is read only when the header carries the marker checked here.
    val attachmentNamesByUid = messages.associate { message ->
        message.uid() to if (MailBodyRenderer.hasWMailAttachmentHeader(message.header())) {
            MailBodyRenderer.extractRemoteAttachmentMetadata(message.header())
        } else {
            emptyList()
        }
    }
    val contentByUid = messages.associate { message ->
        message.uid() to cachedRowContent(message, existingByUid[message.uid()])
    }
    cacheStore.saveBatch(accountKey, folderPath, messages, previewByUid, attachmentNamesByUid)
    MailDebugLogger.mailboxStage(
        generation, "cache_save", "success",
        durationMs = SystemClock.elapsedRealtime() - persistenceStart,
        itemCount = messages.size
    )

    val newRows = messages.map { message ->
        val cached = existingByUid[message.uid()]
        MailListRow(
            message = message.also { imapMessage ->
                val header = imapMessage.header()
                // A blank header subject falls back to the cached subject when one exists.
                if (header?.subject().isNullOrBlank() && !cached?.subject.isNullOrBlank()) {
                    header?.setSubject(cached?.subject)
                }
            },
            preview = previewByUid[message.uid()].orEmpty(),
            attachments = contentByUid[message.uid()]?.attachmentNames.orEmpty(),
            folderPath = folderPath,
            scheduledAtMillis = scheduledAtMillis(message, folderPath),
            hasBody = contentByUid[message.uid()]?.hasBody == true,
            attachmentsResolved = cached?.attachmentsResolved == true
        )
    }
    newRows.forEach { logMailListRow(it, "列表加载") }
    // Failed UIDs with no cached entry are dropped rather than producing empty rows.
    val failedCachedRows = failedUids.mapNotNull(existingByUid::get).map { MailListCacheLoader.toMailListRow(it) }

    // Rebuild from the current rows and retry until the commit is accepted; stop when there are no rows to merge into.
    while (true) {
        val sourceRows = withContext(Dispatchers.Main.immediate) {
            loadPreviousRows(generation, coroutineContext, folderPath, append)
        } ?: return
        // Merging runs on Dispatchers.Default, between the two main-thread steps.
        val mergedSourceRows = withContext(Dispatchers.Default) {
            mergeRows(newRows, failedCachedRows, sourceRows, coroutineContext)
        }
        // A false result means the commit was refused, so the loop reloads the current rows and
        // merges again.
        val committed = withContext(Dispatchers.Main.immediate) {
            commitRows(
                generation,
                coroutineContext,
                folderPath,
                append,
                sourceRows,
                messages,
                existingByUid,
                mergedSourceRows,
                partialFailure,
                newRows,
                failedUids,
                failedCachedRows
            )
        }
        if (committed) return
    }
}
