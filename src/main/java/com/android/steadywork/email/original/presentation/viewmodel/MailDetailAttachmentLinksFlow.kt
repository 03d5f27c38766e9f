/*
 * A cold Flow of attachment-link slices: each collect subscribes to the source state flow through
 * MailDetailAttachmentLinksCollector, so every source value arrives converted.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailDetailAttachmentLinksFlow(
    private val source: Flow<MailDetailUiState>
) : Flow<MailDetailAttachmentLinksState> {

    override suspend fun collect(collector: FlowCollector<MailDetailAttachmentLinksState>) {
        source.collect(MailDetailAttachmentLinksCollector(collector))
    }
}
