/*
 * Draws the 44 dp bar over the mail list and keeps one piece of local state: whether the folder
 * dropdown is open. Everything else comes from the caller, and all actions go back through
 * callbacks: folder picks, group toggles, the unread filter and the select tap. The dropdown lists
 * systemFolders in the given order and indents every entry after the group marker, so the custom
 * folders must come straight after that marker. Toggling the group leaves the menu open, so the
 * caller's next systemFolders list is redrawn in place.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor
import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem
import com.android.steadywork.email.original.presentation.viewmodel.SystemFolderType
import com.android.steadywork.email.original.presentation.viewmodel.mailSystemFolderType

/**
 * The bar over the mail list: the folder shown with the inbox's unread count (a tap lists the
 * folders: the system ones, starred, and the custom folders under their group entry, which opens
 * or closes them), the unread-only filter and the way into selection mode.
 */
@Composable
fun MailTabBar(
    currentFolderName: String,
    currentFolderPath: String,
    currentAccountEmail: String,
    onSelectClick: () -> Unit,
    onUnreadFilterClick: () -> Unit,
    isUnreadOnly: Boolean,
    isSelectionMode: Boolean,
    unreadCount: Int,
    systemFolders: List<MailFolderItem>,
    onFolderSelected: (MailFolderItem) -> Unit,
    onToggleCustomFolders: () -> Unit,
) {
    // The folder list closes when another account is shown.
    var foldersExpanded by remember(currentAccountEmail) { mutableStateOf(false) }
    // The count goes only on the inbox. The current path must match a listed folder whose system
    // type is INBOX, so a folder missing from systemFolders never shows a count.
    val currentIsInbox = systemFolders.any {
        it.path == currentFolderPath && mailSystemFolderType(it.path, it.flags) == SystemFolderType.INBOX
    }
    Row(
        modifier = Modifier.fillMaxWidth().height(44.dp).background(paletteTitleBarColor()).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the title all the width the two buttons leave, and the Box anchors the
        // dropdown under the title.
        Box(modifier = Modifier.weight(1f)) {
            Text(
                text = if (currentIsInbox && unreadCount > 0) "$currentFolderName ($unreadCount)" else currentFolderName,
                modifier = Modifier.clickable { foldersExpanded = true },
                color = paletteTextPrimaryColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            DropdownMenu(expanded = foldersExpanded, onDismissRequest = { foldersExpanded = false }) {
                // A plain local that starts false on every pass of the menu content. It turns true
                // at the group marker and stays true for the rest of the list.
                var inCustomGroup = false
                systemFolders.forEach { folder ->
                    val isGroup = folder.path == MY_FOLDER_GROUP_PATH
                    val inbox = mailSystemFolderType(folder.path, folder.flags) == SystemFolderType.INBOX
                    // This is read before the flip, so the group entry itself is not indented. For
                    // example, [Inbox, Sent, group, A, B] indents only A and B by 16 dp.
                    val indent = inCustomGroup
                    if (isGroup) inCustomGroup = true
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = if (inbox && unreadCount > 0) "${folder.displayName} ($unreadCount)" else folder.displayName,
                                modifier = Modifier.padding(start = if (indent) 16.dp else 0.dp),
                                color = if (folder.path == currentFolderPath) paletteAccentColor() else paletteTextPrimaryColor(),
                            )
                        },
                        onClick = {
                            // The group entry opens or closes the custom folders and keeps the list open.
                            if (isGroup) {
                                onToggleCustomFolders()
                            } else {
                                // Any real folder closes the menu and is reported, including the
                                // folder already shown.
                                foldersExpanded = false
                                onFolderSelected(folder)
                            }
                        },
                    )
                }
            }
        }
        // The label's colour shows isUnreadOnly; changing the flag is up to the caller.
        Text(
            text = LanguageManager.text("mail.list.unread"),
            modifier = Modifier.clickable(onClick = onUnreadFilterClick).padding(8.dp),
            color = if (isUnreadOnly) paletteAccentColor() else paletteTextSecondaryColor(),
            fontSize = 14.sp,
        )
        // In selection mode the label stays visible but ignores taps, so onSelectClick fires only
        // on the way into the mode.
        Text(
            text = LanguageManager.text("mail.home.select"),
            modifier = Modifier.clickable(enabled = !isSelectionMode, onClick = onSelectClick).padding(8.dp),
            color = paletteTextSecondaryColor(),
            fontSize = 14.sp,
        )
    }
    // The divider sits outside the Row, so it is laid out by the caller's container below the 44
    // dp bar.
    HorizontalDivider(color = paletteSeparatorColor())
}

/**
 * A reserved path for the group entry. A folder with this path would toggle the group instead of
 * opening.
 */
private const val MY_FOLDER_GROUP_PATH = "__my_folder_group__"
