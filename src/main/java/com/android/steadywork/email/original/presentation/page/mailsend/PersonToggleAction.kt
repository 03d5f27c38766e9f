/*
 * Callable object for one contact: each invoke wraps the contact's emailKey in a one-element list
 * and toggles it on selected.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel

internal class PersonToggleAction(
    private val person: ContactUiModel,
    private val required: Set<String>,
    private val excluded: Set<String>,
    private val selected: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        selected.toggle(required, excluded, listOf(person.emailKey))
    }
}
