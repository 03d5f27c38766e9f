/*
 * Gives every search-result row the same content type: null for each index.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import com.android.steadywork.email.original.presentation.viewmodel.MailListRow

/** 列表项类型。 */
internal class MailSearchResultsContentType(
    private val items: List<MailListRow>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexes outside items still throw here before null is returned.
        items[index]
        return null
    }
}
