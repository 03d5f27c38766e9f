package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.android.steadywork.email.presentation.mailbox.EmailHomePalette

/** Height of the e-mail pages' title bars. */
val EMAIL_TITLE_BAR_HEIGHT = 60.dp

/** A named colour of the e-mail palette (the home's palette asset). */
@Composable
private fun paletteColor(key: String): Color {
    val context = LocalContext.current.applicationContext
    val palette = remember(context) { EmailHomePalette(context) }
    return remember(palette, key) { palette.color(key) }
}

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
