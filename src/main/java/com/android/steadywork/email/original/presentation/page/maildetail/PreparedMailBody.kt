/*
 * Bundles a document string, its identifier and an inline image store into one value compared
 * field by field.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

internal data class PreparedMailBody(
    val documentId: String,
    val document: String,
    val images: MailDetailInlineImageStore,
)
