/*
 * Holds the mail search screen's state: the editable query, unread and participant filters, the
 * last searched conditions, result rows and loading and failure flags.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.compose.ui.text.input.TextFieldValue

data class MailSearchUiState(
    val input: TextFieldValue = TextFieldValue(),
    val unreadOnly: Boolean = false,
    val participantEmail: String = "",
    val resultConditions: MailSearchConditions? = null,
    val rows: List<MailListRow> = emptyList(),
    val isLoading: Boolean = false,
    val failed: Boolean = false,
    val selectedMessageKey: MailKey? = null,
    val contentRevision: Long = 0
) {
    /**
     * Built fresh on each read from trimmed input and participant, so leading or trailing spaces
     * never change the conditions.
     */
    val conditions: MailSearchConditions
        get() = MailSearchConditions(
            input.text.trim(),
            unreadOnly,
            participantEmail.trim()
        )
}
