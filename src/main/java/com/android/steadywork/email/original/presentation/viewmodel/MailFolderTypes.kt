package com.android.steadywork.email.original.presentation.viewmodel

import java.util.Locale

/** Identifies one listed mail: uids repeat across folders, so the folder path is part of the key. */
data class MailKey(val folderPath: String, val uid: Long) {
    companion object {
        fun from(row: MailListRow): MailKey = MailKey(row.folderPath, row.message.uid())
    }
}

/** A folder as the folder list and the move targets show it; flags are the IMAP folder flags. */
data class MailFolderItem(
    val path: String,
    val displayName: String,
    val flags: Int
)

/** What a mail search looks for: a keyword, unread mail only, and mail exchanged with one address. */
data class MailSearchConditions(
    val query: String,
    val unreadOnly: Boolean,
    val participantEmail: String
) {
    /** No keyword, no participant and no unread filter: nothing to search for. */
    fun isEmpty(): Boolean = query.isBlank() && participantEmail.isBlank() && !unreadOnly

    /** The keyword keeps to the input limit and a participant is a mail address. */
    val isValid: Boolean
        get() = query.length <= 100 && (participantEmail.isBlank() || '@' in participantEmail)
}

/**
 * The folder's role from its IMAP flags (Inbox 16, Sent 32, Trash 256, Drafts 512, Junk 1024); without
 * such a flag, from the last segment of its path ("INBOX.Drafts" and "[Gmail]/Drafts" are drafts).
 */
fun mailSystemFolderType(path: String, flags: Int): SystemFolderType {
    when {
        flags and 16 != 0 -> return SystemFolderType.INBOX
        flags and 512 != 0 -> return SystemFolderType.DRAFTS
        flags and 32 != 0 -> return SystemFolderType.SENT
        flags and 256 != 0 -> return SystemFolderType.TRASH
        flags and 1024 != 0 -> return SystemFolderType.JUNK
    }
    if (path.equals("INBOX", ignoreCase = true)) return SystemFolderType.INBOX
    val name = path.substringAfterLast('/').substringAfterLast('.').trim().lowercase(Locale.ROOT)
    return when {
        "draft" in name || "草稿" in name -> SystemFolderType.DRAFTS
        name.startsWith("sent") || "已发送" in name -> SystemFolderType.SENT
        name == "trash" || name == "deleted" || name == "deleted messages" || name == "deleted items" ||
            "已删除" in name || "回收站" in name -> SystemFolderType.TRASH
        name == "junk" || name == "spam" || name == "junk e-mail" || "垃圾" in name -> SystemFolderType.JUNK
        else -> SystemFolderType.NONE
    }
}

/** The folder's role from its path alone (no folder flags known). */
fun String.mailSystemFolderType(): SystemFolderType = mailSystemFolderType(this, 0)

/** Mail in trash, junk and drafts is deleted for good instead of moved to the trash. */
fun mailFolderRequiresPermanentDelete(path: String, flags: Int): Boolean =
    when (mailSystemFolderType(path, flags)) {
        SystemFolderType.TRASH, SystemFolderType.JUNK, SystemFolderType.DRAFTS -> true
        else -> false
    }

/** Stars are offered everywhere but in drafts, trash and junk. */
fun canMarkMailStarred(folderPath: String, flags: Int): Boolean =
    when (mailSystemFolderType(folderPath, flags)) {
        SystemFolderType.DRAFTS, SystemFolderType.TRASH, SystemFolderType.JUNK -> false
        else -> true
    }
