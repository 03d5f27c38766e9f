/*
 * Collects credentials for a new mailbox, or for one being signed in again, and hands them to one
 * of two login flows of EmailSettingsViewModel. customLogin takes hand-entered servers, and
 * passwordLogin takes a provider picked from PROVIDERS. The fields live in rememberSaveable state
 * seeded from state.reauthorization when there is one, and they survive recreation. Both flows'
 * state is collected, and one LaunchedEffect watches their success signals; it calls
 * activateValidatedAccount and then onAdded only after this form's own submit. While either flow
 * is logging in, the provider options and the submit button are disabled.
 */
package com.android.steadywork.email.original.presentation.page

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.android.steadywork.email.original.presentation.page.common.PageTitleBar
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.viewmodel.MailAccountDestination
import com.android.steadywork.email.presentation.mailbox.EmailSettingsViewModel

/**
 * The settings' form that adds a mailbox: the address and password of one of the known providers
 * (the settings' passwordLogin), or with its IMAP and SMTP servers given by hand (customLogin). The
 * server must accept them; a saved mailbox then opens, as activateValidatedAccount does.
 */
@Composable
internal fun EmailAddAccountForm(settings: EmailSettingsViewModel, onBack: () -> Unit, onAdded: () -> Unit) {
    // A mailbox signed in again starts from its stored provider, address and servers.
    val again = settings.state.value.reauthorization
    // Null stands for the custom servers.
    var provider by rememberSaveable(stateSaver = Saver<EmailProvider?, String>(save = { it?.name }, restore = { key -> PROVIDERS.firstOrNull { it.name == key } })) { mutableStateOf(PROVIDERS.firstOrNull { it.name == again?.providerKey }) }
    var email by rememberSaveable { mutableStateOf(again?.mail.orEmpty()) }
    // The password is never prefilled, not even when signing in again.
    var password by rememberSaveable { mutableStateOf("") }
    var imapHost by rememberSaveable { mutableStateOf(again?.imapHost.orEmpty()) }
    // A stored port of 0 or less counts as none, so a stored imapPort of 0 shows "993" here rather
    // than "0". Ports stay text so the field can hold partial input.
    var imapPort by rememberSaveable { mutableStateOf(again?.imapPort?.takeIf { it > 0 }?.toString() ?: "993") }
    var smtpHost by rememberSaveable { mutableStateOf(again?.smtpHost.orEmpty()) }
    var smtpPort by rememberSaveable { mutableStateOf(again?.smtpPort?.takeIf { it > 0 }?.toString() ?: "465") }
    // Plain remember, not saveable: after recreation the flag is false, so a success already
    // sitting in the flows does not trigger activation until the user submits again.
    var submitted by remember { mutableStateOf(false) }
    val custom by settings.customLogin.state.collectAsStateWithLifecycle()
    val known by settings.passwordLogin.state.collectAsStateWithLifecycle()
    // Keyed on both success signals, so it reruns when either changes. The submitted check stops a
    // success left over from an earlier attempt from closing the form as soon as it first
    // composes.
    LaunchedEffect(custom.saved, known.destination) {
        // Either flow counts: custom.saved for hand-entered servers, or passwordLogin reaching
        // MailAccountDestination.MAILBOX for a provider. Activation is requested before onAdded
        // hands control back to the caller.
        if (submitted && (custom.saved || known.destination == MailAccountDestination.MAILBOX)) {
            settings.activateValidatedAccount()
            onAdded()
        }
    }
    // Either flow in progress locks the provider choice and the submit button, so the choice
    // cannot change while an attempt runs.
    val loggingIn = custom.isLoggingIn || known.isLoggingIn
    // Only the error of the flow that matches the current choice shows. Custom errors are message
    // keys translated here, while passwordLogin supplies ready text. Switching the choice hides
    // the other flow's error but does not clear it.
    val error = if (provider == null) custom.error?.let { LanguageManager.text(it.messageKey) } else known.errorMessage
    // System back goes to the same onBack as the title bar's back label.
    BackHandler(onBack = onBack)
    Column(modifier = Modifier.fillMaxSize().background(paletteBackgroundColor())) {
        PageTitleBar(LanguageManager.text("settings.add_account"), onBack, backLabel = LanguageManager.text("common.back"))
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The options are PROVIDERS followed by null, the custom-server choice, in one
            // horizontally scrolling row. The chosen one gets a check mark and the accent colour.
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                (PROVIDERS + null).forEach { option ->
                    val label = LanguageManager.text(option?.displayNameKey ?: "settings.add_account.provider.custom")
                    Text(
                        text = if (option == provider) "✓ $label" else label,
                        modifier = Modifier.clickable(enabled = !loggingIn) { provider = option }.padding(8.dp),
                        color = if (option == provider) paletteAccentColor() else paletteTextPrimaryColor(),
                        fontSize = 14.sp,
                    )
                }
            }
            FormField("settings.add_account.email", email, KeyboardType.Email) { email = it }
            FormField("settings.add_account.password", password, KeyboardType.Password) { password = it }
            // Server fields show only for the custom choice. Their values stay in state while a
            // provider is chosen, so switching back restores them.
            if (provider == null) {
                FormField("settings.add_account.imap_host", imapHost, KeyboardType.Uri) { imapHost = it }
                FormField("settings.add_account.imap_port", imapPort, KeyboardType.Number) { imapPort = it }
                FormField("settings.add_account.smtp_host", smtpHost, KeyboardType.Uri) { smtpHost = it }
                FormField("settings.add_account.smtp_port", smtpPort, KeyboardType.Number) { smtpPort = it }
            }
            error?.let { Text(text = it, color = Color(0xFFD93025), fontSize = 14.sp) }
            // submitted is set before either login starts, so the effect accepts the success this
            // attempt produces.
            Button(
                onClick = {
                    submitted = true
                    val chosen = provider
                    if (chosen == null) {
                        // Custom input is trimmed, except the password. A port that is blank or
                        // not a number, e.g. "99x", becomes 0; the form itself rejects nothing and
                        // passes the config to customLogin as is.
                        settings.customLogin.login(
                            CustomMailAccountConfig(
                                email.trim(),
                                password,
                                imapHost.trim(),
                                imapPort.trim().toIntOrNull() ?: 0,
                                smtpHost.trim(),
                                smtpPort.trim().toIntOrNull() ?: 0,
                            ),
                        )
                    } else {
                        // The provider path passes the address as typed, without a trim.
                        settings.passwordLogin.login(chosen, email, password)
                    }
                },
                enabled = !loggingIn,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(LanguageManager.text("settings.add_account.submit")) }
        }
    }
}

/**
 * One single-line field labelled through a LanguageManager key. KeyboardType.Password both picks
 * the keyboard and masks the text; every other type shows the text plain.
 */
@Composable
private fun FormField(labelKey: String, value: String, type: KeyboardType, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(LanguageManager.text(labelKey)) },
        singleLine = true,
        visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * The known providers in option order. Their names are the saved form of the provider choice, and
 * reauthorization's providerKey is matched against them, so a key outside this list restores as
 * the custom choice (null).
 */
private val PROVIDERS = listOf(EmailProvider.WECOM, EmailProvider.NETEASE_163, EmailProvider.QQ, EmailProvider.NETEASE_126)
