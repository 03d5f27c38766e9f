/*
 * Keeps the highlighted index letter in step with scrolling by watching the first visible item
 * index. Updates are skipped while the index is touched, and the letter becomes null when no
 * section qualifies.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal class SectionIndexScrollEffect(
    private val listState: LazyListState,
    private val sections: List<Char>,
    private val touchingIndex: MutableState<Boolean>,
    private val sectionPositions: Map<Char, Int>,
    private val selectedLetter: MutableState<Char?>
) {
    suspend fun CoroutineScope.scroll() {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { firstIndex ->
            if (!touchingIndex.value) {
                // Last section that starts at or before the first visible item
                val selected = sections.lastOrNull { section ->
                    (sectionPositions[section] ?: 0) <= firstIndex
                }
                selectedLetter.value = selected
            }
        }
    }
}
