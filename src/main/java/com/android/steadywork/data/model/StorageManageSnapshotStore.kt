package com.android.steadywork.data.model

import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.utils.FileUtil
import java.io.File

/**
 * The last reckoning of the chat storage on this device (the IM's local messages and chat files), per
 * conversation. The storage pages read it; clearing a conversation trims it.
 */
object StorageManageSnapshotStore {

    /** One conversation's storage. [c2cUserId] is the other user of a one-to-one chat (groupType 0). */
    class ConversationStorage(
        val groupId: String,
        val myTenantId: Int,
        val groupType: Int,
        val name: String?,
        val avatarUrl: String?,
        val c2cUserId: String?,
        val recordSize: Long,
        val fileSize: Long,
    ) {
        val totalSize: Long get() = recordSize + fileSize
    }

    class Snapshot(val conversations: List<ConversationStorage>) {
        /** All chat storage: messages and files. */
        val totalSize: Long get() = conversations.sumOf { it.totalSize }

        /** The chat files alone. */
        val fileSize: Long get() = conversations.sumOf { it.fileSize }
    }

    private var current: Snapshot? = null

    /** The last snapshot, taken now if none was. */
    @Synchronized
    fun snapshot(): Snapshot = current ?: refresh()

    /** Reckons the storage of every conversation afresh. */
    @Synchronized
    fun refresh(): Snapshot {
        val conversations = ConversationManager.getInstance().conversationList.map { conversation ->
            val records = MessageCenter.getInstance().getMessages(conversation.groupId, conversation.tenantId)
                .sumOf { GsonUtil.toJson(it).toByteArray().size.toLong() }
            ConversationStorage(
                conversation.groupId, conversation.tenantId, conversation.groupType, conversation.groupName,
                conversation.avatar, conversation.imUserId.takeIf { conversation.groupType == 0 },
                records, sizeOf(FileUtil.getChatFileDir(conversation.groupId, conversation.tenantId)),
            )
        }
        return Snapshot(conversations).also { current = it }
    }

    /** Drops the conversations ([groupId] to [myTenantId]) whose storage was cleared. */
    @Synchronized
    fun removeConversations(conversations: List<Pair<String, Int>>) {
        val snapshot = current ?: return
        current = Snapshot(snapshot.conversations.filter { (it.groupId to it.myTenantId) !in conversations })
    }

    private fun sizeOf(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

}
