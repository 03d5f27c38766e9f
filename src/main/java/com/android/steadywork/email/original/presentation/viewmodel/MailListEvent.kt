/*
 * One-off mail-list events: a delete error with a message, and an unread-filter load failure.
 */
package com.android.steadywork.email.original.presentation.viewmodel

sealed interface MailListEvent {
    data class DeleteError(val message: String) : MailListEvent

    data object UnreadFilterLoadFailed : MailListEvent
}
