/*
 * Turns an EmailDraft into a versioned Gson Payload and reads it back. decode funnels every
 * failure into EmailDraftPayloadException, so callers catch a single type. When a payload is read,
 * null lists and null text become empty, while a missing version, content, account, id, revision
 * or timestamp refuses the whole payload.
 */
package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.domain.draft.EmailDraft
import com.android.steadywork.email.domain.draft.EmailDraftAttachmentRef
import com.android.steadywork.email.domain.draft.EmailDraftContent
import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Turns a draft into the JSON kept in email_drafts.payload_json and back; a payload missing a part is refused. */
class EmailDraftPayloadCodec {
    private val gson = Gson()

    /**
     * The revision and both timestamps go into the payload next to the content, and decode takes
     * them back from there.
     */
    fun encode(draft: EmailDraft): String = gson.toJson(
        Payload(
            version = VERSION,
            accountKey = draft.accountKey.value,
            draftId = draft.draftId,
            revision = draft.revision,
            createdAtMillis = draft.createdAtMillis,
            updatedAtMillis = draft.updatedAtMillis,
            content = draft.content,
        ),
    )

    fun decode(json: String): EmailDraft = try {
        decodeChecked(json)
    } catch (e: EmailDraftPayloadException) {
        // Rethrown unchanged so the specific message from decodeChecked is not replaced by the
        // generic one below.
        throw e
    } catch (e: RuntimeException) {
        // A null where the payload needs a value (Gson writes JSON nulls through) ends here.
        throw EmailDraftPayloadException("Unreadable draft payload", e)
    }

    private fun decodeChecked(json: String): EmailDraft {
        // When fromJson returns null, as for input holding no JSON value, the elvis after the try
        // turns it into "Empty draft payload".
        val payload = try {
            gson.fromJson(json, Payload::class.java)
        } catch (e: JsonParseException) {
            throw EmailDraftPayloadException("Unreadable draft payload", e)
        } ?: throw EmailDraftPayloadException("Empty draft payload")
        // Only VERSION is accepted. A payload with no version field reads as null, which also
        // differs from VERSION and is refused.
        if (payload.version != VERSION) throw EmailDraftPayloadException("Unknown draft payload version ${payload.version}")
        val content = payload.content ?: throw EmailDraftPayloadException("Draft payload has no content")
        // Kotlin evaluates arguments in order, so when several fields are missing the error names
        // the first one: account, then id, then revision, then creation and update time.
        return EmailDraft(
            accountKey = EmailAccountKey(payload.accountKey ?: throw EmailDraftPayloadException("Draft payload has no account")),
            draftId = payload.draftId ?: throw EmailDraftPayloadException("Draft payload has no id"),
            // Gson leaves absent lists null; they are read as empty.
            content = EmailDraftContent(
                to = content.to.orEmptyList(),
                cc = content.cc.orEmptyList(),
                bcc = content.bcc.orEmptyList(),
                subject = content.subject.orEmptyText(),
                body = content.body.orEmptyText(),
                attachments = content.attachments.orEmptyList().map { EmailDraftAttachmentRef(it.assetId, it.fileName.orEmptyText()) },
            ),
            revision = payload.revision ?: throw EmailDraftPayloadException("Draft payload has no revision"),
            createdAtMillis = payload.createdAtMillis ?: throw EmailDraftPayloadException("Draft payload has no creation time"),
            updatedAtMillis = payload.updatedAtMillis ?: throw EmailDraftPayloadException("Draft payload has no update time"),
        )
    }

    private fun <T> List<T>?.orEmptyList(): List<T> = this ?: emptyList()

    private fun String?.orEmptyText(): String = this ?: ""

    /**
     * Every field is nullable with a default, so Gson may leave any of them null and decodeChecked
     * decides which absences are fatal. content reuses EmailDraftContent, whose non-null fields
     * Gson can still fill with null.
     */
    private class Payload(
        val version: Int? = null,
        val accountKey: String? = null,
        val draftId: String? = null,
        val revision: Long? = null,
        val createdAtMillis: Long? = null,
        val updatedAtMillis: Long? = null,
        val content: EmailDraftContent? = null,
    )

    private companion object {
        /**
         * encode writes this value and decode accepts no other. Changing it makes every payload
         * already stored unreadable.
         */
        const val VERSION = 1
    }
}
