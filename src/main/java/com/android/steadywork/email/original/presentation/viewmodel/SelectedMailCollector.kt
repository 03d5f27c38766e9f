/*
 * Reacts to (account, folder, uid) emissions by calling loadSelectedMail(false). It does so only
 * while the session is active and no draft save is running, and only for the mail currently shown.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SelectedMailCollector(
    private val viewModel: MailDetailViewModel,
) : FlowCollector<Triple<String, String, Long>> {
    override suspend fun emit(value: Triple<String, String, Long>) {
        // Reloads the selected mail only when the emitted account, folder and uid
        // match the mail that is currently shown.
        val (selectedAccountKey, selectedFolderPath, selectedMessageUid) = value
        if (!viewModel.isSessionActive()) {
            return
        }
        if (viewModel.draftSaveInProgress) {
            return
        }
        if (selectedAccountKey != viewModel.cacheAccountKey()) {
            return
        }
        // With no selected message there is nothing to reload, so the emission is dropped.
        val selectedMessage = viewModel.sessionManager.selectedMessage ?: return
        if (selectedMessage.uid() != selectedMessageUid) {
            return
        }
        if (viewModel.sessionManager.selectedMessageFolderPath != selectedFolderPath) {
            return
        }
        viewModel.loadSelectedMail(false)
    }
}
