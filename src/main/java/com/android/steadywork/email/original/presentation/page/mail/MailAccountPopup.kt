/*
 * Shows a focusable popup that lists the mail accounts of an AccountManagementUiState in a
 * LazyColumn capped at maxHeight. Corporate accounts come first, then the third-party accounts
 * under a header when there are any, and a bottom spacer always comes last. Each row hands its
 * address to onAccountSelected. The popup stays on screen as long as the caller composes it, while
 * back presses and outside taps go to onDismiss. A null state gives no account rows, only the
 * spacer.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.viewmodel.AccountManagementUiState

/**
 * The accounts to switch to, under the account shown in the home's title bar: the corporate
 * mailboxes, then the third-party ones under their section title; the one in use is marked. A tap
 * on a row reports its address; a row is off while an operation on its kind of account runs.
 */
@Composable
fun MailAccountPopup(
    state: AccountManagementUiState?,
    currentAccountEmail: String,
    maxHeight: Dp,
    onAccountSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // focusable = true lets the popup take back presses and outside touches, which the default
    // PopupProperties turn into onDismissRequest.
    Popup(
        popupPositionProvider = MailAccountPopupPositionProvider(),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        Surface(shape = RoundedCornerShape(8.dp), color = paletteBackgroundColor(), shadowElevation = 8.dp) {
            // The width is fixed at 280dp. heightIn makes a long list scroll inside the popup
            // instead of growing past maxHeight.
            LazyColumn(modifier = Modifier.width(280.dp).heightIn(max = maxHeight)) {
                // A null state or a null list becomes empty here, so no corporate rows are drawn.
                items(state?.corporateAccounts.orEmpty()) { account ->
                    val email = account.email.orEmpty()
                    // A disabled account stays tappable but shows the localized disabled suffix
                    // after its address. Rows are turned off only while a corporate operation is
                    // in progress; `!= true` keeps them enabled when the state is null.
                    AccountRow(
                        text = if (account.isDisabled) "$email · ${LanguageManager.text("settings.account.disabled")}" else email,
                        current = email.equals(currentAccountEmail, ignoreCase = true),
                        enabled = state?.isCorporateOperationInProgress != true,
                    ) { onAccountSelected(email) }
                }
                // The header and the third-party rows are skipped entirely when this list is
                // empty, so an empty section never shows its title.
                val thirdParty = state?.accounts.orEmpty()
                if (thirdParty.isNotEmpty()) {
                    // The header is added as a single item ahead of the third-party rows.
                    item(content = ComposableSingletonsMailAccountPopup.thirdPartySectionHeader)
                    items(thirdParty) { account ->
                        AccountRow(
                            text = if (account.authExpired) {
                                "${account.email} · ${LanguageManager.text("settings.third_party.auth.expired")}"
                            } else {
                                // An account whose authorization has expired gets the localized
                                // expired suffix. Otherwise the plain address is shown.
                                account.email
                            },
                            current = account.email.equals(currentAccountEmail, ignoreCase = true),
                            enabled = state?.isThirdPartyOperationInProgress != true,
                        ) { onAccountSelected(account.email) }
                    }
                }
                // The spacer item is added after both sections whatever the state holds.
                item(content = ComposableSingletonsMailAccountPopup.listBottomSpacer)
            }
        }
    }
}

/**
 * The current account is drawn in the accent colour. A disabled row keeps its look but ignores
 * taps, and the padding sits inside the clickable so the whole row area is the tap target.
 */
@Composable
private fun AccountRow(text: String, current: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        color = if (current) paletteAccentColor() else paletteTextPrimaryColor(),
        fontSize = 15.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
