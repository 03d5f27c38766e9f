/*
 * Keeps mails that failed to send as local drafts in FailedMailStore, and later hands stored
 * failed mails of the current account to MailDraftManager.save. saveLocally and the
 * updateLocalDraft and deleteLocalDraft overloads read and write the store for the current
 * account, and each change bumps localDraftRevision so collectors can reload. A local draft is
 * addressed either by its string id or by the negative uid from syntheticUid. Migration walks
 * items one at a time through save callbacks, and migratingAccounts deduplicates it per namespace,
 * account and session generation.
 */
package com.android.steadywork.email.original.data.mailcore

import android.os.Handler
import android.os.Looper
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.FailedMail
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.presentation.viewmodel.MailSendRequest
import com.libmailcore.Address
import com.libmailcore.MessageParser
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object FailedMailManager {
    private const val MIGRATION_RETRY_MS = 500L
    /**
     * Holds the keys of walks in progress and is guarded by synchronizing on the set itself; a key
     * leaves only when its walk ends or its session stops being current.
     */
    private val migratingAccounts = mutableSetOf<String>()
    /**
     * Each local change adds one, so the StateFlow always gets a new distinct value and emits even
     * when draft contents look the same.
     */
    private val mutableLocalDraftRevision = MutableStateFlow(0L)
    val localDraftRevision: StateFlow<Long> = mutableLocalDraftRevision.asStateFlow()

    /**
     * The store is resolved on every access; migrateCurrentAccountToDrafts reads it once and
     * passes that instance down the whole walk.
     */
    private val store: FailedMailStore
        get() = FailedMailStore.getInstance(MyApplication.instance)

    fun saveLocally(request: MailSendRequest, errorMessage: String, replaceId: String? = null) {
        // If parsing fails, preview and header are null, so the address, subject and preview
        // fields come out empty while the raw MIME is still stored.
        val preview = runCatching { MessageParser.messageParserWithData(request.data) }.getOrNull()
        val header = preview?.header()
        val now = System.currentTimeMillis()
        // When replaceId matches a current-account draft, its id and creation time are kept and
        // the entry is updated in place; otherwise a new random id is created.
        val existing = replaceId?.let { findLocalDraft(it) }
        // Recipients come from the request's envelope and blank mailboxes are dropped. localOnly =
        // true keeps this item out of migrateCurrentAccountToDrafts, which skips localOnly
        // entries.
        val item = FailedMail(
            id = existing?.id ?: UUID.randomUUID().toString(),
            accountEmail = MailSessionManager.currentAccountEmail,
            fromAddress = request.from.mailbox().orEmpty(),
            recipients = request.recipients.mapNotNull { it.mailbox()?.takeIf { mailbox -> mailbox.isNotBlank() } },
            toRecipients = Address.RFC822StringForAddresses(header?.to().orEmpty()),
            ccRecipients = Address.RFC822StringForAddresses(header?.cc().orEmpty()),
            bccRecipients = Address.RFC822StringForAddresses(header?.bcc().orEmpty()),
            subject = header?.subject().orEmpty(),
            preview = MailBodyRenderer.renderPreviewText(preview),
            errorMessage = errorMessage,
            mime = request.data,
            createdAtMillis = existing?.createdAtMillis ?: now,
            updatedAtMillis = now,
            localOnly = true
        )
        if (existing == null) {
            store.saveLocal(item)
        } else {
            store.updateLocalDraft(item)
        }
        notifyLocalDraftsChanged()
    }

    fun migrateCurrentAccountToDrafts() {
        val account = MailSessionManager.currentAccountEmail.trim().lowercase()
        val session = MailSessionManager.snapshot()
        val key = "${MyApplication.ownerNamespace}:$account:${session.generation}"
        if (account.isBlank() || !synchronized(migratingAccounts) { migratingAccounts.add(key) }) return
        val mailStore = store
        val accountItems = mailStore.all().filter { item ->
            !item.localOnly && item.accountEmail.equals(account, ignoreCase = true)
        }
        migrateNext(accountItems, 0, key, mailStore, session)
    }

    // Moves failed mails one by one into the drafts folder; stops when the session changes.
    private fun migrateNext(
        items: List<FailedMail>,
        index: Int,
        key: String,
        mailStore: FailedMailStore,
        session: MailSessionSnapshot
    ) {
        // This is checked before every step, including delayed retries, so a walk begun for one
        // session stops and frees its key once that session is replaced.
        if (!MailSessionManager.isCurrent(session)) {
            synchronized(migratingAccounts) { migratingAccounts.remove(key) }
            return
        }
        val item = items.getOrNull(index) ?: run {
            synchronized(migratingAccounts) { migratingAccounts.remove(key) }
            return
        }
        // Items with no MIME bytes are deleted without upload, and the walk moves on in the same
        // call.
        if (item.mime.isEmpty()) {
            mailStore.delete(item.id)
            migrateNext(items, index + 1, key, mailStore, session)
            return
        }

        // The stored item is deleted only on success, but the walk advances either way, so an item
        // that failed to save stays in the store for a later run.
        val queued = MailDraftManager.save(
            data = MailSendFailureHeader.update(item.mime, true),
            onResult = { result ->
                if (result.success) mailStore.delete(item.id)
                migrateNext(items, index + 1, key, mailStore, session)
            }
        )
        // When save does not queue the item, the same index is retried on the main looper after
        // 500 ms, and the key stays reserved meanwhile.
        if (!queued) {
            Handler(Looper.getMainLooper()).postDelayed(
                { migrateNext(items, index, key, mailStore, session) },
                MIGRATION_RETRY_MS
            )
        }
    }

    // Maps a local draft id to a negative uid.
    fun syntheticUid(id: String): Long = -((id.hashCode().toLong() and 0x7fff_ffffL) + 1L)

    /**
     * Matches by recomputing syntheticUid for each current-account draft. The masked hash plus one
     * lies in 1..2^31, so uids run from -1 to -2147483648: a hashCode of 0 gives -1, and a
     * hashCode of -1 gives -2147483648.
     */
    fun findLocalDraft(uid: Long): FailedMail? = store
        .localDrafts(MailSessionManager.currentAccountEmail)
        .firstOrNull { syntheticUid(it.id) == uid }

    fun findLocalDraft(id: String): FailedMail? = store
        .localDrafts(MailSessionManager.currentAccountEmail)
        .firstOrNull { it.id == id }

    fun updateLocalDraft(uid: Long, data: ByteArray) {
        // Throws IllegalStateException when no current-account draft has this uid; the id overload
        // below does the same.
        val item = findLocalDraft(uid) ?: error("Local failed draft is unavailable")
        updateLocalDraft(item, data)
    }

    fun updateLocalDraft(id: String, data: ByteArray) {
        val item = findLocalDraft(id) ?: error("Local failed draft is unavailable")
        updateLocalDraft(item, data)
    }

    private fun updateLocalDraft(item: FailedMail, data: ByteArray) {
        // Unlike in saveLocally, parsing here is not wrapped, so malformed data throws before the
        // store is touched.
        val preview = MessageParser.messageParserWithData(data)
        val header = preview.header()
        // copy keeps id, accountEmail, errorMessage, createdAtMillis and localOnly. Recipients are
        // rebuilt from the new message's To, Cc and Bcc headers, not from an envelope.
        val updated = item.copy(
            fromAddress = header?.from()?.mailbox().orEmpty(),
            recipients = (header?.to().orEmpty() + header?.cc().orEmpty() + header?.bcc().orEmpty())
                .mapNotNull { it.mailbox()?.takeIf { mailbox -> mailbox.isNotBlank() } },
            toRecipients = Address.RFC822StringForAddresses(header?.to().orEmpty()),
            ccRecipients = Address.RFC822StringForAddresses(header?.cc().orEmpty()),
            bccRecipients = Address.RFC822StringForAddresses(header?.bcc().orEmpty()),
            subject = header?.subject().orEmpty(),
            preview = MailBodyRenderer.renderPreviewText(preview),
            mime = data,
            updatedAtMillis = System.currentTimeMillis()
        )
        store.updateLocalDraft(updated)
        notifyLocalDraftsChanged()
    }

    fun deleteLocalDraft(uid: Long) {
        // An unknown uid is ignored silently, unlike updateLocalDraft, which throws.
        val item = findLocalDraft(uid) ?: return
        deleteLocalDraft(item.id)
    }

    fun deleteLocalDraft(id: String) {
        // An id that is not among the current account's drafts leaves the store and the revision
        // unchanged.
        if (findLocalDraft(id) == null) return
        store.deleteLocalDraft(id)
        notifyLocalDraftsChanged()
    }

    private fun notifyLocalDraftsChanged() {
        mutableLocalDraftRevision.value = mutableLocalDraftRevision.value + 1L
    }
}
