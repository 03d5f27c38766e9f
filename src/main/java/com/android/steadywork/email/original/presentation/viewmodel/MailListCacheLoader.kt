/*
 * Builds mail-list state from the local cache alone. loadMailbox can read the account's folders,
 * chooses which folder to show, and turns that folder's cached mails into rows. loadStarred does
 * the same for starred mails. Both map each mail through toMailListRow, which uses
 * isAttachmentSummary and cachedPreview to set the preview text and hasBody.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.local.CachedMail
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver

class MailListCacheLoader(
    private val cacheStore: MailCacheStore,
) {
    fun loadMailbox(
        accountKey: String,
        requestedFolderPath: String,
        includeFolders: Boolean,
        isInboxFolder: (String) -> Boolean,
    ): MailListCacheMailboxResult {
        // Folders are deduplicated by path, keeping the first of each. When includeFolders is
        // false the list is empty, so the path resolution below falls through to
        // requestedFolderPath.
        val cachedFolders = if (includeFolders) {
            cacheStore.allFolders(accountKey)
                .distinctBy { folder -> folder.path }
        } else {
            emptyList()
        }
        // The folder is chosen in this order: the requested path if it is cached, else the first
        // cached folder that isInboxFolder accepts, else the requested path unchanged. Example:
        // "Archive" is requested, cached paths are ["INBOX", "Sent"], and isInboxFolder accepts
        // only "INBOX", so rows load from "INBOX".
        val resolvedFolderPath = cachedFolders.firstOrNull { folder -> folder.path == requestedFolderPath }
            ?.path
            ?: cachedFolders.firstOrNull { folder -> isInboxFolder(folder.path) }
                ?.path
            ?: requestedFolderPath
        return MailListCacheMailboxResult(
            folders = cachedFolders,
            folderPath = resolvedFolderPath,
            rows = cacheStore.all(accountKey, resolvedFolderPath).map(Companion::toMailListRow),
        )
    }

    fun loadStarred(accountKey: String): List<MailListRow> =
        cacheStore.starred(accountKey).map(Companion::toMailListRow)

    companion object {
        // A mail counts as an attachment summary if either its full bodies or its cached preview
        // alone pass the renderer's check. Filenames are decoded first in both cases.
        private fun isAttachmentSummary(mail: CachedMail): Boolean {
            val attachments = mail.attachments.map { attachment ->
                attachment.copy(fileName = MailDisplayTextResolver.decodeFilename(attachment.fileName))
            }
            return MailBodyRenderer.isAttachmentSummaryBody(mail.htmlBody, mail.plainTextBody, attachments) ||
                MailBodyRenderer.isAttachmentSummaryBody(
                    htmlBody = null,
                    plainTextBody = mail.preview,
                    attachments = attachments,
                )
        }

        // Attachment summaries get an empty preview. Otherwise three sources are tried in order:
        // the sanitized plain body cut to 300 characters, text rendered from HTML, then the cached
        // preview. The first one that is non-blank and not a header artifact wins; if none
        // qualifies the result is an empty string. The 300 cap applies only to the first source.
        internal fun cachedPreview(cached: CachedMail): String = if (isAttachmentSummary(cached)) {
            ""
        } else {
            MailListPreviewSanitizer.sanitize(
                MailDisplayTextResolver.plainPreview(
                    MailBodyRenderer.sanitizePlainTextBody(cached.plainTextBody),
                ),
            )
                .take(300)
                .takeIf { preview -> preview.isNotBlank() && !MailBodyRenderer.isMailHeaderArtifact(preview) }
                ?: MailListPreviewSanitizer.sanitize(MailBodyRenderer.renderPreviewTextFromHtml(cached.htmlBody))
                    .takeIf { preview -> preview.isNotBlank() && !MailBodyRenderer.isMailHeaderArtifact(preview) }
                ?: MailListPreviewSanitizer.sanitize(MailDisplayTextResolver.plainPreview(cached.preview))
                    .takeUnless { preview -> preview.isBlank() || MailBodyRenderer.isMailHeaderArtifact(preview) }.orEmpty()
        }

        // hasBody is false for attachment summaries even when a visible body exists. Row
        // attachment names come from attachmentNames, not from the attachments list used in the
        // summary check.
        internal fun toMailListRow(cached: CachedMail): MailListRow {
            val attachmentSummary = isAttachmentSummary(cached)
            return MailListRow(
                message = cached.toImapMessage(),
                preview = cachedPreview(cached),
                attachments = cached.attachmentNames.map(MailDisplayTextResolver::decodeFilename),
                folderPath = cached.folderPath,
                hasBody = !attachmentSummary &&
                    MailBodyRenderer.hasVisibleBody(cached.htmlBody, cached.plainTextBody),
                attachmentsResolved = cached.attachmentsResolved,
            )
        }
    }
}
