/*
 * Bundles a content key, an editable flag and a theme key into one value compared field by field.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

internal data class MailWebViewTag(
    val contentKey: String,
    val editable: Boolean,
    val themeKey: Int,
)
