/*
 * Reports whether a mail was sent at once or scheduled, plus its task details.
 */
package com.android.steadywork.email.original.data.business.scheduledmail

data class ScheduledMailResponse(
    val sent: Boolean = false,
    val scheduled: Boolean = false,
    val taskNo: String? = null,
    val draftUid: Int = 0,
    val scheduledDate: String? = null
)
