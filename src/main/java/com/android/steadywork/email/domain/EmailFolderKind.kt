package com.android.steadywork.email.domain

/** What a mailbox folder is for; CUSTOM is any folder of the user's own. */
enum class EmailFolderKind {
    INBOX,
    SENT,
    DRAFTS,
    TRASH,
    JUNK,
    ARCHIVE,
    CUSTOM,
}
