package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.presentation.viewmodel.EmailSignatureSettingsViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchViewModel

/**
 * What the e-mail home shows: the published mailbox ([email], corporate or linked, and its view
 * models), or loading, a failure, the third-party setup, or the corporate mailbox's password
 * prompt ([passwordEmail] set while it is asked for).
 */
data class EmailHomeConnection(
    val email: String = "",
    val isCorporateMailbox: Boolean = false,
    val corporateMailboxDisabled: Boolean = false,
    val offline: Boolean = false,
    val mailbox: MailListViewModel? = null,
    val detail: MailDetailViewModel? = null,
    val composer: EmailComposeController? = null,
    val search: MailSearchViewModel? = null,
    val settings: EmailSettingsViewModel? = null,
    /** The corporate mailbox's signature settings (none for a linked or cached-only mailbox). */
    val signatures: EmailSignatureSettingsViewModel? = null,
    val contacts: EmailContactsViewModel? = null,
    val contactMails: EmailContactMailsController? = null,
    val mailMove: EmailMailMoveViewModel? = null,
    val loading: Boolean = false,
    val failed: Boolean = false,
    /** The corporate mailbox was disabled while shown: it stays readable but locked. */
    val activationBlocked: Boolean = false,
    val corporateMailboxMissing: Boolean = false,
    val corporateMailboxUnavailable: Boolean = false,
    val openThirdPartySetup: Boolean = false,
    val passwordEmail: String? = null,
    val mailboxPassword: String = "",
    val mailboxPasswordSubmitting: Boolean = false,
    val mailboxPasswordError: Boolean = false,
)
