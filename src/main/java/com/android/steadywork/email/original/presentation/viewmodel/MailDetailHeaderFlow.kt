/*
 * Builds a cold header-state flow: each call to collect starts a new collection of the upstream
 * UI-state flow through a HeaderStateCollector.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 将 [MailDetailUiState] 流映射为 [MailDetailHeaderState] 流。 */
internal class MailDetailHeaderFlow(
    private val upstream: Flow<MailDetailUiState>
) : Flow<MailDetailHeaderState> {

    override suspend fun collect(collector: FlowCollector<MailDetailHeaderState>) {
        // Returns only when the upstream flow completes, and each emit runs in the collecting
        // coroutine.
        upstream.collect(HeaderStateCollector(collector))
    }
}
