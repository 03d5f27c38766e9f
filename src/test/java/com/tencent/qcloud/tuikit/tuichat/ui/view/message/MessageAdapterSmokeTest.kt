package com.tencent.qcloud.tuikit.tuichat.ui.view.message

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.im.imsdk.message.AnnouncementElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.server.ImServer
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MessageAdapterSmokeTest {
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun announcementRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        appViewModel.saveMyUserInfo(ContactUserBean().apply { myTenantId = 1; imUserId = "me"; nickName = "Me" })
        ImServer.getInstance().createGroup("g1", 1, 1, "Team", "", "me", "ann")
        ImServer.getInstance().deliver(Message.create("g1", 1, MessageBaseElement.TYPE_ANNOUNCEMENT,
            AnnouncementElement().apply { title = "Holiday"; summary = "Office closed Friday" }).apply { sender = "ann" })
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = MessageAdapter()
        val presenter = ChatPresenter().apply { chatInfo = ChatInfo().apply { groupId = "g1"; myTenantId = 1; groupType = 1 } }
        presenter.setAdapter(adapter)
        presenter.start()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        parent.addView(holder.itemView)
        val shown = texts(holder.itemView)
        assertTrue(shown.toString(), shown.contains("Holiday") && shown.contains("Office closed Friday"))
    }
}
