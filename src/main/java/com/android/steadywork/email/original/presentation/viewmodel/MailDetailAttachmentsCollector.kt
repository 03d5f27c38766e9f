/*
 * Lets a collector of attachment slices receive full MailDetailUiState values, converting each
 * with toAttachmentState and emitting it downstream in the same order.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MailDetailAttachmentsCollector(
    private val downstream: FlowCollector<MailDetailAttachmentsState>
) : FlowCollector<MailDetailUiState> {

    override suspend fun emit(value: MailDetailUiState) {
        downstream.emit(value.toAttachmentState())
    }
}
