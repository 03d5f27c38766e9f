/*
 * Adapts a MailListFolderPresenter into a plain function that maps each IMAPFolder to a
 * MailFolderItem.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.libmailcore.IMAPFolder

internal class MailListFolderItemMapper(
    private val receiver: MailListFolderPresenter
) : (IMAPFolder) -> MailFolderItem {
    override fun invoke(folder: IMAPFolder): MailFolderItem = receiver.toFolderItem(folder)
}
