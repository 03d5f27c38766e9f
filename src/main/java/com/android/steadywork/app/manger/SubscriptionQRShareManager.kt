/*
 * Shares an in-app bitmap in two steps. The first opens ForwardFragment in single-select mode with
 * the caller's source code and the current tenant. The second takes the ForwardEvent that comes
 * back, writes the bitmap once to a PNG in the cache, and sends it as a file message to each
 * picked chat once ForwardManager has that chat ready. Each send reports success or failure with
 * its own toast.
 */
package com.android.steadywork.app.manger

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.ForwardFragment
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import java.io.File

/** Sends an image made in the app (a QR card, an edited picture) to chats the user picks. */
class SubscriptionQRShareManager {
    companion object {
        /** Opens the forward picker; the picked chats come back to the page in a ForwardEvent of [source]. */
        @JvmStatic
        fun toShareSubscriptionQR(activity: Activity, bitmap: Bitmap, uri: Uri?, source: Int) {
            ContainerActivity.openActivity(activity, ForwardFragment::class.java, Bundle().apply {
                putInt("forward_mode", 0)
                putBoolean("isMultiSelect", false)
                putInt("source", source)
                // A missing current tenant is sent as 0.
                putInt("myTenantId", appViewModel.currentTenantId.value ?: 0)
            })
        }

        /** Sends [bitmap], as a PNG file, to each chat of [event]. */
        @JvmStatic
        fun shareSubscriptionQRToContacts(event: ForwardEvent, bitmap: Bitmap, activity: Activity) {
            val fragmentActivity = activity as? FragmentActivity ?: return
            // The millisecond timestamp keeps file names apart, as in share/image_<millis>.png.
            // mkdirs creates the share folder on first use.
            val file = File(activity.cacheDir, "share/image_${System.currentTimeMillis()}.png")
            file.parentFile?.mkdirs()
            // Quality 100 is ignored for lossless PNG. The file is written before any target is
            // handled, so every send uses the same file.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            event.list.forEach { target ->
                ForwardManager.forward(fragmentActivity, target, event, false) {
                    // A target whose chat cannot be found is skipped without a toast.
                    val groupId = groupOf(target) ?: return@forward
                    val element = FileElement().apply {
                        fileName = file.name
                        fileSize = file.length()
                        // The file name also serves as the uuid, so each share gets its own.
                        uuid = file.name
                        localPath = file.path
                    }
                    MessageCenter.getInstance().sendMessage(Message.create(groupId, target.myTenantId, MessageBaseElement.TYPE_FILE, element), object : V2TIMValueCallback<Message> {
                        override fun onSuccess(t: Message) {
                            ToastUtil.showToast(R.string.forward_success)
                        }

                        override fun onError(code: Int, desc: String) {
                            ToastUtil.showToast(R.string.send_message_fail)
                        }
                    })
                }
            }
        }

        /** The target's chat: the group, or the one-to-one chat with the person. */
        private fun groupOf(target: ForwardUserBean): String? {
            // A group target is its own chat. For a person, the one-to-one chat is looked up first
            // in SGroupManager, then in the contact's imGroupId.
            if (target.isGroup) return target.groupId
            return SGroupManager.getGroupInfo(target.groupId, target.myTenantId, 3)?.groupId
                ?: appViewModel.getContactUserInfo(target.imUserId, target.myTenantId)?.imGroupId
        }
    }
}
