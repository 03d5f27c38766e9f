package com.android.steadywork.data.model.bean

/**
 * The header of a section of the message search's results: [type] is the kind of its rows (1 contacts,
 * 2 groups, 5 messages, 6 applications), [level] 1 a section of the whole search.
 */
class SearchResultHeaderBean(val type: Int, val level: Int)
