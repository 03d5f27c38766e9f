/*
 * Draws a full-width title bar of the given height with a square back button at the start and the
 * title centred across the whole bar. The title gets the same horizontal padding on both sides,
 * the bar height plus 4dp. That keeps the text clear of the back button and centred on the bar,
 * even though the button sits on one side only. Colours come from the palette functions on each
 * composition.
 */
package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A page's title bar: back on the left (described by backLabel), the title centred. */
@Composable
fun PageTitleBar(
    title: String,
    onBack: () -> Unit,
    height: Dp = EMAIL_TITLE_BAR_HEIGHT,
    titleWeight: FontWeight = FontWeight.Medium,
    backLabel: String? = null,
    titleMaxLines: Int = 1,
    titleOverflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // The back button and the title are stacked in one Box and placed by alignment, so they
    // overlap in layout and only the title's padding keeps them apart.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(paletteTitleBarColor()),
    ) {
        // The tap target is a square as tall as the bar: a 56dp bar gives a 56dp by 56dp target,
        // while the icon inside stays 24dp.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(height)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is tinted with the same colour as the title text. backLabel goes straight
            // through as the content description and defaults to null.
            AssetImage(
                assetPath = "wmail_navi_back.png",
                colorFilter = ColorFilter.tint(paletteTextPrimaryColor()),
                contentDescription = backLabel,
                modifier = Modifier.size(24.dp),
            )
        }
        // The padding mirrors the button width on both sides. For a 56dp bar that is 60dp each
        // side, so on a 360dp-wide screen the title has 240dp before it is cut to titleMaxLines
        // with titleOverflow.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = height + 4.dp),
            color = paletteTextPrimaryColor(),
            fontSize = 18.sp,
            fontWeight = titleWeight,
            maxLines = titleMaxLines,
            overflow = titleOverflow,
        )
    }
}
