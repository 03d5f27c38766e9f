/*
 * Decides on each call whether a pending notification target can be acted on now, and then waits,
 * consumes it, switches account or opens it. Two flags carry progress between calls:
 * notificationAccountsRequested marks that the account list was requested, and
 * switchingNotification marks that an activation has started. Early returns leave the target
 * unconsumed, so a later call can pick it up again.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailNotificationNavigation
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a pending notification target once the screen is resumed.
 *
 * Targets for another host identity, or arriving while compose is open, are consumed without
 * opening anything; targets for another account first switch to that account.
 */
internal suspend fun CoroutineScope.handleNotificationNavigation(
    notificationLifecycle: Lifecycle.State,
    notification: EmailNotificationNavigation.Target?,
    hostIdentity: EmailHostIdentity,
    connection: EmailHomeConnection,
    accountSettings: EmailSettingsViewModel?,
    accountSettingsState: EmailSettingsState?,
    detail: MailDetailViewModel?,
    mailbox: MailListViewModel,
    composeVisible: MutableState<Boolean>,
    switchingNotification: MutableState<Boolean>,
    notificationAccountsRequested: MutableState<Boolean>,
    settingsVisible: MutableState<Boolean>,
    searchVisible: MutableState<Boolean>,
    contactsVisible: MutableState<Boolean>,
    contactMailsEmail: MutableState<String?>,
    draftDetailVisible: MutableState<Boolean>,
    actionsExpanded: MutableState<Boolean>,
    accountsExpanded: MutableState<Boolean>,
    detailVisible: MutableState<Boolean>,
) {
    // Below RESUMED nothing happens, and the target stays pending.
    if (!notificationLifecycle.isAtLeast(Lifecycle.State.RESUMED)) return
    val target = notification ?: return
    if (target.identity != hostIdentity) {
        EmailNotificationNavigation.consume(target)
        return
    }
    // Waits while loading, because the email comparison below reads connection.email.
    if (connection.loading) return
    if (composeVisible.value) {
        EmailNotificationNavigation.consume(target)
        return
    }
    // A blank target email skips switching; only a different non-blank address, compared ignoring
    // case, starts an account switch.
    if (
        target.email.isNotBlank() &&
            !target.email.equals(connection.email, ignoreCase = true)
    ) {
        // An activation has already started, so leave the target pending until connection.email
        // matches it.
        if (switchingNotification.value) return
        // The first pass only requests the account list and returns; the lookup happens on a later
        // call.
        if (!notificationAccountsRequested.value) {
            notificationAccountsRequested.value = true
            accountSettings?.load()
            return
        }
        // Still loading: return now so the lookups below do not miss an account that has not
        // arrived yet.
        if (accountSettingsState?.loading == true) return
        val corporate =
            accountSettingsState?.accounts?.firstOrNull { account ->
                account.email.equals(target.email, ignoreCase = true)
            }
        val thirdParty =
            accountSettingsState?.thirdPartyAccounts?.firstOrNull { account ->
                account.mail.equals(target.email, ignoreCase = true)
            }
        // Set before activating, and even when no account matches, so later calls stop at the
        // check above instead of activating again.
        switchingNotification.value = true
        // Corporate accounts win if the address appears in both lists; no match in either list
        // consumes the target.
        when {
            corporate != null -> accountSettings?.activateCorporate(corporate.tenantEmailId)
            thirdParty != null -> {
                accountSettings?.activate(thirdParty.mail)
                // An expired account or one with a blank mark is still activated, but the target
                // is dropped, so no message opens after the switch.
                if (thirdParty.authExpired || thirdParty.mark.isBlank()) {
                    EmailNotificationNavigation.consume(target)
                }
            }
            else -> EmailNotificationNavigation.consume(target)
        }
        return
    }
    // Reached only when no switch is needed; consuming happens first, so a disabled or unavailable
    // mailbox, or a missing detail view model, drops the target without opening anything.
    EmailNotificationNavigation.consume(target)
    if (
        connection.corporateMailboxDisabled ||
            connection.corporateMailboxUnavailable ||
            detail == null
    ) {
        return
    }
    // Closes every overlay so the opened message or the inbox is what shows.
    settingsVisible.value = false
    searchVisible.value = false
    contactsVisible.value = false
    contactMailsEmail.value = null
    draftDetailVisible.value = false
    actionsExpanded.value = false
    accountsExpanded.value = false
    // Example: uid 42 loads that message from the inbox path and shows detail; a uid of 0 or less
    // hides detail and refreshes the list instead.
    if (target.uid > 0) {
        detail.loadMessage(
            target.uid,
            MailSessionManager.instance.inboxFolderPath,
        )
        detailVisible.value = true
    } else {
        detailVisible.value = false
        mailbox.refreshMailbox()
    }
}
