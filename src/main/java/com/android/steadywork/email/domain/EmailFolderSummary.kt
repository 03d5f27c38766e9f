package com.android.steadywork.email.domain

/** A folder as the mailbox list shows it. */
data class EmailFolderSummary(
    val path: String,
    val name: String,
    val kind: EmailFolderKind,
    val unreadCount: Int,
    val flags: Int,
)
