/*
 * Adapts a key function over index and row into an index-only lookup by fetching the row at that
 * index from items.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import com.android.steadywork.email.original.presentation.viewmodel.MailListRow

/** 列表 key。 */
internal class MailSearchResultsKey(
    private val key: (Int, MailListRow) -> Any?,
    private val items: List<MailListRow>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
