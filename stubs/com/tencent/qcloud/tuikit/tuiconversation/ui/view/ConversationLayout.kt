/*
 * Stand-in for TUIConversation's ConversationLayout: the list of the logged-in user's conversations
 * from the IM SDK (com.im.imsdk ConversationManager), kept up to date by its change notices; each row
 * shows the name, the last message or draft and an unread badge, and a tap goes to the listener.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.TextElement
import com.tencent.qcloud.tuicore.component.UnreadCountTextView

class ConversationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val conversationList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private val adapter = Adapter()
    private var onItemClick: ((Conversation) -> Unit)? = null
    private var onTotalUnreadChanged: ((Int) -> Unit)? = null
    private val listener = ConversationManager.ConversationListener { refresh() }

    init {
        conversationList.adapter = adapter
        addView(conversationList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Loads the conversations and follows their changes until the view leaves the window. */
    fun initDefault() {
        ConversationManager.getInstance().removeConversationListener(listener)
        ConversationManager.getInstance().addConversationListener(listener)
        refresh()
    }

    fun setOnItemClickListener(listener: (Conversation) -> Unit) {
        onItemClick = listener
    }

    fun setOnTotalUnreadCountChangedListener(listener: (Int) -> Unit) {
        onTotalUnreadChanged = listener
        listener(adapter.items.sumOf { it.unreadCount })
    }

    private fun refresh() {
        adapter.items = ConversationManager.getInstance().conversationList
        adapter.notifyDataSetChanged()
        onTotalUnreadChanged?.invoke(adapter.items.sumOf { it.unreadCount })
    }

    override fun onDetachedFromWindow() {
        ConversationManager.getInstance().removeConversationListener(listener)
        super.onDetachedFromWindow()
    }

    private class Row(val root: LinearLayout, val name: TextView, val summary: TextView, val unread: UnreadCountTextView) :
        RecyclerView.ViewHolder(root)

    private inner class Adapter : RecyclerView.Adapter<Row>() {
        var items: List<Conversation> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val ctx = parent.context
            val texts = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
            val name = TextView(ctx).apply { textSize = 16f }
            val summary = TextView(ctx)
            texts.addView(name)
            texts.addView(summary)
            val unread = UnreadCountTextView(ctx)
            val root = LinearLayout(ctx).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(32, 24, 32, 24)
                addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(unread, LinearLayout.LayoutParams(56, 56))
            }
            return Row(root, name, summary, unread)
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            val conversation = items[position]
            holder.name.text = conversation.groupName
            holder.summary.text = conversation.draftText
                ?: conversation.lastMessage?.takeIf { it.elemType == TextElement.TYPE }?.getElement(TextElement::class.java)?.text ?: ""
            holder.unread.setUnreadCount(conversation.unreadCount)
            holder.root.setOnClickListener { onItemClick?.invoke(conversation) }
        }
    }
}
