/*
 * Draws the checkbox for one contact. The contact's emailKey, as a one-element list, drives both
 * the checked display and the toggle on the shared selected state.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel

internal class PersonCheckbox(
    private val person: ContactUiModel,
    private val selectedKeys: Set<String>,
    private val excluded: Set<String>,
    private val selected: MutableState<List<String>>,
    private val required: Set<String>
) {
    @Composable
    fun Content() {
        val emails = listOf(person.emailKey)
        PickerCheckbox(
            emails = emails,
            selectedKeys = selectedKeys,
            excludedKeys = excluded,
            onClick = { selected.toggle(required, excluded, listOf(person.emailKey)) }
        )
    }
}
