/*
 * Builds a search callback bound to one fragment and one keyword. On success it flattens contacts,
 * groups and messages into one list, where each non-empty section opens with a header row of type
 * -99. The fragment is then given the list for its application rows before it goes to the result
 * adapter. Both outcomes clear isSearching first.
 */
package com.android.steadywork.ui.fragment.message

import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.SearchResultHeaderBean
import com.android.steadywork.ui.adapter.message.MultiSearchResultItem
import com.android.steadywork.viewmodel.request.RequestMessageViewModel

/**
 * Shows the answer of [fragment]'s search of [keyword]: a headed section each of contacts (1), groups (2, or 3
 * for external ones), message hits (5) and the matching applications (6); the fragment may search again.
 */
fun searchCallback(fragment: MessageSearchFragment, keyword: String) = object : RequestMessageViewModel.SearchCallback {

    override fun onSuccess(result: RequestMessageViewModel.KeywordSearchResult) {
        fragment.isSearching = false
        // isSearching is already cleared here, so when databindIsNull() returns null a later
        // search can still start, though nothing is drawn now.
        if (fragment.databindIsNull() == null) return
        val rows = mutableListOf<MultiSearchResultItem>()
        if (result.contacts.isNotEmpty()) {
            rows += MultiSearchResultItem(-99, SearchResultHeaderBean(1, 1), true)
            result.contacts.forEach { rows += MultiSearchResultItem(1, it, false, it.tenantId) }
        }
        if (result.groups.isNotEmpty()) {
            rows += MultiSearchResultItem(-99, SearchResultHeaderBean(2, 1), true)
            result.groups.forEach { rows += MultiSearchResultItem(if (it.isExternalGroup) 3 else 2, it, false, it.tenantId) }
        }
        if (result.messages.isNotEmpty()) {
            rows += MultiSearchResultItem(-99, SearchResultHeaderBean(5, 1), true)
            result.messages.forEach { rows += MultiSearchResultItem(5, it, false, it.tenantId) }
        }
        // rows is passed before the adapter receives it, so whatever this appends shows after the
        // message section.
        fragment.searchApplications(rows, keyword)
        fragment.mSearchResultAdapter.text = keyword
        fragment.mSearchResultAdapter.setList(rows)
    }

    override fun onError(message: String) {
        fragment.isSearching = false
        // No toast is shown once the fragment is detached.
        if (fragment.isAdded) fragment.showToast(message)
    }
}
