package com.android.steadywork.email.domain

/**
 * Tells a server folder's kind from MailCore's folder flags (the SPECIAL-USE attributes): Inbox
 * 0x10 (or the path INBOX), SentMail 0x20, Trash 0x100, Drafts 0x200, Spam 0x400, Archive 0x1000.
 * A folder that can't be selected (NoSelect 0x4) holds no mail and has no kind.
 */
object SystemEmailFolderClassifier {
    private const val NO_SELECT = 0x4
    private const val INBOX = 0x10
    private const val SENT = 0x20
    private const val TRASH = 0x100
    private const val DRAFTS = 0x200
    private const val SPAM = 0x400
    private const val ARCHIVE = 0x1000

    @Suppress("UNUSED_PARAMETER")
    fun classify(path: String, flags: Int, delimiter: Char): EmailFolderKind? = when {
        path.isBlank() || flags and NO_SELECT != 0 -> null
        flags and INBOX != 0 || path.equals("INBOX", ignoreCase = true) -> EmailFolderKind.INBOX
        flags and SENT != 0 -> EmailFolderKind.SENT
        flags and DRAFTS != 0 -> EmailFolderKind.DRAFTS
        flags and TRASH != 0 -> EmailFolderKind.TRASH
        flags and SPAM != 0 -> EmailFolderKind.JUNK
        flags and ARCHIVE != 0 -> EmailFolderKind.ARCHIVE
        else -> EmailFolderKind.CUSTOM
    }
}
