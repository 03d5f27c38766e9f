/*
 * Draws one department row of the lazy picker list. It looks up the department's emails in the
 * directory and shows them against the shared selected and excluded keys. Its toggle callback
 * changes the shared selected list, and its open callback sets the path state to this department.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.presentation.page.contacts.ContactDepartmentUiModel
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState

class DepartmentItemContent(
    private val items: List<Any>,
    private val selectedKeys: Set<String>,
    private val excluded: Set<String>,
    private val selected: MutableState<List<String>>,
    private val required: Set<String>,
    private val path: MutableState<ContactDepartmentUiModel?>,
    private val directory: ContactDirectoryUiState
) {
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        // Casts the entry at index. Any other type there throws ClassCastException, and an index
        // outside items throws IndexOutOfBoundsException.
        val department = items[index] as ContactDepartmentUiModel
        val emails = directory.pickerDirectoryEmails(department.id)
        PickerDirectoryEntry(
            department.displayName(),
            "new/wmail_contact_company.png",
            emails = emails,
            selectedKeys = selectedKeys,
            excludedKeys = excluded,
            onToggle = { selected.toggle(required, excluded, emails) },
            onOpen = openDepartmentPath(department, path),
            showCompanyLogo = true,
            domain = department.companyLogoUrl
        )
    }
}

/** Opens [department] in the picker. */
private fun openDepartmentPath(
    department: ContactDepartmentUiModel,
    path: MutableState<ContactDepartmentUiModel?>,
): () -> Unit = { path.value = department }
