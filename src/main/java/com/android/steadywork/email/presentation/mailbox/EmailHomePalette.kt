/*
 * Maps palette key names to Compose colors. The host theme, when given, covers a fixed key set,
 * with some fields shared by several names; other keys come from hex strings in a JSON asset read
 * once.
 */
package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import android.graphics.Color as AndroidColor

import androidx.compose.ui.graphics.Color

import com.android.steadywork.email.api.EmailThemeColors

import org.json.JSONObject

/**
 * Resolves named colors from the host theme when one is given, falling back
 * to the bundled light palette asset.
 */
class EmailHomePalette(
    context: Context,
    private val theme: EmailThemeColors? = null,
) {
    /**
     * Read eagerly at construction, so a missing asset or malformed JSON fails the constructor
     * rather than a later lookup.
     */
    private val values = context.assets.open("theme/wmail_palette_light.json").bufferedReader().use {
        JSONObject(it.readText())
    }

    fun color(key: String): Color {
        theme?.let { hostTheme ->
            when (key) {
                "accent" -> hostTheme.accent
                "primaryButton" -> hostTheme.primaryButton
                "background", "inputBackground" -> hostTheme.background
                "cardBackground" -> hostTheme.cardBackground
                "error", "danger", "labelRed" -> hostTheme.error
                "border" -> hostTheme.border
                "separator", "quoteBorder" -> hostTheme.separator
                "textPrimary" -> hostTheme.textPrimary
                "textSecondary" -> hostTheme.textSecondary
                "textTertiary", "textSecondaryPlus" -> hostTheme.textWeak
                "surface" -> hostTheme.surface
                "titleBar" -> hostTheme.titleBar
                "selectedBackground", "accentContainer" -> hostTheme.selectedBackground
                else -> null
            }?.let { return Color(it) }
        }
        // When the host theme gives no value, these two keys reuse other entries, so the JSON need
        // not define them.
        if (key == "primaryButton") return color("accent")
        if (key == "titleBar") return color("surface")

        // getString throws JSONException for keys absent from the asset.
        var value = values.getString(key).removePrefix("#")
        // Eight-digit values carry alpha last; move it to the front for parseColor.
        if (value.length == 8) {
            // For example FF000080 becomes 80FF0000, red at half alpha in AARRGGBB order.
            value = value.takeLast(2) + value.dropLast(2)
        }
        return Color(AndroidColor.parseColor("#$value"))
    }

    val hasHostTheme: Boolean = theme != null
}
