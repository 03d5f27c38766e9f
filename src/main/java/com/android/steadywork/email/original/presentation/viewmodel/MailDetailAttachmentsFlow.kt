/*
 * A cold Flow of attachment slices: collecting it collects the source state flow through
 * MailDetailAttachmentsCollector, so each source value arrives converted by toAttachmentState.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailDetailAttachmentsFlow(
    private val source: Flow<MailDetailUiState>
) : Flow<MailDetailAttachmentsState> {

    override suspend fun collect(collector: FlowCollector<MailDetailAttachmentsState>) {
        source.collect(MailDetailAttachmentsCollector(collector))
    }
}
