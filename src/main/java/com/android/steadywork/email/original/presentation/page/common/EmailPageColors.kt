package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.android.steadywork.email.presentation.mailbox.emailColor

/** Height of the e-mail pages' title bars. */
val EMAIL_TITLE_BAR_HEIGHT = 60.dp

/** A named colour of the e-mail palette: the home's (the host theme's), else the palette asset's. */
@Composable
private fun paletteColor(key: String): Color = emailColor(key)

@Composable
fun paletteAccentColor(): Color = paletteColor("accent")

@Composable
fun paletteBackgroundColor(): Color = paletteColor("background")

@Composable
fun paletteTextPrimaryColor(): Color = paletteColor("textPrimary")

@Composable
fun paletteTextSecondaryColor(): Color = paletteColor("textSecondary")

@Composable
fun paletteTextSecondaryPlusColor(): Color = paletteColor("textSecondaryPlus")

@Composable
fun paletteTitleBarColor(): Color = paletteColor("titleBar")

@Composable
fun paletteSeparatorColor(): Color = paletteColor("separator")

/**
 * Tints an icon drawn in the design's accent [designColor] with the palette's accent; none when
 * they are the same.
 */
@Composable
fun paletteIconColorFilter(designColor: Color): ColorFilter? {
    val accent = paletteAccentColor()
    return if (accent == designColor) null else ColorFilter.tint(accent)
}
