package com.android.steadywork.email.original.presentation.page.mail

import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardMode

/** What the compose page opens with: a new mail, a reply or forward of [sourceMessageUid], or the draft [draftMessageUid] to edit. */
data class MailComposeArguments(
    val replyForwardMode: MailReplyForwardMode? = null,
    val sourceMessageUid: Long? = null,
    val draftMessageUid: Long? = null,
)
