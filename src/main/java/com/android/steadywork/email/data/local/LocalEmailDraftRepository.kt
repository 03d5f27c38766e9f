/*
 * Persists email drafts per account through an EmailDraftStore, using optimistic concurrency in
 * which each save or delete must name the revision currently stored. Every public operation goes
 * through access, which moves to the IO dispatcher, takes the shared lock, checks cancellation,
 * closed state and account availability, then runs its work in one store transaction. Drafts are
 * saved as codec payloads plus separate account, id and timestamp columns, and every read checks
 * that the two agree.
 */
package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.domain.draft.EmailDraft
import com.android.steadywork.email.domain.draft.EmailDraftAttachmentRef
import com.android.steadywork.email.domain.draft.EmailDraftContent
import com.android.steadywork.email.domain.draft.EmailDraftRepository
import com.android.steadywork.email.domain.draft.EmailDraftRevisionConflictException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.io.Closeable

/** Account-scoped draft persistence with optimistic revision control. */
public class LocalEmailDraftRepository(
    private val store: EmailDraftStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val clock: () -> Long = System::currentTimeMillis,
    private val attachmentValidator: EmailDraftAttachmentValidator = { _, _ -> },
    private val ensureOpen: () -> Unit = {},
    private val lock: Any = DEFAULT_LOCK,
    private val onClose: () -> Unit = {},
    private val ensureAccountAvailable: (EmailAccountKey) -> Unit = {},
) : EmailDraftRepository, Closeable {
    private val codec = EmailDraftPayloadCodec()
    // Read and written only while holding lock, so close and access see a consistent value.
    private var closed = false

    // Newest first by update time, with ties ordered by draft id so the order is stable.
    override suspend fun list(key: EmailAccountKey): List<EmailDraft> = access(key) { tx ->
        loadAll(tx, key).sortedWith(compareByDescending<EmailDraft> { it.updatedAtMillis }.thenBy { it.draftId })
    }

    override suspend fun load(
        key: EmailAccountKey,
        localDraftId: String,
    ): EmailDraft? = access(key) { tx ->
        requireKey(key, localDraftId)
        tx.read(key, localDraftId)?.decodeRow(key, localDraftId)
    }

    override suspend fun save(
        key: EmailAccountKey,
        localDraftId: String,
        content: EmailDraftContent,
        expectedRevision: Long,
    ): EmailDraft = access(key) { tx ->
        requireKey(key, localDraftId)
        // Revision 0 stands for a draft that does not exist, so creating a draft requires
        // expecting 0 and stores revision 1.
        require(expectedRevision >= 0L) { "Negative expected revision" }
        val previous = tx.read(key, localDraftId)?.decodeRow(key, localDraftId)
        checkRevision(expectedRevision, previous?.revision ?: 0L)
        // This runs after checkRevision, so expectedRevision equals the stored revision, and the
        // check stops the increment below from overflowing.
        check(expectedRevision < Long.MAX_VALUE) { "Draft revision exhausted" }
        val now = clock()
        require(now >= 0L) { "Negative clock value" }
        // updatedAtMillis never moves backwards: with a stored value of 5000 and a clock reading
        // of 4000, the result stays 5000.
        val candidate = EmailDraft(
            accountKey = key,
            draftId = localDraftId,
            content = content,
            revision = expectedRevision + 1L,
            createdAtMillis = previous?.createdAtMillis ?: now,
            updatedAtMillis = maxOf(now, previous?.updatedAtMillis ?: now),
        )
        val payload = codec.encode(candidate)
        // The encoded payload is decoded again, and that form is returned and stored, so the
        // record's timestamp columns match what decodeRow will later decode.
        val canonical = codec.decode(payload)
        canonical.content.attachments.forEach { attachmentValidator.validate(key, it) }
        // Checked again because validating attachments may take time before the write.
        ensureOpen()
        tx.upsert(EmailDraftRecord(key, localDraftId, payload, canonical.createdAtMillis, canonical.updatedAtMillis))
        canonical
    }

    override suspend fun delete(
        key: EmailAccountKey,
        localDraftId: String,
        expectedRevision: Long,
    ): Boolean = access(key) { tx ->
        requireKey(key, localDraftId)
        require(expectedRevision >= 0L) { "Negative expected revision" }
        val current = tx.read(key, localDraftId)?.decodeRow(key, localDraftId)
        // If the draft is missing, an expected revision of 0 returns false below, while any other
        // value throws a conflict.
        checkRevision(expectedRevision, current?.revision ?: 0L)
        if (current == null) {
            false
        } else {
            tx.delete(key, localDraftId)
            true
        }
    }

    override suspend fun referencedAssetIds(key: EmailAccountKey): Set<String> = access(key) { tx ->
        loadAll(tx, key).flatMapTo(linkedSetOf()) { it.content.attachments.map(EmailDraftAttachmentRef::assetId) }
    }

    override suspend fun clearAccount(key: EmailAccountKey) {
        // loadAll decodes and checks every row first, so one bad row stops the whole clear.
        access(key) { tx -> loadAll(tx, key).forEach { tx.delete(key, it.draftId) } }
    }

    override fun close() {
        synchronized(lock) {
            if (!closed) {
                closed = true
                // The closed flag makes onClose run at most once, however often close is called.
                onClose()
            }
        }
    }

    // Runs the block inside a store transaction while holding the lock, checking for cancellation around it.
    private suspend fun <T> access(
        key: EmailAccountKey,
        block: (EmailDraftTransaction) -> T,
    ): T =
        withContext(ioDispatcher) {
            currentCoroutineContext().let { context ->
                synchronized(lock) {
                    // The cancellation check happens after the lock is acquired, so a coroutine
                    // cancelled while waiting for the lock does no store work.
                    context.ensureActive()
                    check(!closed) { "Draft repository is closed" }
                    require(key.value.isNotBlank()) { "Blank account key" }
                    ensureOpen()
                    ensureAccountAvailable(key)
                    store.transaction { tx ->
                        ensureOpen()
                        // If the coroutine is cancelled while the block runs, the exception is
                        // raised inside the store transaction, not after it returns.
                        block(tx).also { context.ensureActive() }
                    }
                }
            }
        }

    private fun requireKey(
        key: EmailAccountKey,
        localDraftId: String,
    ) {
        require(key.value.isNotBlank()) { "Blank account key" }
        require(localDraftId.isNotBlank()) { "Blank draft id" }
    }

    private fun checkRevision(
        expected: Long,
        actual: Long,
    ) {
        if (expected != actual) {
            throw EmailDraftRevisionConflictException(expected, actual)
        }
    }

    private fun loadAll(
        tx: EmailDraftTransaction,
        key: EmailAccountKey,
    ): List<EmailDraft> =
        tx.list(key).map { it.decodeRow(key, it.draftId) }.also {
            // The store should hold one row per draft id, and a repeated id fails the whole
            // listing.
            if (it.map { draft -> draft.draftId }.toSet().size != it.size) {
                throw EmailDraftPayloadException("Duplicate draft keys in store")
            }
        }

    private fun EmailDraftRecord.decodeRow(
        key: EmailAccountKey,
        expectedDraftId: String,
    ): EmailDraft {
        val draft = codec.decode(payloadJson)
        // The row's key columns and timestamp columns must equal the decoded payload, so a row
        // whose columns disagree with its payload is rejected.
        if (!(
                accountKey == key &&
                    this.draftId == expectedDraftId &&
                    draft.accountKey == key &&
                    draft.draftId == expectedDraftId &&
                    draft.createdAtMillis == createdAtMillis &&
                    draft.updatedAtMillis == updatedAtMillis
                )
        ) {
            throw EmailDraftPayloadException("Draft row/payload identity or timestamp mismatch")
        }
        return draft
    }

    companion object {
        /**
         * Shared by every instance built without its own lock, so such repositories run their
         * operations one at a time, even across instances.
         */
        val DEFAULT_LOCK: Any = Any()
    }
}
