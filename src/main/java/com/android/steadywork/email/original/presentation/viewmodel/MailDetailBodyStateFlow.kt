/*
 * A cold Flow of body slices that collects the source state flow through
 * MailDetailBodyStateCollector on every collect, mapping each value with toBodyState.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailDetailBodyStateFlow(
    private val source: Flow<MailDetailUiState>
) : Flow<MailDetailBodyState> {

    override suspend fun collect(collector: FlowCollector<MailDetailBodyState>) {
        source.collect(MailDetailBodyStateCollector(collector))
    }
}
