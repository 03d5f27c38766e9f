/*
 * Copies each emitted Boolean into the given Compose state, so the latest emission of the
 * collected flow wins.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class KeyboardVisibilityCollector(
    private val isKeyboardVisibleDelegate: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        isKeyboardVisibleDelegate.value = value
    }
}
