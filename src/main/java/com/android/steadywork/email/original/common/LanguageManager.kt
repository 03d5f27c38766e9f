/*
 * Loads a translation table once from a bundled JSON asset and looks up strings by key for the
 * current language. The language comes from an optional host provider or else the app context's
 * first locale, and is folded into en, zh-Hans or zh-Hant.
 */
package com.android.steadywork.email.original.common

import android.content.Context
import java.util.Locale
import org.json.JSONObject

object LanguageManager {
    private lateinit var translations: JSONObject

    var hostLocaleProvider: (() -> Locale)? = null

    fun currentLanguageCode(): String {
        val locale = hostLocaleProvider?.invoke() ?: MyApplication.instance.resources.configuration.locales[0]
        return locale.languageCode()
    }

    fun initialize(context: Context) {
        // Repeat calls keep the first loaded table; text must not run before this, because reading
        // the lateinit field would throw.
        if (::translations.isInitialized) return
        translations = context.assets.open("language/wmail_language.json")
            .bufferedReader()
            .use { JSONObject(it.readText()).getJSONObject("strings") }
    }

    fun text(key: String, language: String = currentLanguageCode()): String {
        val item = translations.optJSONObject(key)
        // A JSON entry wins even when partial: a missing language falls back to en, then to the
        // key itself.
        if (item != null) return item.optString(language).ifEmpty { item.optString("en") }.ifEmpty { key }
        return BUILT_IN_TRANSLATIONS[key]?.let { values -> values[language].orEmpty().ifEmpty { values["en"].orEmpty() } } ?: key
    }

    private fun Locale.languageCode(): String {
        if (language != "zh") return "en"
        // zh with script Hant or with country TW gives zh-Hant, zh-CN gives zh-Hans, and any other
        // language maps to en.
        return if (script == "Hant" || country in listOf("TW", "HK", "MO")) "zh-Hant" else "zh-Hans"
    }

    // Used for keys that are missing from the bundled JSON file.
    private val BUILT_IN_TRANSLATIONS = mapOf(
        "mail.detail.attachment.expires_in" to mapOf("zh-Hans" to "{days}天过期", "zh-Hant" to "{days}天後過期", "en" to "Expires in {days} days"),
        "mail.detail.attachment.file_expired" to mapOf("zh-Hans" to "文件已失效", "zh-Hant" to "檔案已失效", "en" to "File expired"),
    )
}
