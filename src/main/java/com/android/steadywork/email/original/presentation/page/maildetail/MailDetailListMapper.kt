/*
 * Adapts a downstream collector of MailDetailListState so it can collect MailListUiState directly,
 * keeping only the current folder path and the selectable folders.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailListUiState
import kotlinx.coroutines.flow.FlowCollector

// Maps the mail list UI state to the folder data the detail page needs.
internal class MailDetailListMapper<T>(private val downstream: FlowCollector<MailDetailListState>) : FlowCollector<MailListUiState> {
    override suspend fun emit(value: MailListUiState) {
        // Every upstream value yields one emission, even when both fields are unchanged.
        downstream.emit(MailDetailListState(value.currentFolderPath, value.selectableFolders))
    }
}
