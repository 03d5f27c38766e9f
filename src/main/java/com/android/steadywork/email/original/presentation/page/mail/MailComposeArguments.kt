package com.android.steadywork.email.original.presentation.page.mail

import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardMode

/**
 * What a page asks the compose screen to open: a reply or forward ([replyForwardMode] of the mail
 * [sourceMessageUid]), a draft to edit ([draftMessageUid]), or, with neither, a new mail.
 */
data class MailComposeArguments(
    val replyForwardMode: MailReplyForwardMode? = null,
    val sourceMessageUid: Long? = null,
    val draftMessageUid: Long? = null,
)
