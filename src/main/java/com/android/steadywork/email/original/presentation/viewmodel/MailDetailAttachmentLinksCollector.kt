/*
 * Wraps a collector of attachment-link slices so it can collect full MailDetailUiState values,
 * converting each with toAttachmentLinksState before passing it on.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MailDetailAttachmentLinksCollector(
    private val downstream: FlowCollector<MailDetailAttachmentLinksState>
) : FlowCollector<MailDetailUiState> {

    override suspend fun emit(value: MailDetailUiState) {
        downstream.emit(value.toAttachmentLinksState())
    }
}
