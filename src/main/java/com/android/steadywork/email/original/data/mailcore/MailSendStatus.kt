/*
 * States of sending a message; only Failure carries data, a message text.
 */
package com.android.steadywork.email.original.data.mailcore

sealed interface MailSendStatus {

    data object Sending : MailSendStatus
    data object Uploading : MailSendStatus
    data object Success : MailSendStatus
    data object PartialSuccess : MailSendStatus

    data class Failure(val message: String) : MailSendStatus
}
