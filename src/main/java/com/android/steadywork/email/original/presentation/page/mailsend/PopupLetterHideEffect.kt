/*
 * Hides the index popup letter 250 ms after the user stops touching the index.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PopupLetterHideEffect(
    private val touchingIndex: MutableState<Boolean>,
    private val popupLetter: MutableState<Char?>
) {
    suspend fun CoroutineScope.hide() {
        if (!touchingIndex.value && popupLetter.value != null) {
            // Both conditions are checked only before this wait.
            delay(250)
            popupLetter.value = null
        }
    }
}
