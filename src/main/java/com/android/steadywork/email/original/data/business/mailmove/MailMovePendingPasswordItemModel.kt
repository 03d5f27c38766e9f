/*
 * Holds one mail-move task that is waiting for a password; every field defaults to zero or null.
 */
package com.android.steadywork.email.original.data.business.mailmove

data class MailMovePendingPasswordItemModel(
    val accountId : Long = 0,
    val taskId : Long = 0,
    val taskName : String? = null,
    val sourceMailbox : String? = null,
    val targetMailbox : String? = null
)
