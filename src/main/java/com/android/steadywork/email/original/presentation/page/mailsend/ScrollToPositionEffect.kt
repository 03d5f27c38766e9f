/*
 * Jumps the lazy list to a fixed item index without animation when run in a coroutine.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToPositionEffect(
    private val listState: LazyListState,
    private val position: Int
) {
    suspend fun CoroutineScope.scroll() {
        listState.scrollToItem(position)
    }
}
