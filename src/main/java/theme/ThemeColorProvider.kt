package theme

import android.content.Context
import android.graphics.Color
import com.base.baselib.theme.ThemeColor

/**
 * The app's one theme-colour provider: it holds the current ThemeColor, whose primary colour the user picks
 * (PrimaryColorFragment) and which is kept in the app's preferences. The screens reach the current colours
 * through several accessor names; each returns the same ThemeColor.
 */
class ThemeColorProvider private constructor() {

    private val current = ThemeColor(DEFAULT_PRIMARY_COLOR)

    fun getThemeColor(): ThemeColor = current
    val themeColors: ThemeColor get() = current
    fun getColors(): ThemeColor = current
    fun getCurrentTheme(): ThemeColor = current
    fun getColorScheme(): ThemeColor = current
    fun getCurrentScheme(): ThemeColor = current
    fun getColorConfig(): ThemeColor = current
    fun getThemeConfig(): ThemeColor = current
    fun getTheme(): ThemeColor = current
    fun theme(): ThemeColor = current
    fun themeColor(): ThemeColor = current
    fun currentThemeColor(): ThemeColor = current

    companion object {
        private const val PREFS = "theme_color"
        private const val KEY_PRIMARY_COLOR = "primary_color"
        private val DEFAULT_PRIMARY_COLOR = Color.parseColor("#5766BC")

        private val provider = ThemeColorProvider()
        private var appContext: Context? = null

        @JvmStatic
        fun getInstance(): ThemeColorProvider = provider

        @JvmStatic
        fun instance(): ThemeColorProvider = provider

        fun current(): ThemeColorProvider = provider

        /** The provider itself, for `getTheme().themeColors`. */
        fun getTheme(): ThemeColorProvider = provider

        /** The saved primary colour (the default one until a colour is saved); it becomes the current one. */
        fun getSavedColor(context: Context): Int {
            appContext = context.applicationContext
            val color = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_PRIMARY_COLOR, DEFAULT_PRIMARY_COLOR)
            provider.current.primaryColor = color
            return color
        }

        /** Keeps color as the primary colour. */
        fun saveColor(color: Int) {
            provider.current.primaryColor = color
            appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()
                ?.putInt(KEY_PRIMARY_COLOR, color)?.apply()
        }
    }
}
