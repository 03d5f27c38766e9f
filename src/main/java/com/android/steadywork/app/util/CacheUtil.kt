package com.android.steadywork.app.util

import android.content.Context
import android.content.SharedPreferences
import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.data.model.enums.SystemStyleType
import java.util.Locale

/** The app's settings and cached values, kept on the device. */
object CacheUtil {

    private const val KEY_BASE_URL = "base_url"
    private const val KEY_CONFIG = "config_response"
    private const val KEY_CONFIG_VERSION = "config_version"
    private const val KEY_CONFIG_COUNTRY_CODE = "config_country_code"
    private const val KEY_DARK_MODE = "dark_mode"
    private const val KEY_FONT_SCALE_FOLLOW_SYSTEM = "font_scale_follow_system"
    private const val KEY_FONT_SCALE = "font_scale"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_LOGIN_TOKEN = "login_token"
    private const val KEY_LOGIN_USER_ID = "login_user_id"
    private const val KEY_CALENDAR_COLOR = "calendar_color_"
    private const val KEY_DOCUMENT_PASSWORD = "document_password_"
    private const val KEY_HIDDEN_CALENDARS = "hidden_calendar_ids"
    private const val KEY_MAIN_TABS = "main_tabs"
    private const val KEY_OFFLINE_PIN_HASH = "offline_pin_hash"
    private const val KEY_OFFLINE_PIN_SALT = "offline_pin_salt"
    private const val KEY_OFFLINE_PIN_FAILURES = "offline_pin_failures"
    private const val KEY_MAIN_TABS_MORE = "main_tabs_more"

    private val prefs: SharedPreferences
        get() = App.instance.getSharedPreferences("steadywork_cache", Context.MODE_PRIVATE)

    /** The server the app talks to; the config-URL setting changes it. */
    fun getBaseUrl(): String = prefs.getString(KEY_BASE_URL, null) ?: AppConfig.defaultBaseUrl

    fun setBaseUrl(url: String) {
        prefs.edit().putString(KEY_BASE_URL, url).apply()
    }

    /** The last config the server sent (JSON), and the app version it was saved for. */
    var configResponse: String?
        get() = prefs.getString(KEY_CONFIG, null)
        set(value) = prefs.edit().putString(KEY_CONFIG, value).apply()

    var configVersion: String
        get() = prefs.getString(KEY_CONFIG_VERSION, "").orEmpty()
        set(value) = prefs.edit().putString(KEY_CONFIG_VERSION, value).apply()

    /** The country code the server's config gives; empty before a config arrives. */
    var configCountryCode: String
        get() = prefs.getString(KEY_CONFIG_COUNTRY_CODE, "").orEmpty()
        set(value) = prefs.edit().putString(KEY_CONFIG_COUNTRY_CODE, value).apply()

    /** A SystemStyleType type. */
    var darkMode: Int
        get() = prefs.getInt(KEY_DARK_MODE, SystemStyleType.FollowSystem.type)
        set(value) = prefs.edit().putInt(KEY_DARK_MODE, value).apply()

    var fontScaleFollowSystem: Boolean
        get() = prefs.getBoolean(KEY_FONT_SCALE_FOLLOW_SYSTEM, true)
        set(value) = prefs.edit().putBoolean(KEY_FONT_SCALE_FOLLOW_SYSTEM, value).apply()

    var fontScale: Float
        get() = prefs.getFloat(KEY_FONT_SCALE, 1f)
        set(value) = prefs.edit().putFloat(KEY_FONT_SCALE, value).apply()

    /** The logged-in user's token for the server, null when logged out. */
    fun getLoginToken(): String? = prefs.getString(KEY_LOGIN_TOKEN, null)

    /** The logged-in user's id, null when logged out. */
    fun getLoginUserId(): String? = prefs.getString(KEY_LOGIN_USER_ID, null)

    /** The app language: "en", "zh-Hans" or "zh-Hant"; the device's language until one is chosen. */
    fun getLanguage(): String = prefs.getString(KEY_LANGUAGE, null) ?: languageOf(Locale.getDefault())

    /** The language as the server's Accept-Language header names it. */
    fun getServerLanguage(context: Context): String = when (
        prefs.getString(KEY_LANGUAGE, null) ?: languageOf(context.resources.configuration.locales[0])
    ) {
        "zh-Hans" -> "zh-CN"
        "zh-Hant" -> "zh-TW"
        else -> "en-US"
    }

    private fun languageOf(locale: Locale): String = when {
        locale.language != "zh" -> "en"
        locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO") -> "zh-Hant"
        else -> "zh-Hans"
    }

    /** The colour ("#RRGGBB") the user picked for a calendar, else the calendar's own [color]. */
    fun getCalendarColorHex(calendarId: Long, color: String?): String =
        prefs.getString(KEY_CALENDAR_COLOR + calendarId, null) ?: color.orEmpty()

    /** The password set for documents of [documentType] (DocumentSettingFragment), null when none. */
    fun getDocumentPassword(documentType: String): String? = prefs.getString(KEY_DOCUMENT_PASSWORD + documentType, null)

    fun setDocumentPassword(documentType: String, password: String) {
        prefs.edit().putString(KEY_DOCUMENT_PASSWORD + documentType, password).apply()
    }

    /** The calendars the user keeps off the calendar home. */
    fun getHiddenCalendarIds(): Set<Long> =
        prefs.getStringSet(KEY_HIDDEN_CALENDARS, emptySet()).orEmpty().mapNotNull { it.toLongOrNull() }.toSet()
    /** The main screen's tabs shown on its bar, in order (MainTabMoreEditFragment); null until edited. */
    var mainTabs: List<String>?
        get() = prefs.getString(KEY_MAIN_TABS, null)?.split(',')?.filter { it.isNotEmpty() }
        set(value) = prefs.edit().putString(KEY_MAIN_TABS, value?.joinToString(",")).apply()

    /** The main screen's tabs moved off its bar to "more", in order. */
    var mainTabsMore: List<String>
        get() = prefs.getString(KEY_MAIN_TABS_MORE, null)?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        set(value) = prefs.edit().putString(KEY_MAIN_TABS_MORE, value.joinToString(",")).apply()

    /** The offline PIN's salted hash and its salt (OfflinePinUtil); null when no PIN is set. */
    var offlinePinHash: String?
        get() = prefs.getString(KEY_OFFLINE_PIN_HASH, null)
        set(value) = prefs.edit().putString(KEY_OFFLINE_PIN_HASH, value).apply()

    var offlinePinSalt: String?
        get() = prefs.getString(KEY_OFFLINE_PIN_SALT, null)
        set(value) = prefs.edit().putString(KEY_OFFLINE_PIN_SALT, value).apply()

    /** Wrong offline PINs entered in a row. */
    var offlinePinFailures: Int
        get() = prefs.getInt(KEY_OFFLINE_PIN_FAILURES, 0)
        set(value) = prefs.edit().putInt(KEY_OFFLINE_PIN_FAILURES, value).apply()
}
