/*
 * Collects the view model's connection and shows exactly one screen for it, chosen in a fixed
 * order: the corporate password prompt, the mail-move password page, settings, the status screen
 * when there is no mailbox, a contact's mails, contacts, compose, search, a mail's detail, and
 * otherwise the mail list. Which screen is open lives in local flags, not in the view model, so
 * only this composable and the effects it starts move between screens. The effects keep those
 * flags in step with the folder, the account list, reauthorization and notification requests. The
 * reauthorization host is drawn over whichever screen is chosen.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.steadywork.email.api.EmailNotificationNavigation
import com.android.steadywork.email.original.presentation.page.EmailSettingsPage
import com.android.steadywork.email.original.presentation.page.mail.MailComposeArguments
import com.android.steadywork.email.original.presentation.page.mail.MailSinglePanePage
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailRoute
import com.android.steadywork.email.original.presentation.page.mailsearch.MailSearchPage
import com.android.steadywork.email.original.presentation.page.mailsend.MailComposeRoute
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow

/**
 * The e-mail home (its host connects it on entry and on each resume): shows the corporate mailbox's password prompt, the mail-move password page, the mailbox (list, a
 * mail, search, contacts) or the state it is in (loading, failed with retry, no mailbox yet).
 */
@Composable
fun EmailHomePage(
    viewModel: EmailHomeViewModel,
    onFinish: () -> Unit,
) {
    // Collected with the lifecycle, so the page stops collecting while the host is below started
    // and picks up the latest connection on return.
    val connection by viewModel.connection.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle state is held as Compose state so the notification effect below runs again
    // when the host moves between lifecycle states.
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsStateWithLifecycle()
    // These flags are saveable, so after a configuration change or process recreation the same
    // screen is open again.
    val detailVisible = rememberSaveable { mutableStateOf(false) }
    val searchVisible = rememberSaveable { mutableStateOf(false) }
    val contactsVisible = rememberSaveable { mutableStateOf(false) }
    val settingsVisible = rememberSaveable { mutableStateOf(false) }
    val composeVisible = rememberSaveable { mutableStateOf(false) }
    val draftDetailVisible = rememberSaveable { mutableStateOf(false) }
    // These flags are only remembered, so the menus, contact mails and notification bookkeeping
    // are reset when the activity is recreated.
    val actionsExpanded = remember { mutableStateOf(false) }
    val accountsExpanded = remember { mutableStateOf(false) }
    val contactMailsEmail = remember { mutableStateOf<String?>(null) }
    val switchingNotification = remember { mutableStateOf(false) }
    val notificationAccountsRequested = remember { mutableStateOf(false) }
    val previousFolder = rememberSaveable { mutableStateOf("") }
    // The row opened from the list (its message and local draft id go to the detail).
    val openedRow = remember { mutableStateOf<MailListRow?>(null) }
    // What the compose page opens with; each opening gets its own view models in the composer.
    val composeArguments = remember { mutableStateOf(MailComposeArguments()) }
    // Increased on every opening of compose and used in the view model keys: the third opening
    // uses "compose:3:send", so it never gets the view models of an earlier draft. It is saveable,
    // so after recreation the same key finds the same view models again.
    val composeSession = rememberSaveable { mutableIntStateOf(0) }
    // Sets the arguments and the session before showing compose, because the compose branch reads
    // all three values when it builds its key and route.
    val openCompose = { arguments: MailComposeArguments ->
        composeArguments.value = arguments
        composeSession.intValue += 1
        composeVisible.value = true
    }
    // Each of these is null while the connection has no matching view model, and every branch and
    // effect that uses them then treats that part as absent.
    val accountSettings = connection.settings
    val accountSettingsState = accountSettings?.state?.collectAsStateWithLifecycle()?.value
    // The pending notification request is read from a shared object and not from the connection,
    // so a request can arrive before any mailbox is published.
    val notification by EmailNotificationNavigation.pending.collectAsStateWithLifecycle()
    val mailMoveState = connection.mailMove?.state?.collectAsStateWithLifecycle()?.value
    val mailboxState = connection.mailbox?.uiState?.collectAsStateWithLifecycle()?.value

    // Runs again on each change of the current folder path and does nothing while the mailbox has
    // no state yet.
    LaunchedEffect(mailboxState?.currentFolderPath) { mailboxState?.let { syncPreviousFolder(it, previousFolder, detailVisible) } }
    // Runs again when the account list opens or closes, or when the settings view model is
    // replaced.
    LaunchedEffect(accountsExpanded.value, accountSettings) { reloadAccountsWhenExpanded(accountSettings, accountsExpanded) }
    // Runs again whenever the reauthorization in the settings state changes.
    LaunchedEffect(accountSettingsState?.reauthorization) {
        clearAccountsExpandedOnReauthorization(accountSettingsState?.reauthorization, accountsExpanded)
    }
    // A change of any key cancels the running poller and starts a new one built from the new
    // values.
    LaunchedEffect(accountSettingsState?.reauthorization, detailVisible.value, connection.mailMove) {
        DetailVisibilityPoller(accountSettingsState?.reauthorization, lifecycleOwner, detailVisible, connection.mailMove)()
    }
    // The switch a notification asked for is over once another mailbox is published.
    LaunchedEffect(connection.email) { switchingNotification.value = false }
    // Any change of the notification, the connection, the lifecycle state or the settings state
    // cancels the running handler and starts it again with the new values.
    LaunchedEffect(notification, connection, lifecycleState, accountSettingsState) {
        // Without a signed-in identity or a published mailbox the notification is not handled
        // here; a later change of these keys runs the effect again.
        val identity = viewModel.gateway.currentIdentity() ?: return@LaunchedEffect
        val mailbox = connection.mailbox ?: return@LaunchedEffect
        // Every navigation flag is passed in, so the handler can close the screens that are open
        // and open the one the notification asks for.
        handleNotificationNavigation(
            lifecycleState, notification, identity, connection, accountSettings, accountSettingsState,
            connection.detail, mailbox, composeVisible, switchingNotification, notificationAccountsRequested,
            settingsVisible, searchVisible, contactsVisible, contactMailsEmail, draftDetailVisible,
            actionsExpanded, accountsExpanded, detailVisible,
        )
    }

    EmailHomeSafeArea(null, 0) {
        val mailbox = connection.mailbox
        val mailMoveTask = mailMoveState?.task
        // The first matching branch wins: with passwordEmail set, only the prompt shows, even when
        // a mailbox is published. In the mail list, an account chosen from the list is matched
        // case-insensitively against the settings' accounts; a match is switched to as a corporate
        // account by its tenant id, and any other address is activated as a linked account with
        // reauthorize set.
        when {
            // leaveMailboxPassword gets onFinish, so leaving the prompt can also close the home.
            connection.passwordEmail != null -> EmailMailboxPasswordPage(
                connection.passwordEmail.orEmpty(),
                connection.mailboxPassword,
                connection.mailboxPasswordSubmitting,
                connection.mailboxPasswordError,
                viewModel::updateMailboxPassword,
                viewModel::submitMailboxPassword,
            ) { viewModel.leaveMailboxPassword(onFinish) }
            // connection is a delegated property, so its mailMove can't be smart-cast after the
            // null check and is read again with !!.
            mailMoveTask != null && connection.mailMove != null -> EmailMailboxPasswordPage(
                mailMoveTask.sourceMailbox.orEmpty(),
                mailMoveState.password,
                mailMoveState.submitting,
                mailMoveState.failed,
                UpdatePasswordReference(connection.mailMove!!),
                SubmitReference(connection.mailMove!!),
                connection.mailMove!!::closeMigrationPage,
            )
            // The settings come before a mailbox: a home without one opens them to add one.
            (settingsVisible.value || accountSettingsState?.reauthorizationSignIn == true) && accountSettings != null -> EmailSettingsPage(accountSettings, connection.signatures, connection.email) {
                // Closing settings also closes the account list, which onSettingsClick opens
                // together with settings.
                settingsVisible.value = false
                accountsExpanded.value = false
            }
            // The settings callback only sets settingsVisible; on the next recomposition the
            // settings branch above takes over, which needs a settings view model.
            mailbox == null -> EmailHomeStatus(connection, viewModel::connect) { settingsVisible.value = true }
            // Also needs the detail view model, because the contact's mails open in the search
            // page, which shows a mail from the list through it.
            contactMailsEmail.value != null && connection.contactMails != null && connection.detail != null -> {
                val email = contactMailsEmail.value!!
                val closeMails = { contactMailsEmail.value = null }
                // Closing clears only the contact's address; contactsVisible stays true, so back
                // returns to the contacts list.
                BackHandler(onBack = closeMails)
                // Keyed on the controller and the address, so open runs once per contact and not
                // on every recomposition.
                val mails = remember(connection.contactMails, email) { connection.contactMails!!.open(email) }
                MailSearchPage(mailbox, connection.detail!!, onClose = closeMails, searchViewModel = mails, compact = true, onCompose = openCompose)
            }
            // Choosing a contact sets contactMailsEmail, and the contact-mails branch above then
            // wins while contactsVisible is still set.
            contactsVisible.value && connection.contacts != null -> EmailContactsRoute(
                connection.contacts!!,
                onBack = { contactsVisible.value = false },
                onContactSelected = { contactMailsEmail.value = it },
            )
            // Compose here always starts from the arguments: no local draft or pending outbox item
            // is edited, and a saved draft is not reported back.
            composeVisible.value && connection.composer != null -> {
                val composer = connection.composer!!
                val arguments = composeArguments.value
                // The session number makes the key unique per opening; the three view models
                // differ only by their suffix.
                val key = "compose:${composeSession.intValue}"
                MailComposeRoute(
                    editMessageUid = arguments.draftMessageUid,
                    localDraftId = null,
                    replyForwardMode = arguments.replyForwardMode,
                    sourceMessageUid = arguments.sourceMessageUid,
                    isCorporateMailbox = connection.isCorporateMailbox,
                    editPendingOutboxId = null,
                    onClose = { composeVisible.value = false },
                    onDraftSaved = { _, _ -> },
                    viewModel = viewModel(composer, "$key:send"),
                    replyForwardViewModel = viewModel(composer, "$key:replyForward"),
                    htmlEditorState = viewModel(composer, "$key:editor"),
                    contactsModel = connection.contacts,
                )
            }
            // Search also needs the detail view model, because opening a result shows the mail in
            // the search page through it.
            searchVisible.value && connection.search != null && connection.detail != null -> {
                // Remembered per connection, so the close action always targets the mailbox that
                // is published now.
                val closeSearch = remember(connection) { CloseSearchAction(connection, searchVisible) }
                BackHandler(onBack = closeSearch)
                MailSearchPage(mailbox, connection.detail!!, closeSearch, connection.search!!, openCompose)
            }
            (detailVisible.value || draftDetailVisible.value) && connection.detail != null -> {
                // Clears both detail flags, the selected mail and the opened row, so that the next
                // tap on a row starts with nothing selected.
                val closeDetail = {
                    detailVisible.value = false
                    draftDetailVisible.value = false
                    connection.detail?.clearSelectedMail()
                    openedRow.value = null
                }
                BackHandler(onBack = closeDetail)
                // The local draft id is passed only for a failed local draft, opened through
                // draftDetailVisible; a normal mail gets null.
                MailDetailRoute(
                    mailbox,
                    connection.detail!!,
                    closeDetail,
                    { mode, sourceUid, draftUid -> openCompose(MailComposeArguments(mode, sourceUid, draftUid)) },
                    openedRow.value?.message,
                    openedRow.value?.localDraftId?.takeIf { draftDetailVisible.value },
                )
            }
            else -> {
                // Passed by use, which some of the page's names don't tell: showPendingPasswordBanner and
                // isTopBarVisible open the top bar's action menu and account list, isRefreshing shows the
                // banner of a mailbox move waiting for its password, showSearchBar the notice of an
                // account that can't be used, and onUnreadOnlyChange reports selection mode.
                MailSinglePanePage(
                    state = mailboxState,
                    mailListViewModel = mailbox,
                    onFinish = onFinish,
                    currentAccountEmail = connection.email,
                    onMailboxDismiss = { accountsExpanded.value = false },
                    isTopBarVisible = accountsExpanded.value,
                    onMailboxClick = { accountsExpanded.value = true },
                    onComposeClick = { openCompose(MailComposeArguments()) },
                    isSearchEnabled = connection.search != null,
                    onActionPopupClick = { actionsExpanded.value = true },
                    onActionPopupDismiss = { actionsExpanded.value = false },
                    onSearchClick = { searchVisible.value = true },
                    onContactsClick = {
                        actionsExpanded.value = false
                        contactsVisible.value = true
                    },
                    onSettingsClick = {
                        actionsExpanded.value = false
                        settingsVisible.value = true
                        accountsExpanded.value = true
                    },
                    onMailClick = { row ->
                        openedRow.value = row
                        if (row.isLocalFailedDraft) draftDetailVisible.value = true else detailVisible.value = true
                    },
                    accountManagementState = accountSettings?.popupState(connection.email),
                    onAccountSelected = { email ->
                        accountsExpanded.value = false
                        val corporate = accountSettingsState?.accounts?.firstOrNull { it.email.equals(email, ignoreCase = true) }
                        if (corporate != null) accountSettings?.activateCorporate(corporate.tenantEmailId)
                        else accountSettings?.activate(email, reauthorize = true)
                    },
                    onRefreshClick = {
                        actionsExpanded.value = false
                        mailbox.refreshMailbox()
                    },
                    isRefreshing = mailMoveState?.waitingWhileClosed == true,
                    onPendingPasswordClick = { connection.mailMove?.reopenMigrationPage() },
                    showSearchBar = connection.corporateMailboxUnavailable,
                    showPendingPasswordBanner = actionsExpanded.value,
                    isAccountDisabled = connection.corporateMailboxDisabled || connection.activationBlocked,
                )
            }
        }
        // Placed after the when block, so the reauthorization host is drawn over whichever screen
        // is showing, but only while a settings view model exists.
        accountSettings?.let { EmailReauthorizationHost(it) }
    }
}

/** No mailbox shown: loading, a failure with retry, or none linked yet (the settings add one). */
@Composable
private fun EmailHomeStatus(connection: EmailHomeConnection, onRetry: () -> Unit, onSettings: () -> Unit) {
    // When none of the three states is set, this shows an empty box.
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        when {
            // Loading is checked first, so it hides a failure or a missing mailbox that is set at
            // the same time.
            connection.loading -> CircularProgressIndicator()
            connection.failed -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(emailText("mailbox.load_failed"))
                // Retry calls the home view model's connect, the same call the host makes on
                // entry.
                Button(onClick = onRetry, content = ComposableSingletonsEmailHomePage.retryText)
            }
            connection.corporateMailboxMissing || connection.openThirdPartySetup -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(emailText("settings.third_party.empty"))
                // The button only shows when a settings view model exists, because the settings
                // branch of the page needs one.
                if (connection.settings != null) Button(onClick = onSettings) { Text(emailText("settings.title")) }
            }
        }
    }
}
