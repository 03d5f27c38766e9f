package com.android.steadywork.email.original.presentation.page.contacts

/**
 * One contact of the e-mail directory. contactSource: 1 organization (official), 2 personal,
 * 3 mail group (mailGroupId set).
 */
data class ContactUiModel(
    val id: String,
    val name: String,
    val email: String,
    val avatarColorRes: Int,
    val mailGroupId: Long? = null,
    val contactSource: Int = 1,
    val picture: String? = null,
    val isStarred: Boolean = false,
) {
    val emailKey: String get() = email

    val nameKey: String? get() = name.trim().ifBlank { null }

    /** The name, or the address's local part when the name is blank. */
    fun displayName(): String = nameKey ?: email.trim().substringBefore('@')
}
