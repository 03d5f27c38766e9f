/*
 * Builds MailFolderItem rows from IMAP folders and cached folder records, and orders them for the
 * folder list and for the move-to picker. Each item is classified through mailSystemFolderType.
 * System folders are sorted by a fixed priority, and custom folders follow in their input order.
 * displayFolders also inserts a starred row and a my-folder group row; movableFolders drops these
 * again by their path strings.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.local.CachedMailFolder
import com.libmailcore.IMAPFolder

/**
 * decodeModifiedUtf7 is used only for folders classified as NONE, to turn their paths into
 * readable names.
 */
internal class MailListFolderPresenter(
    private val decodeModifiedUtf7: (String) -> String
) {
    private fun systemFolderType(item: MailFolderItem): SystemFolderType =
        mailSystemFolderType(item.path, item.flags)

    private fun isCustomFolder(item: MailFolderItem): Boolean =
        systemFolderType(item) == SystemFolderType.NONE

    /**
     * sortedBy is stable, so folders of the same type keep their input order; for example Trash,
     * Inbox, Sent sorts to Inbox(0), Sent(3), Trash(4).
     */
    private fun systemFolderDisplayPriority(item: MailFolderItem): Int =
        when (systemFolderType(item)) {
            SystemFolderType.INBOX -> 0
            SystemFolderType.DRAFTS -> 2
            SystemFolderType.SENT -> 3
            SystemFolderType.TRASH -> 4
            SystemFolderType.JUNK -> 5
            SystemFolderType.NONE -> 6
        }

    /**
     * The result is the inbox rows, then the starred row, then the other system folders, then the
     * group row and, only when expanded, the custom folders.
     */
    fun displayFolders(
        folders: List<MailFolderItem>,
        expandMyFolders: Boolean
    ): List<MailFolderItem> {
        val systemFolders = folders
            .filterNot { isCustomFolder(it) }
            .sortedBy { systemFolderDisplayPriority(it) }
        val myFolders = folders.filter { isCustomFolder(it) }
        return buildList {
            // Inbox is taken out first so the starred row sits right after it; with no inbox, the
            // starred row heads the list.
            systemFolders
                .filter { systemFolderType(it) == SystemFolderType.INBOX }
                .forEach(::add)
            add(
                MailFolderItem(
                    path = "__starred_mail_folder__",
                    displayName = LanguageManager.text("mail.list.folder.star"),
                    flags = 64
                )
            )
            systemFolders
                .filter { systemFolderType(it) != SystemFolderType.INBOX }
                .forEach(::add)
            // The group row appears only if custom folders exist, and it stays visible while
            // collapsed so it can be expanded again.
            if (myFolders.isNotEmpty()) {
                add(
                    MailFolderItem(
                        path = "__my_folder_group__",
                        displayName = LanguageManager.text("mail.list.folder.my"),
                        flags = 0
                    )
                )
                if (expandMyFolders) {
                    addAll(myFolders)
                }
            }
        }
    }

    fun movableFolders(folders: List<MailFolderItem>): List<MailFolderItem> {
        // Blank paths, both synthetic rows and any folder with flag bit 4 set cannot be move
        // targets.
        val selectable = folders.filter { folder ->
            folder.path.isNotBlank() &&
                folder.path != "__starred_mail_folder__" &&
                folder.path != "__my_folder_group__" &&
                (folder.flags and 4) == 0
        }
        val systemFolders = selectable
            .filterNot { isCustomFolder(it) }
            .sortedBy { systemFolderDisplayPriority(it) }
        val myFolders = selectable.filter { isCustomFolder(it) }
        // Custom folders are always included here, with no group row.
        return systemFolders + myFolders
    }

    fun toFolderItem(folder: IMAPFolder): MailFolderItem {
        // A null path becomes an empty string.
        val path = folder.path().orEmpty()
        val systemFolderType = mailSystemFolderType(path, folder.flags())
        return MailFolderItem(
            path = path,
            displayName = when (systemFolderType) {
                SystemFolderType.INBOX -> LanguageManager.text("mail.list.folder.inbox")
                SystemFolderType.DRAFTS -> LanguageManager.text("mail.list.folder.drafts")
                SystemFolderType.SENT -> LanguageManager.text("mail.list.folder.sent")
                SystemFolderType.TRASH -> LanguageManager.text("mail.list.folder.trash")
                SystemFolderType.JUNK -> LanguageManager.text("mail.list.folder.junk")
                // Example: path "Projects/Alpha" with delimiter '/' gives "Alpha" before decoding;
                // a path ending in the delimiter gives a blank segment, so the whole path is used
                // instead.
                SystemFolderType.NONE -> decodeModifiedUtf7(
                    path.substringAfterLast(folder.delimiter()).ifBlank { path }
                )
            },
            flags = folder.flags()
        )
    }

    fun toMailFolderItem(folder: CachedMailFolder): MailFolderItem {
        val systemFolderType = mailSystemFolderType(folder.path, folder.flags)
        val displayName = when (systemFolderType) {
            SystemFolderType.INBOX -> LanguageManager.text("mail.list.folder.inbox")
            SystemFolderType.DRAFTS -> LanguageManager.text("mail.list.folder.drafts")
            SystemFolderType.SENT -> LanguageManager.text("mail.list.folder.sent")
            SystemFolderType.TRASH -> LanguageManager.text("mail.list.folder.trash")
            SystemFolderType.JUNK -> LanguageManager.text("mail.list.folder.junk")
            // A stored display name wins; otherwise the whole path is decoded, not just its last
            // segment as in toFolderItem.
            SystemFolderType.NONE -> folder.displayName.ifBlank { decodeModifiedUtf7(folder.path) }
        }
        return MailFolderItem(
            path = folder.path,
            displayName = displayName,
            flags = folder.flags
        )
    }

}
