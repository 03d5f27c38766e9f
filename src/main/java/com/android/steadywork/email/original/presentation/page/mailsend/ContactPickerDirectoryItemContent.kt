/*
 * Renders one department row in a contact picker's lazy list, supplied to the list as an
 * item-content function that takes the item scope and index. For each row it looks up the
 * department's email list from the directory state and builds two click actions. The toggle action
 * rewrites the shared `selectedState` set through `togglePickerEmails`, and the open action
 * appends the department id to `pathState`. Both actions are remembered, so recomposition reuses
 * them until their inputs change.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.android.steadywork.email.original.presentation.page.contacts.ContactDepartmentUiModel
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState

class ContactPickerDirectoryItemContent(
    private val items: List<ContactDepartmentUiModel>,
    private val selectedKeys: Set<String>,
    private val excluded: Set<String>,
    private val selectedState: MutableState<Set<String>>,
    private val required: Set<String>,
    private val pathState: MutableState<List<String>>,
    private val directory: ContactDirectoryUiState,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within `items`, so the list's item count has to match `items.size`;
        // an out-of-range index throws.
        val item = items[index]
        // The same email list is both displayed by the entry and handed to the toggle action, so
        // what is shown and what gets toggled stay the same list.
        val subtree = directory.pickerDirectoryEmails(item.id)
        val name = item.displayName()
        // A new toggle action is built only when the subtree, the required or excluded sets, or
        // the state object itself change; otherwise the same instance survives recomposition.
        val toggleAction = remember(
            subtree,
            required,
            excluded,
            selectedState,
        ) { ContactPickerToggleAction(subtree, required, excluded, selectedState) }
        val openAction = remember(item, pathState) {
            ContactPickerOpenAction(item, pathState)
        }
        PickerDirectoryEntry(
            title = name,
            iconPath = "new/wmail_contact_department.png",
            emails = subtree,
            selectedKeys = selectedKeys,
            excludedKeys = excluded,
            onToggle = toggleAction,
            onOpen = openAction,
            showCompanyLogo = item.isCompany,
            domain = item.companyLogoUrl,
        )
    }
}

/**
 * Opens a department by pushing its id onto the path, treating the list as a stack: a path of [a]
 * becomes [a, b]. The same id is not checked for, so it can be pushed twice.
 */
private class ContactPickerOpenAction(
    private val item: ContactDepartmentUiModel,
    private val pathState: MutableState<List<String>>,
) : Function0<Unit> {
    override fun invoke() {
        pathState.value = pathState.value + item.id
    }
}

/** Toggles a department's whole subtree in the picker's selection. */
private class ContactPickerToggleAction(
    private val emails: List<String>,
    private val required: Set<String>,
    private val excluded: Set<String>,
    private val selectedState: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // The current set is read at click time and passed as a list, then turned back into a set,
        // so duplicates collapse and order is not kept. Assigning a new value recomposes readers
        // of the state.
        selectedState.value = togglePickerEmails(selectedState.value.toList(), emails, required, excluded).toSet()
    }
}
