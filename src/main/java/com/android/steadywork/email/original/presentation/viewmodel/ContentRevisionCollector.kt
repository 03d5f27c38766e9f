/*
 * Collects revision numbers from a flow, ignoring each value, and bumps contentRevision and
 * republishes only while a draft folder is shown in an active, non-starred session.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ContentRevisionCollector(private val viewModel: MailListViewModel) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (!viewModel.isSessionActive()) return
        if (viewModel.isShowingStarredFolder) return
        if (viewModel.isDraftFolder(viewModel.currentFolderPath)) {
            viewModel.contentRevision += 1
            viewModel.publish()
        }
    }
}
