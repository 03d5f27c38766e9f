/*
 * Provides the content shown in place of the mail pane when the account is disabled: an image with
 * a centered localized notice. It runs in BoxWithConstraintsScope because it reads maxHeight.
 * Under verticalScroll, the column would otherwise shrink to fit its content and sit at the top.
 * heightIn(min = maxHeight) makes it at least as tall as the box, so Arrangement.Center can center
 * the pair. When the content is taller than the box, for example with a large font on a short
 * screen, it scrolls instead.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor

object ComposableSingletonsMailSinglePanePage {
    // Scrollable placeholder shown when the account is disabled.
    internal val accountDisabledPlaceholder: @Composable BoxWithConstraintsScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).heightIn(min = maxHeight).padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Here null is passed where the list pane passes its message text.
            AssetImage("wmail_empty_data.png", null, Modifier.size(120.dp))
            // textAlign Center keeps each wrapped line of a long notice centered.
            // horizontalAlignment only positions the text block as a whole.
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = LanguageManager.text("settings.account.disabled"),
                color = paletteTextSecondaryColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
