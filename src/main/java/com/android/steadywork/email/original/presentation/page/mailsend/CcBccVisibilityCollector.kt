/*
 * Hides the Cc/Bcc fields once an empty field set is emitted while they are shown and hold no
 * content; it never shows them again.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class CcBccVisibilityCollector(
    private val hasCcBccContent: Boolean,
    private val showCcBccFieldsDelegate: MutableState<Boolean>,
) : FlowCollector<Set<MailRecipientField>> {
    override suspend fun emit(value: Set<MailRecipientField>) {
        if (showCcBccFieldsDelegate.value && value.isEmpty() && !hasCcBccContent) {
            showCcBccFieldsDelegate.value = false
        }
    }
}
