package com.android.steadywork.email.original.presentation.page.contacts

/** A company (organization root) or department of the directory, opened by its id. */
data class ContactDepartmentUiModel(
    val id: String,
    val name: String,
    val companyLogoUrl: String? = null,
    val isDeletable: Boolean = false,
    val isCompany: Boolean = false,
) {
    fun displayName(): String = name
}
