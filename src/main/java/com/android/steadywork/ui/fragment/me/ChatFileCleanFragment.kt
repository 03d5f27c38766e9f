/*
 * Lists chat files by walking each conversation's chat file directory from FileUtil, one text line
 * per file. It covers the conversation in the arguments or every conversation in the storage
 * snapshot.
 */
package com.android.steadywork.ui.fragment.me

import com.android.steadywork.R
import com.android.steadywork.app.util.DataCleanManager
import com.android.steadywork.data.model.StorageManageSnapshotStore
import com.im.imsdk.utils.FileUtil

/**
 * 聊天文件: the chat files kept on this device with their sizes: of one conversation ("groupId", "myTenantId",
 * "groupName") or, without them, of every conversation.
 */
class ChatFileCleanFragment : PlainPageFragment() {

    override val titleRes: Int = R.string.storage_clear_chat_files

    override fun body(): String {
        val args = arguments
        val groupId = args?.getString("groupId")
        val chats = if (groupId != null) {
            listOf(Triple(groupId, args.getInt("myTenantId"), args.getString("groupName")))
        } else {
            StorageManageSnapshotStore.snapshot().conversations.map { Triple(it.groupId, it.myTenantId, it.name) }
        }
        // Each file becomes a line of chat name, file name after its first '_', and size. For
        // example, "a1_plan.pdf" of 2048 bytes in Team shows Team, plan.pdf and the size
        // DataCleanManager.getUnit gives.
        val rows = chats.flatMap { (id, tenantId, name) ->
            FileUtil.getChatFileDir(id, tenantId).walkTopDown().filter { it.isFile }
                .map { "${name.orEmpty()}  ${it.name.substringAfter('_')}  ${DataCleanManager.getUnit(it.length())}" }.toList()
        }
        // With no files at all, a single no-files message replaces the list.
        return if (rows.isEmpty()) getString(R.string.storage_no_chat_files) else rows.joinToString("\n")
    }
}
