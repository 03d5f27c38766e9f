/*
 * Supplies the e-mail home's colours and page frame and draws the mailbox password form.
 * emailColor takes the palette a host provides through LocalEmailHomePalette, or builds and
 * remembers a fallback one. EmailHomeSafeArea paints the background, leaves room for the status
 * bar and provides the home's texts to its content. The password page keeps no state of its own:
 * the text, the busy flag and the error flag come from its caller, and edits, submit and leave go
 * back through its callbacks.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/** The palette of the e-mail home: the host theme when it has one, else the bundled light palette. */
internal val LocalEmailHomePalette = staticCompositionLocalOf<EmailHomePalette?> { null }

@Composable
internal fun emailColor(key: String): Color {
    // The application context is used both as the remember key and as the palette's context, so
    // the fallback palette is not rebuilt for each activity that hosts the home.
    val context = LocalContext.current.applicationContext
    // A palette provided by the host wins; a fallback is built only when none is provided.
    val palette = LocalEmailHomePalette.current ?: remember(context) { EmailHomePalette(context) }
    // Each lookup is cached per palette and key, so recomposition does not call palette.color
    // again until either of them changes.
    return remember(palette, key) { palette.color(key) }
}

/**
 * The home's page area: the palette background (or [background]), below [topInset] pixels left
 * for the status bar; it provides the home's texts to [content].
 */
@Composable
internal fun EmailHomeSafeArea(
    background: Color?,
    topInset: Int,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // One strings object is remembered per context and handed to the whole content below.
    val strings = remember(context) { EmailHomeStrings(context.applicationContext) }
    // topInset is in pixels and is converted with the current density; for example, 72 px at a
    // density of 3.0 gives 24 dp.
    val top = with(LocalDensity.current) { topInset.toDp() }
    CompositionLocalProvider(LocalEmailHomeStrings provides strings) {
        // The background is applied before the padding, so its colour also fills the status-bar
        // strip above the content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(background ?: emailColor("background"))
                .padding(top = top),
        ) {
            content()
        }
    }
}

/**
 * Asks for the password of mailbox [email] (the corporate mailbox's, or an old mailbox's being
 * moved here): 1 to 255 characters; [error] shows that the last one was refused.
 */
@Composable
internal fun EmailMailboxPasswordPage(
    email: String,
    password: String,
    submitting: Boolean,
    error: Boolean,
    onChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onLeave: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = emailText("mailbox.password.title"), color = emailColor("textPrimary"))
        Text(text = email, color = emailColor("textSecondary"))
        // An edit that would go past 255 characters is dropped whole rather than cut, so pasting
        // 300 characters leaves the field as it was; the field is disabled while a submit runs.
        OutlinedTextField(
            value = password,
            onValueChange = { if (it.length <= MAX_PASSWORD_LENGTH) onChange(it) },
            enabled = !submitting,
            singleLine = true,
            isError = error,
            placeholder = { Text(emailText("mailbox.password.hint")) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth(),
        )
        // The error line shows only while the caller keeps error true;
        // EmailMailMoveViewModel.updatePassword clears it on the next edit.
        if (error) Text(text = emailText("mailbox.password.error"), color = emailColor("error"))
        // Disabled for an empty password or during a submit, so onSubmit never fires for those
        // cases; this is the lower bound of the 1 to 255 range.
        Button(
            onClick = onSubmit,
            enabled = !submitting && password.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(emailText("common.ok"))
        }
        // Leaving is blocked while a submit is in flight.
        TextButton(onClick = onLeave, enabled = !submitting, modifier = Modifier.fillMaxWidth()) {
            Text(emailText("common.back"))
        }
    }
}

/**
 * The upper bound is enforced only by onValueChange above.
 */
private const val MAX_PASSWORD_LENGTH = 255
