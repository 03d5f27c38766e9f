/*
 * Callable object: each invoke passes its fixed email list, with the required and excluded sets,
 * to toggle on the shared selected state.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.runtime.MutableState

internal class ListToggleAction(
    private val emails: List<String>,
    private val required: Set<String>,
    private val excluded: Set<String>,
    private val selected: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        selected.toggle(required, excluded, emails)
    }
}
