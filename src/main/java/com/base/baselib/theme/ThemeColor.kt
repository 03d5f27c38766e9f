package com.base.baselib.theme

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils

/**
 * The app's colours: the chosen primary (brand) colour and the text, line, card, page and title-bar colours of
 * the light or dark palette, whichever the night mode in force asks for. The screens read the same roles under
 * several names; each name below answers its role. The one-letter getters: R primary text, S secondary text,
 * Q/T hint, U accent (primary), V title bar, L line, C create button, E row fill, Y text on the accent.
 */
class ThemeColor(var primaryColor: Int) {

    /** Dark palette when the app's night mode is on, or follows a system that is in night mode. */
    val isDark: Boolean
        get() = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        }

    private fun pick(light: Long, dark: Long): Int = (if (isDark) dark else light).toInt()

    // roles
    val textColor: Int get() = pick(0xFF1F2329, 0xFFE8E9EB)
    val secondaryTextColor: Int get() = pick(0xFF646A73, 0xFFA9AEB8)
    val hintColor: Int get() = pick(0xFF8F959E, 0xFF6F7580)
    val disabledColor: Int get() = pick(0xFFBBBFC4, 0xFF4E535B)
    val lineColor: Int get() = pick(0xFFE5E6EB, 0xFF2F3237)
    val backgroundColor: Int get() = pick(0xFFF5F6FA, 0xFF111214)
    val cardBackgroundColor: Int get() = pick(0xFFFFFFFF, 0xFF1E2024)
    val titleBarColor: Int get() = pick(0xFFFFFFFF, 0xFF1A1C1F)
    val warningColor: Int get() = 0xFFF54A45.toInt()
    val buttonTextColor: Int get() = 0xFFFFFFFF.toInt()
    val restColor: Int get() = 0xFF10B981.toInt()

    /** The primary colour at about 10% over the card colour (selected rows, theme-tinted fills). */
    val themeFillColor: Int get() = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(primaryColor, 26), cardBackgroundColor)

    // one-letter names
    fun R(): Int = textColor
    fun S(): Int = secondaryTextColor
    fun Q(): Int = hintColor
    fun T(): Int = hintColor
    fun U(): Int = primaryColor
    fun V(): Int = titleBarColor
    fun L(): Int = lineColor
    fun C(): Int = primaryColor
    fun E(): Int = cardBackgroundColor
    fun Y(): Int = buttonTextColor

    // accent (primary) colour
    val accentColor: Int get() = primaryColor
    val colorAccent: Int get() = primaryColor
    val colorPrimary: Int get() = primaryColor
    val accentText: Int get() = primaryColor
    val accentTextColor: Int get() = primaryColor
    val actionTextColor: Int get() = primaryColor
    val tintColor: Int get() = primaryColor
    val iconTint: Int get() = primaryColor
    val trackOnColor: Int get() = primaryColor
    val switchTrackOnColor: Int get() = primaryColor
    val switchTrackColor: Int get() = primaryColor
    val buttonColor: Int get() = primaryColor
    val buttonBgColor: Int get() = primaryColor
    val buttonBackgroundColor: Int get() = primaryColor
    val blueLightColor: Int get() = primaryColor
    val tabsIndicatorColor: Int get() = primaryColor
    val themeTextColor: Int get() = primaryColor
    val themeStrokeColor: Int get() = primaryColor
    val themeLineColor: Int get() = primaryColor
    val solidColor: Int get() = primaryColor
    fun accentColor(): Int = primaryColor
    fun brandColor(): Int = primaryColor
    fun workColor(): Int = primaryColor
    fun restColor(): Int = restColor

    // primary text
    val primaryTextColor: Int get() = textColor
    val textPrimary: Int get() = textColor
    val textColorPrimary: Int get() = textColor
    val colorText: Int get() = textColor
    val primaryText: Int get() = textColor
    val titleColor: Int get() = textColor
    val titleTextColor: Int get() = textColor
    fun textPrimary(): Int = textColor

    // secondary text
    val subTextColor: Int get() = secondaryTextColor
    val colorSecondary: Int get() = secondaryTextColor
    val secondaryText: Int get() = secondaryTextColor
    val textColorSecondary: Int get() = secondaryTextColor
    val labelColor: Int get() = secondaryTextColor
    val labelTextColor: Int get() = secondaryTextColor
    val labelText: Int get() = secondaryTextColor
    val subtitleColor: Int get() = secondaryTextColor
    val mutedTextColor: Int get() = secondaryTextColor
    val tabsTextNormalColor: Int get() = secondaryTextColor
    val swipeLoadingBg: Int get() = secondaryTextColor
    fun textSecondary(): Int = secondaryTextColor

    // hint / tertiary text
    val hintTextColor: Int get() = hintColor
    val colorHint: Int get() = hintColor
    val tertiaryTextColor: Int get() = hintColor
    val textColorPlaceholder: Int get() = hintColor
    fun textTertiary(): Int = hintColor
    val colorDisabled: Int get() = disabledColor
    fun textDisabled(): Int = disabledColor
    val colorError: Int get() = warningColor

    // lines and borders
    val dividerColor: Int get() = lineColor
    val dividerBackground: Int get() = lineColor
    val tabsDividerLineColor: Int get() = lineColor
    val separatorColor: Int get() = lineColor
    val borderColor: Int get() = lineColor
    val strokeColor: Int get() = lineColor
    val cardBorderColor: Int get() = lineColor
    val cardStrokeColor: Int get() = lineColor

    // page, cards, title bar
    val pageBackgroundColor: Int get() = backgroundColor
    val pageBgColor: Int get() = backgroundColor
    val fillColor: Int get() = cardBackgroundColor
    val cardColor: Int get() = cardBackgroundColor
    val cardInfoBackgroundColor: Int get() = backgroundColor
    val tabBackgroundColor: Int get() = cardBackgroundColor
    val transBg: Int get() = cardBackgroundColor
    fun cardBackgroundColor(): Int = cardBackgroundColor
    val titleBgColor: Int get() = titleBarColor

    /** The page (root view) background. */
    fun getRootBackground(): ThemeBackground = ThemeBackground(backgroundColor)
    val titleBackgroundColor: Int get() = titleBarColor

    // the calendar's names for the same roles
    fun primaryTextColor(): Int = textColor
    fun textColorPrimary(): Int = textColor
    fun secondaryTextColor(): Int = secondaryTextColor
    fun textColorSecondary(): Int = secondaryTextColor
    fun secondaryColor(): Int = secondaryTextColor
    fun surfaceColor(): Int = cardBackgroundColor
    fun surfaceVariantColor(): Int = backgroundColor
    fun headerBackgroundColor(): Int = backgroundColor
    fun badgeBackgroundColor(): Int = backgroundColor

    // the minutes transcript sheet's names
    fun textColor(): Int = textColor
    fun dividerColor(): Int = lineColor
    fun sheetBackgroundColor(): Int = cardBackgroundColor

    /** The background of a found keyword: the primary colour. */
    fun highlightColor(): Int = primaryColor
}

/** A background of one colour, made into a drawable for a view. */
class ThemeBackground(val color: Int) {
    fun createDrawable(): Drawable = ColorDrawable(color)
}
