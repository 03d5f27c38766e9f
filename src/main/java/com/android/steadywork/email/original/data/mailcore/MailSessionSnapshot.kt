/*
 * Bundles one account's identity, provider, account kind and five separate IMAP sessions, plus its
 * folder paths, into one immutable value tagged with a numeric generation.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.IMAPSession

/**
 * Inbox defaults to INBOX; the other folder paths stay null unless supplied.
 */
data class MailSessionSnapshot(
    val generation: Long,
    val accountEmail: String,
    val provider: EmailProvider,
    val accountKind: EmailAccountKind,
    val imapSession: IMAPSession,
    val mailListSession: IMAPSession,
    val mailBodySession: IMAPSession,
    val mailIdleSession: IMAPSession,
    val mailEventSession: IMAPSession,
    val inboxFolderPath: String = "INBOX",
    val draftsFolderPath: String? = null,
    val sentFolderPath: String? = null,
    val trashFolderPath: String? = null,
    val junkFolderPath: String? = null
)
