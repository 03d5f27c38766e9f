/*
 * Covers the Dark mode page under Settings, Appearance. The first test checks the dot marking the
 * current choice, the value kept in CacheUtil and the AppCompat night mode applied. The second
 * test runs with native graphics, sets Dark, and checks text contrast on the page, on a Settings
 * row and on the main tab bar. It steps back through activities with the back dispatcher and
 * finally checks the e-mail home background pixel.
 */
package com.android.steadywork.ui.fragment.me

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.activity.ComponentActivity
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.appcompat.app.AppCompatDelegate
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView
import com.android.steadywork.data.model.enums.SystemStyleType
import com.android.steadywork.ui.activity.EmailHomeActivity
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import theme.ThemeColorProvider

@RunWith(RobolectricTestRunner::class)
class DarkModeFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stopServers()
        // AppCompatDelegate's default night mode is static and process-wide, so it is put back to
        // follow-system here, or it would carry into the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Settings, Appearance, Dark mode, as a user goes there. */
    private fun openPage(): Activity {
        host.openSettings()
        host.tap(R.id.viewAppearance)
        return host.tap(R.id.preferencesThemeMode)
    }

    /** Which dots show, in row order: follow system, light, dark. */
    private fun dots(): List<Boolean> = listOf(R.id.vDot1, R.id.vDot2, R.id.vDot3)
        .map { host.top()!!.findViewById<View>(it)!!.visibility == View.VISIBLE }

    private fun tap(text: String) {
        // The label's parent row is the view that takes the click.
        host.top()!!.viewWithText(text)!!.let { (it.parent as View).performClick() }
        host.idle()
    }

    @Test
    fun theDotMovesToTheTappedChoiceWhichIsKeptAndApplied() {
        assertTrue(openPage().page() is DarkModeFragment)
        // Before any choice, only the first dot, follow system, shows.
        assertEquals(listOf(true, false, false), dots())

        tap("Dark")
        assertEquals(listOf(false, false, true), dots())
        assertEquals(SystemStyleType.Dark.type, CacheUtil.darkMode)
        // Dark is stored as SystemStyleType.Dark.type and maps to MODE_NIGHT_YES; Light below maps
        // to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        tap("Light")
        assertEquals(listOf(false, true, false), dots())
        assertEquals(SystemStyleType.Light.type, CacheUtil.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    /** Text on a background, readable: a contrast ratio of 4.5 at least. */
    private fun assertReadable(text: TextView, background: Int) =
        assertTrue("${text.text}", ColorUtils.calculateContrast(text.currentTextColor, background) >= 4.5)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inDarkModeTheChoicesAndTheSettingsRowsAreReadable() {
        openPage()
        tap("Dark")
        host.idle()
        val page = host.top()!!
        assertReadable(page.viewWithText("Follow system") as TextView, ThemeColorProvider.getInstance().getThemeColor().backgroundColor)

        // back to Settings: its rows' text on their cards
        repeat(2) { (host.top() as ComponentActivity).onBackPressedDispatcher.onBackPressed(); host.idle() }
        // The last controller whose activity is neither finishing nor destroyed is the page now on
        // top.
        val settings = host.controllers.map { it.get() }.last { !it.isFinishing && !it.isDestroyed }
        assertTrue(settings.page() is SettingFragment)
        val help = settings.findViewById<UniversalIconTextItemView>(R.id.viewHelp)!!
        // The row's card colour is the solid colour of its GradientDrawable background.
        val card = (help.background as GradientDrawable).color!!.defaultColor
        assertReadable(settings.viewWithText(help.text.toString()) as TextView, card)

        // back to the main screen: the Mail tab on the tab bar
        (settings as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.idle()
        val main = host.top()!!
        // The Mail tab's text is checked against the plain colour background of the tab bar.
        assertReadable(main.findViewById(R.id.tab_mail)!!, (main.findViewById<View>(R.id.main_tab_bar)!!.background as ColorDrawable).color)

        // the Mail tab: the e-mail home on the app's dark page colour
        host.follow()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.idle()
        val mail = host.follow() as EmailHomeActivity
        host.advance(100)
        val window = mail.window.decorView
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        // The whole window is drawn into an ARGB bitmap. The pixel one in from the left and two up
        // from the bottom must equal the theme's background colour.
        assertEquals(ThemeColorProvider.getInstance().getThemeColor().backgroundColor, shot.getPixel(1, window.height - 2))
    }
}
