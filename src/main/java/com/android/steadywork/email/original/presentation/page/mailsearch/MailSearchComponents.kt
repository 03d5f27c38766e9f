package com.android.steadywork.email.original.presentation.page.mailsearch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager

@Composable
internal fun MailSearchLoadingFooter() {
    // Full width lets the centered spinner sit mid-row.
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp))
    }
}

@Composable
internal fun MailSearchRetryFooter(onRetry: () -> Unit) {
    // The label joins the failure and retry strings with a middle dot; tapping calls onRetry.
    TextButton(onClick = onRetry) {
        Text(text = LanguageManager.text("mail.search.failed") + " · " + LanguageManager.text("retry"))
    }
}

@Composable
internal fun MailSearchAppendErrorFooter(onRetry: () -> Unit) {
    // Shows the same label and action as MailSearchRetryFooter.
    TextButton(onClick = onRetry) {
        Text(text = LanguageManager.text("mail.search.failed") + " · " + LanguageManager.text("retry"))
    }
}

@Composable
internal fun MailSearchNoMoreFooter() {
    // Full width makes TextAlign.Center center the text across the row, not within its own width.
    Text(
        text = LanguageManager.text("mail.list.no_more_content"),
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        color = colorResource(R.color.email_home_9ca3af),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}
