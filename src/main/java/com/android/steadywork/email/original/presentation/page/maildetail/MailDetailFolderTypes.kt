package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem
import com.android.steadywork.email.original.presentation.viewmodel.SystemFolderType
import com.android.steadywork.email.original.presentation.viewmodel.mailSystemFolderType

private const val STARRED_FOLDER_PATH = "__starred_mail_folder__"

/**
 * The detail's view of a folder: Starred for the starred view (its virtual path or the flag),
 * else the system role from path and flags, Custom for any other folder.
 */
fun resolveMailDetailFolderType(
    path: String,
    isStarredFolderOrFlag: Boolean = false,
    flags: Int = 0,
): MailDetailFolderType {
    if (isStarredFolderOrFlag || path == STARRED_FOLDER_PATH) return MailDetailFolderType.Starred
    return when (mailSystemFolderType(path, flags)) {
        SystemFolderType.INBOX -> MailDetailFolderType.Inbox
        SystemFolderType.DRAFTS -> MailDetailFolderType.Drafts
        SystemFolderType.SENT -> MailDetailFolderType.Sent
        SystemFolderType.TRASH -> MailDetailFolderType.Trash
        SystemFolderType.JUNK -> MailDetailFolderType.Junk
        else -> MailDetailFolderType.Custom
    }
}

/**
 * Where mail of a source folder may be moved: never into drafts or sent; sent and drafts mail
 * only into custom folders, trash or back to the inbox is not offered for them.
 */
fun isAllowedMoveTarget(source: MailDetailFolderType, target: MailFolderItem): Boolean {
    val targetType = resolveMailDetailFolderType(target.path, flags = target.flags)
    if (targetType == MailDetailFolderType.Drafts || targetType == MailDetailFolderType.Sent ||
        targetType == MailDetailFolderType.Starred
    ) {
        return false
    }
    return when (source) {
        MailDetailFolderType.Sent, MailDetailFolderType.Drafts -> targetType == MailDetailFolderType.Custom
        else -> targetType != source
    }
}
