/*
 * Renders the settings screen from EmailSettingsViewModel.state and, when a signature view model
 * is given, from its uiState. Each is loaded once per view model instance. While adding is set or
 * the state asks for a reauthorization sign-in, EmailAddAccountForm replaces the whole page.
 * Otherwise the list is built from settings.popupState(currentEmail): a retry row on failure,
 * corporate rows, linked rows with two-step removal, the add row, then the signature section. The
 * revealed row, the expanded signature target and the form flag live in plain remember and start
 * over after recreation.
 */
package com.android.steadywork.email.original.presentation.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType
import com.android.steadywork.email.original.presentation.page.common.PageTitleBar
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.android.steadywork.email.original.presentation.viewmodel.EmailSignatureSettingsViewModel
import com.android.steadywork.email.presentation.mailbox.EmailSettingsViewModel

/**
 * The mailbox settings: the corporate mailboxes and the linked ones (a tap switches to one; a
 * linked one's row reveals its removal; a row adds one through EmailAddAccountForm, which closes the
 * settings on the mailbox it opens), and, for a corporate mailbox, the default signature of new
 * mails and of replies and forwards, chosen among the tenant's signatures.
 */
@Composable
fun EmailSettingsPage(
    settings: EmailSettingsViewModel,
    signatures: EmailSignatureSettingsViewModel?,
    currentEmail: String,
    onClose: () -> Unit,
) {
    val state by settings.state.collectAsStateWithLifecycle()
    // Null when no signature view model is passed; the whole signature section is then left out.
    val signatureState = signatures?.uiState?.collectAsStateWithLifecycle()?.value
    // Holds at most one linked address, so revealing another row closes the previous one.
    var revealedAccount by remember { mutableStateOf<String?>(null) }
    // The signature target whose choices are expanded; null when none is.
    var editedTarget by remember { mutableStateOf<EmailSignatureTarget?>(null) }
    var adding by remember { mutableStateOf(false) }
    // Keyed on the view model, so load runs on first composition and again only if a different
    // instance is passed.
    LaunchedEffect(settings) { settings.load() }
    LaunchedEffect(signatures) { signatures?.load() }
    // The form replaces the page rather than overlaying it. Back from it both clears adding and
    // calls closeReauthorization, because reauthorizationSignIn on its own would keep the form
    // showing.
    if (adding || state.reauthorizationSignIn) {
        EmailAddAccountForm(settings, onBack = { adding = false; settings.closeReauthorization() }) {
            // A successful add closes the settings altogether, not just the form.
            adding = false
            onClose()
        }
        // Nothing below composes while the form shows, so the remembered accounts are computed
        // afresh when the page returns.
        return
    }
    // Recomputed only when the state or the current address changes.
    val accounts = remember(state, currentEmail) { settings.popupState(currentEmail) }
    Column(modifier = Modifier.fillMaxSize().background(paletteBackgroundColor())) {
        PageTitleBar(LanguageManager.text("settings.title"), onClose, backLabel = LanguageManager.text("common.back"))
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (state.failed) {
                // The retry row simply calls load again.
                item { SettingsRow(LanguageManager.text("settings.load_failed"), LanguageManager.text("retry"), onClick = settings::load) }
            }
            items(accounts.corporateAccounts, key = { "corporate:${it.tenantEmailId}" }) { account ->
                SettingsRow(
                    account.email.orEmpty(),
                    if (account.isDisabled) LanguageManager.text("settings.account.disabled") else null,
                    selected = account.email.equals(currentEmail, ignoreCase = true),
                    onClick = { settings.activateCorporate(account.tenantEmailId) },
                )
            }
            item { SectionTitle(LanguageManager.text("settings.third_party_section")) }
            items(accounts.accounts, key = { "linked:${it.email}" }) { account ->
                val reveal = if (revealedAccount == account.email) AccountRowRevealValue.Revealed else AccountRowRevealValue.Closed
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A tap on the row opens the linked mailbox with reauthorize = true. The
                    // trailing button is a separate target, so revealing or removing does not
                    // activate the mailbox.
                    SettingsRow(
                        account.email,
                        if (account.authExpired) LanguageManager.text("settings.third_party.auth.expired") else null,
                        selected = account.email.equals(currentEmail, ignoreCase = true),
                        modifier = Modifier.weight(1f),
                        onClick = { settings.activate(account.email, reauthorize = true) },
                    )
                    // A first tap on ⋯ reveals the remove action for that row, and a second tap
                    // removes the mailbox and clears the reveal. Both buttons are disabled while a
                    // linked-mailbox operation is in progress.
                    when (reveal) {
                        AccountRowRevealValue.Closed -> TextButton(
                            onClick = { revealedAccount = account.email },
                            enabled = !accounts.isThirdPartyOperationInProgress,
                        ) { Text("⋯") }
                        AccountRowRevealValue.Revealed -> TextButton(
                            onClick = {
                                revealedAccount = null
                                settings.remove(account.email)
                            },
                            enabled = !accounts.isThirdPartyOperationInProgress,
                        ) { Text(LanguageManager.text("settings.third_party.remove")) }
                    }
                }
            }
            // A placeholder row keeps the linked section from showing only its title.
            if (accounts.accounts.isEmpty()) {
                item { SettingsRow(LanguageManager.text("settings.third_party.empty"), null) }
            }
            // Opening the form only sets the flag; the early return above then shows it.
            item { SettingsRow("+ ${LanguageManager.text("settings.add_account")}", null, onClick = { adding = true }) }
            if (signatureState != null) {
                item { SectionTitle(LanguageManager.text("settings.signature_section")) }
                // Each target becomes a header row and, when expanded, the tenant's signatures
                // indented beneath it. The when maps the target to the UserDefaultSignatureType
                // used both to read the current choice and to save a new one.
                EmailSignatureTarget.getEntries().forEach { target ->
                    val type = when (target) {
                        EmailSignatureTarget.NewMail -> UserDefaultSignatureType.NewMail
                        EmailSignatureTarget.ReplyForward -> UserDefaultSignatureType.ReplyForward
                    }
                    // The current default for this target; null shows the not-selected text.
                    val current = if (type == UserDefaultSignatureType.NewMail) signatureState.newMailSignature else signatureState.replyForwardSignature
                    // Tapping a header toggles its list. editedTarget holds one target, so opening
                    // one list closes the other.
                    item(key = "signature:$target") {
                        SettingsRow(
                            LanguageManager.text(if (type == UserDefaultSignatureType.NewMail) "settings.signature.new_mail" else "settings.signature.reply_forward"),
                            current?.name ?: LanguageManager.text("mail.compose.default_signature_not_selected"),
                            onClick = { editedTarget = if (editedTarget == target) null else target },
                        )
                    }
                    if (editedTarget == target) {
                        // Entries are keyed by target and id, so the same signature listed under
                        // both targets keeps distinct keys. The check marks the entry whose id
                        // equals the current choice's signatureId.
                        items(signatureState.signatures, key = { "signature:$target:${it.id}" }) { signature ->
                            SettingsRow(
                                signature.name.orEmpty(),
                                null,
                                selected = signature.id == current?.signatureId,
                                modifier = Modifier.padding(start = 16.dp),
                                onClick = {
                                    if (signatureState.savingSignatureType == null) {
                                        // Taps are ignored while any save is in progress
                                        // (savingSignatureType not null). Otherwise the list
                                        // closes before the save is requested.
                                        editedTarget = null
                                        signatures?.setDefaultSignature(type, signature)
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    // The divider above the caption separates each section from the rows before it.
    HorizontalDivider(color = paletteSeparatorColor())
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        color = paletteTextSecondaryColor(),
        fontSize = 14.sp,
    )
}

/**
 * Title on the left takes the spare width, and the optional value sits on the right; a check
 * prefix marks the selected row. Rows without onClick get no clickable, so they ignore taps and
 * show no press feedback.
 */
@Composable
private fun SettingsRow(
    title: String,
    value: String?,
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = if (selected) "✓ $title" else title,
            modifier = Modifier.weight(1f),
            color = paletteTextPrimaryColor(),
            fontSize = 16.sp,
        )
        if (value != null) Text(text = value, color = paletteTextSecondaryColor(), fontSize = 14.sp)
    }
}
