package com.android.steadywork.ui.adapter.message

/**
 * One row of the message search's results: a section header ([isHeader], [data] a SearchResultHeaderBean) or a
 * result of kind [itemType] (1 contact, 2/3/4 group, 5 message hit, 6 application) with its [data] and tenant.
 */
class MultiSearchResultItem(val itemType: Int, val data: Any, val isHeader: Boolean, val tenantId: Int = 0)
