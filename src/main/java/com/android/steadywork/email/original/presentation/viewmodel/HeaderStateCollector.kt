/*
 * Lets a collector that expects header states receive full detail UI states, converting each
 * incoming state on the way through.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** 使用 [MailDetailUiState.toHeaderState] 转发状态更新。 */
internal class HeaderStateCollector(
    private val downstream: FlowCollector<MailDetailHeaderState>
) : FlowCollector<MailDetailUiState> {

    override suspend fun emit(value: MailDetailUiState) {
        downstream.emit(value.toHeaderState())
    }
}
