/*
 * Covers PrimaryColorFragment under Settings, Appearance. A picked swatch is stored through
 * ThemeColorProvider only once tvRight confirms it. After that, only the original MainActivity is
 * left alive, and it draws its selected tab in the new colour. The second test saves a colour
 * outside the palette and checks that opening the page puts back the first palette colour.
 */
package com.android.steadywork.ui.fragment.me

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeColorProvider

@RunWith(RobolectricTestRunner::class)
class PrimaryColorFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun aPickedColourIsSavedAndTheOneMainScreenRestartsInIt() {
        val first = host.openSettings().let { host.controllers.first { it.get() is MainActivity } }
        host.tap(R.id.viewAppearance)
        val page = host.tap(R.id.preferencesPrimaryColor)
        assertTrue(page.page() is PrimaryColorFragment)
        val swatches = page.findViewById<RecyclerView>(R.id.rvPrimaryColor)!!
        // The third swatch is tapped, but the saved colour stays #5766BC until the pick is
        // confirmed.
        swatches.getChildAt(2).performClick()
        val orange = Color.parseColor("#FF8C00")
        assertEquals(Color.parseColor("#5766BC"), ThemeColorProvider.getSavedColor(host.app))

        val main = host.tap(R.id.tvRight)
        assertTrue(main is MainActivity)
        assertEquals(orange, ThemeColorProvider.getSavedColor(host.app))
        // the main screen it was opened from, alone: settings, appearance and this page are gone
        assertEquals(listOf(main), host.controllers.map { it.get() }.filter { !it.isFinishing && !it.isDestroyed })
        // The surviving main screen is the same activity object that was alive before the pick.
        assertTrue(main === first.get())
        val selectedTab = main.findViewById<TextView>(R.id.tab_me)!!
        // The Me tab is the selected one, so its text takes the new colour.
        assertEquals(orange, selectedTab.currentTextColor)
    }

    @Test
    fun aSavedColourOutsideThePaletteIsReplacedByTheFirstOne() {
        ThemeColorProvider.getSavedColor(host.app)
        ThemeColorProvider.saveColor(Color.RED)
        host.openSettings()
        host.tap(R.id.viewAppearance)
        host.tap(R.id.preferencesPrimaryColor)
        assertEquals(Color.parseColor("#5766BC"), ThemeColorProvider.getSavedColor(host.app))
    }
}
