/*
 * Holds the top bar's back icon as one reusable composable lambda.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

object ComposableSingletonsEmailHomeTopBar {
    /**
     * Draws the back image at 28 dp, passes the common.back text, and tints it with the
     * textPrimary color.
     */
    internal val backIcon: @Composable () -> Unit = {
        EmailAsset("wmail_navi_back.png", emailText("common.back"), Modifier.size(28.dp), ColorFilter.tint(emailColor("textPrimary")))
    }
}
