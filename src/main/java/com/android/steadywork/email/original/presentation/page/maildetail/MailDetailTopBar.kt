/*
 * Draws the detail page's title bar as a column: a full-width colored row followed by a thin
 * divider. The row holds a back button on the left and previous/next arrows pushed to the right
 * edge. The bar keeps no state of its own. The caller decides whether each direction is available
 * and supplies the callbacks, and the arrows only reflect those flags. The total height is
 * EMAIL_TITLE_BAR_HEIGHT plus the 1dp divider.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.EMAIL_TITLE_BAR_HEIGHT
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor

/**
 * Because the composable is stateless, changing canNavigatePrevious or canNavigateNext in the
 * caller is the only way to enable or dim an arrow.
 */
@Composable
fun MailDetailTopBar(
    onBack: () -> Unit,
    canNavigatePrevious: Boolean,
    canNavigateNext: Boolean,
    onNavigatePrevious: () -> Unit,
    onNavigateNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth().height(EMAIL_TITLE_BAR_HEIGHT).background(paletteTitleBarColor()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Size comes before clickable and padding comes after it, so the whole 56dp square
            // takes taps while the image is inset 14dp per side, which leaves a 28dp icon.
            AssetImage(
                assetPath = "wmail_navi_back.png",
                colorFilter = ColorFilter.tint(paletteTextPrimaryColor()),
                modifier = Modifier.size(56.dp).clickable(onClick = onBack).padding(14.dp),
                contentDescription = LanguageManager.text("common.back")
            )
            // The weighted spacer takes all leftover width, so the arrows sit at the end whatever
            // the screen width.
            Spacer(modifier = Modifier.weight(1f))
            // When the flag is false, the click is disabled and the alpha drops to 0.35, so the
            // arrow looks dimmed and ignores taps. The 48dp target with 12dp padding draws a 24dp
            // icon, and the null description leaves the arrow unlabeled for accessibility
            // services.
            AssetImage(
                assetPath = "wmail_arrow_up.png",
                modifier = Modifier.size(48.dp).clickable(enabled = canNavigatePrevious, onClick = onNavigatePrevious).padding(12.dp),
                contentDescription = null,
                alpha = if (canNavigatePrevious) 1f else 0.35f
            )
            // The next arrow follows the same enable and dim rule, driven by canNavigateNext.
            AssetImage(
                assetPath = "wmail_arrow_down.png",
                modifier = Modifier.size(48.dp).clickable(enabled = canNavigateNext, onClick = onNavigateNext).padding(12.dp),
                contentDescription = null,
                alpha = if (canNavigateNext) 1f else 0.35f
            )
        }
        // The divider sits in the column below the colored row, so it does not take the title bar
        // background.
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.email_home_171d4b9d))
    }
}
