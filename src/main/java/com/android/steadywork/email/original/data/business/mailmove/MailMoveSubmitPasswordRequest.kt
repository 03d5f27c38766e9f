/*
 * Request body that carries the password submitted for one account's mail move.
 */
package com.android.steadywork.email.original.data.business.mailmove

data class MailMoveSubmitPasswordRequest(
    val accountId: Long,
    val password: String,
)
