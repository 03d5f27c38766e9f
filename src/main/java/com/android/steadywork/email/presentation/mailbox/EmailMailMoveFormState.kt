package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel

/**
 * Screen state of the mail-move password form.
 */
data class EmailMailMoveFormState(
    val task: MailMovePendingPasswordItemModel? = null,
    val password: String = "",
    val submitting: Boolean = false,
    val failed: Boolean = false,
    /** Tasks wait for a password while the page is closed (the home shows a banner to reopen it). */
    val waitingWhileClosed: Boolean = false,
)
