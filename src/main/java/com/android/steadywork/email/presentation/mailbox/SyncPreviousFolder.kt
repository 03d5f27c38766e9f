/*
 * Remembers the last folder path and hides the message detail when the current folder differs.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.presentation.viewmodel.MailListUiState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncPreviousFolder(
    state: MailListUiState,
    previousFolder: MutableState<String>,
    detailVisible: MutableState<Boolean>,
) {
    // Compared before the update, so a folder change closes detail exactly once.
    if (previousFolder.value != state.currentFolderPath) detailVisible.value = false
    previousFolder.value = state.currentFolderPath
}
