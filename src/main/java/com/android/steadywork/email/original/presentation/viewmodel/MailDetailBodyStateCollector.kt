/*
 * Lets a collector of body slices receive full MailDetailUiState values, converting each with
 * toBodyState before emitting it downstream.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MailDetailBodyStateCollector(
    private val downstream: FlowCollector<MailDetailBodyState>
) : FlowCollector<MailDetailUiState> {

    override suspend fun emit(value: MailDetailUiState) {
        downstream.emit(value.toBodyState())
    }
}
