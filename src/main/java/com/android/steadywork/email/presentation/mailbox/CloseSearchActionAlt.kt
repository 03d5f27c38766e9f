/*
 * Private copy of CloseSearchAction: each invocation passes the same connection and visibility
 * state to closeSearch.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState

private class CloseSearchActionAlt(
    private val connection: EmailHomeConnection,
    private val searchVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        closeSearch(connection, searchVisible)
    }
}
