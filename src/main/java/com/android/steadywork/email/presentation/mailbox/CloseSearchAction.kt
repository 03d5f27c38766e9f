/*
 * Bundles the home connection and search-visibility state into a callback that hands both to
 * closeSearch.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState

internal class CloseSearchAction(
    private val connection: EmailHomeConnection,
    private val searchVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        closeSearch(connection, searchVisible)
    }
}
