package com.android.steadywork.ui.fragment.chat

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.message.tapConversation
import com.im.imsdk.message.Message
import com.im.imsdk.server.ImServer

/** The user's IM id in tenant 1, as the backend's cards give it. */
internal val ME = BackendServer.myImUserId(1)

/** A group of tenant 1 with the user, "ann" and [others] on the IM server, one of the user's groups on the backend. */
internal fun BackendServer.userGroup(groupId: String, name: String, groupType: Int = 1, vararg others: String): ImServer.Group {
    ImServer.getInstance().addUser("ann", 1, "Ann", "")
    others.forEach { ImServer.getInstance().addUser(it, 1, it.uppercase(), "") }
    chat.addGroup(groupId, 1, groupType, name)
    return ImServer.getInstance().createGroup(groupId, 1, groupType, name, "", ME, "ann", *others)
}

/** The stand-in servers started, with [setup] done on them, then the app launched to its main screen. */
internal fun AppHost.launchMainWith(setup: BackendServer.() -> Unit = {}): Activity {
    startServers().setup()
    return launchMain()
}

/** The chat page of the conversation that shows [text] on the main screen's Messages tab, tapped there. */
internal fun AppHost.openConversation(text: String): Activity = tapConversation(controllers.first { it.get() is MainActivity }.get(), text)

/** The settings page of [chat], through its title bar's More. */
internal fun AppHost.tapMore(chat: Activity): Activity {
    chat.findViewById<View>(R.id.page_title_right_text)!!.performClick()
    idle()
    return follow()!!
}

/** The IM server delivers [element] of [type] from [sender] to the group, as its push does. */
internal fun deliver(groupId: String, type: Int, element: Any, sender: String = "ann"): Message =
    ImServer.getInstance().deliver(Message.create(groupId, 1, type, element).apply { this.sender = sender })

/** The chat page's message list. */
internal fun Activity.messageList(): RecyclerView = findViewById(R.id.chat_message_list)!!

/** The row of message [position], scrolled into view. */
internal fun AppHost.row(position: Int, activity: Activity = top()!!): View {
    val list = activity.messageList()
    list.scrollToPosition(position)
    idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The texts the view shows. */
internal fun View.texts(): List<String> {
    val out = mutableListOf<String>()
    fun collect(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is android.widget.TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(this)
    return out
}

internal fun Activity.chatPage() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)
