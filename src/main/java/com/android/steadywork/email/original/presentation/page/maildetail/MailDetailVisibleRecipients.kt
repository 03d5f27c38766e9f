/*
 * Groups the header participants shown under To, Cc and Bcc, with a flag, false by default, for a
 * Bcc hint.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailDetailHeaderParticipant

internal data class MailDetailVisibleRecipients(
    val to: List<MailDetailHeaderParticipant>,
    val cc: List<MailDetailHeaderParticipant>,
    val bcc: List<MailDetailHeaderParticipant>,
    val showBccHint: Boolean = false
)
