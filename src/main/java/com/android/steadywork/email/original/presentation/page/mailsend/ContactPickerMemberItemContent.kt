/*
 * Renders one person row in the contact picker's lazy list. The row click and the checkbox in its
 * hover content both run a `ContactPickerMemberAction`, which toggles that contact's single
 * `emailKey` in the shared `selectedState`. `selectedKeys` is only passed on for display. The
 * action reads `selectedState.value` when clicked, so it works on the live selection rather than
 * the snapshot this row was built with.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel
import com.android.steadywork.email.original.presentation.page.contacts.ContactsPersonItem

class ContactPickerMemberItemContent(
    private val items: List<ContactUiModel>,
    private val members: List<ContactUiModel>,
    private val surfaceColor: Color,
    private val selectedState: MutableState<Set<String>>,
    private val required: Set<String>,
    private val excluded: Set<String>,
    private val selectedKeys: Set<String>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within `items`; a larger one throws.
        val contact = items[index]
        // Keyed on the contact and the selection inputs, so each row keeps one action instance
        // until one of them changes.
        val toggleAction = remember(
            contact,
            selectedState,
            required,
            excluded,
        ) { ContactPickerMemberAction(contact, required, excluded, selectedState) }
        // The divider is hidden only for the row equal to the last entry of `members`, compared
        // with `equals`. `members` is a separate list from `items`, and `last()` throws if it is
        // empty.
        ContactsPersonItem(
            model = contact,
            showDivider = contact != members.last(),
            hoverContent = {
                ContactPickerMemberContent(contact, selectedKeys, excluded, selectedState, required)
            },
            hoverColor = surfaceColor,
            onClickAction = toggleAction,
        )
    }
}

/** Toggles one contact's address in the picker's selection. */
private class ContactPickerMemberAction(
    private val contact: ContactUiModel,
    private val required: Set<String>,
    private val excluded: Set<String>,
    private val selectedState: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // The contact's key is wrapped as a one-element list so the same toggle routine used for
        // whole departments handles it.
        selectedState.value = togglePickerEmails(selectedState.value.toList(), listOf(contact.emailKey), required, excluded).toSet()
    }
}

/** The contact's checkbox, acting on the same selection as the row. */
@Composable
private fun ContactPickerMemberContent(
    contact: ContactUiModel,
    selectedKeys: Set<String>,
    excluded: Set<String>,
    selectedState: MutableState<Set<String>>,
    required: Set<String>,
) {
    // This action is not remembered, so every recomposition creates a new instance; it still
    // writes to the same `selectedState` as the row.
    PickerCheckbox(
        emails = listOf(contact.emailKey),
        selectedKeys = selectedKeys,
        excludedKeys = excluded,
        onClick = ContactPickerMemberAction(contact, required, excluded, selectedState),
    )
}
