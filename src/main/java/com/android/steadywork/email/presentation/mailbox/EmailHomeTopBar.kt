/*
 * Draws the home's fixed-height title bar: a back button, the current account's address, compose
 * and search buttons, and an overflow menu. The bar holds no state of its own; whether the account
 * list or the menu is open comes from the caller, and taps are only reported back through the
 * callbacks. A disabled account hides compose, and search shows only when the caller enables it.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.steadywork.email.original.presentation.page.mail.MailAccountPopup
import com.android.steadywork.email.original.presentation.viewmodel.AccountManagementUiState

/**
 * The home's title bar over the mail list: back, the account in use (a tap lists the accounts to
 * switch to), and the actions: compose, search, and a menu of contacts, settings and refresh.
 */
@Composable
fun EmailHomeTopBar(
    onFinish: () -> Unit,
    currentAccountEmail: String,
    onComposeClick: () -> Unit,
    isSearchEnabled: Boolean,
    onActionPopupClick: () -> Unit,
    onActionPopupDismiss: () -> Unit,
    onSearchClick: () -> Unit,
    onContactsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    actionsExpanded: Boolean,
    accountsExpanded: Boolean,
    onMailboxClick: () -> Unit,
    onMailboxDismiss: () -> Unit,
    bodyHeight: Dp,
    accountManagementState: AccountManagementUiState?,
    onAccountSelected: (String) -> Unit,
    onMessageSelected: (Long) -> Unit,
    onRefreshClick: () -> Unit,
    isAccountDisabled: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(emailColor("titleBar"))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.clickable(onClick = onFinish).padding(4.dp)) {
            ComposableSingletonsEmailHomeTopBar.backIcon()
        }
        // The weight gives the address all the width left over by the buttons, so a long address
        // is cut with an ellipsis and never pushes the actions off the bar.
        Box(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(
                text = currentAccountEmail,
                color = emailColor("textPrimary"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.clickable(onClick = onMailboxClick),
            )
            // The account popup sits in the same box as the address, so it opens below the title;
            // it gets bodyHeight to size itself.
            if (accountsExpanded) {
                MailAccountPopup(accountManagementState, currentAccountEmail, bodyHeight, onAccountSelected, onMailboxDismiss)
            }
        }
        // A disabled account keeps search and the menu, but it can't start a new mail.
        if (!isAccountDisabled) {
            TextButton(onClick = onComposeClick) { Text(emailText("mail.compose")) }
        }
        if (isSearchEnabled) {
            TextButton(onClick = onSearchClick) { Text(emailText("mail.search")) }
        }
        Box {
            TextButton(onClick = onActionPopupClick) { Text("⋯") }
            // The menu items do not close the menu themselves; in the home page each of their
            // handlers sets actionsExpanded back to false.
            DropdownMenu(expanded = actionsExpanded, onDismissRequest = onActionPopupDismiss) {
                DropdownMenuItem(text = { Text(emailText("contacts.title")) }, onClick = onContactsClick)
                DropdownMenuItem(text = { Text(emailText("settings.title")) }, onClick = onSettingsClick)
                DropdownMenuItem(text = { Text(emailText("mail.refresh")) }, onClick = onRefreshClick)
            }
        }
    }
}
