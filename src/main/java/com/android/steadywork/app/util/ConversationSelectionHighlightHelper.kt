package com.android.steadywork.app.util

import android.content.Context

/**
 * The conversation shown highlighted in the conversation lists while its page is open (its selection id, as a
 * page's "ARG_CONVERSATION_SELECT_ID" argument names it).
 */
object ConversationSelectionHighlightHelper {

    @Volatile
    var selectedId: String? = null
        private set

    /** Ends the highlight of [selectId] when it is the highlighted one. */
    @JvmStatic
    fun clearIfMatch(context: Context?, selectId: String?) {
        if (selectId != null && selectId == selectedId) selectedId = null
    }
}
