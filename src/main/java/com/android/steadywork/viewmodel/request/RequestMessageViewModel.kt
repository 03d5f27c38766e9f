/*
 * Answers a keyword search with one KeywordSearchResult that joins the server's contacts and
 * groups with matches from the IM's local chats. The result, or an error text, goes to a
 * SearchCallback on the main thread. searchByKeyword calls the server first and scans local
 * messages only after a successful answer. searchMessages walks every conversation's messages, and
 * searchText, which is static for other callers too, picks the text of each message that is
 * compared with the keyword.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.ReplyElement
import com.im.imsdk.message.TextElement
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The message search: contacts and groups from the server, messages from the IM's local chats. */
class RequestMessageViewModel : BaseViewModel() {

    /** What a keyword found. */
    class KeywordSearchResult(
        val contacts: List<ContactUserBean>,
        val groups: List<SGroupInfoBean>,
        val messages: List<SearchDataBean>,
    )

    /** Receives the answer of one search, on the main thread. */
    interface SearchCallback {
        fun onSuccess(result: KeywordSearchResult)
        /**
         * The text may be empty when the server refuses without a message.
         */
        fun onError(message: String)
    }

    /**
     * Searches [keyword]: the server's contacts and groups, and the messages of the element types [messageTypes]
     * in every chat (one hit per chat).
     */
    suspend fun searchByKeyword(keyword: String, messageTypes: List<Int>, callback: SearchCallback) {
        // The try covers the local scan as well, so an exception thrown while reading chats also
        // ends in onError.
        val result = try {
            val resp = apiService.searchByKeyword(keyword)
            if (!resp.isSuccess()) {
                withContext(Dispatchers.Main) { callback.onError(resp.msg.orEmpty()) }
                return
            }
            // The local scan runs on the calling coroutine's dispatcher, not on the main thread.
            KeywordSearchResult(resp.data.contacts, resp.data.groups, searchMessages(keyword, messageTypes))
        } catch (e: Exception) {
            // Falls back to the app's net_error string when the exception carries no message.
            withContext(Dispatchers.Main) { callback.onError(e.message ?: App.instance.getString(R.string.net_error)) }
            return
        }
        // Placed outside the try, so an exception thrown by onSuccess reaches the caller instead
        // of becoming onError.
        withContext(Dispatchers.Main) { callback.onSuccess(result) }
    }

    /**
     * Matches ignore case; revoked or deleted messages, element types not in messageTypes, and
     * messages without searchable text are skipped.
     */
    private fun searchMessages(keyword: String, messageTypes: List<Int>): List<SearchDataBean> =
        ConversationManager.getInstance().conversationList.mapNotNull { conversation ->
            val matches = MessageCenter.getInstance().getMessages(conversation.groupId, conversation.tenantId)
                .filter { !it.isRevoked && !it.isDeleted && it.elemType in messageTypes }
                .mapNotNull { searchText(it) }
                .filter { it.contains(keyword, true) }
            // A chat with no match yields null, which mapNotNull drops.
            if (matches.isEmpty()) return@mapNotNull null
            SearchDataBean().apply {
                groupID = conversation.groupId
                groupType = conversation.groupType
                tenantId = conversation.tenantId
                title = conversation.groupName
                // With one match, that text is the subtitle; with three, isSubTextMatch is 0 and
                // the subtitle is the search_related_messages string formatted with 3.
                isSubTextMatch = if (matches.size == 1) 1 else 0
                subTitle = if (matches.size == 1) matches[0] else App.instance.getString(R.string.search_related_messages, matches.size)
            }
        }

    companion object {
        /** The text of a message that the search reads: a text's or reply's words, a file's name. */
        @JvmStatic
        fun searchText(message: Message): String? = when (message.elemType) {
            MessageBaseElement.TYPE_TEXT -> message.getElement(TextElement::class.java)?.text
            MessageBaseElement.TYPE_REPLY -> message.getElement(ReplyElement::class.java)?.text
            // Any other element type gives null, so it never matches even if listed in
            // messageTypes.
            MessageBaseElement.TYPE_FILE -> message.getElement(FileElement::class.java)?.fileName
            else -> null
        }
    }
}
