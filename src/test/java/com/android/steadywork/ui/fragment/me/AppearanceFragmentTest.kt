/*
 * Covers two Appearance rows under Settings: font size and the main tab bar editor. The font test
 * turns off follow-system and sets the scale, then checks that the value is stored in CacheUtil
 * and applied to the next page opened. The tab test moves Calendar to More and saves. It then
 * checks the bar of the restarted MainActivity and that Calendar still opens from More.
 */
package com.android.steadywork.ui.fragment.me

import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppearanceFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun openAppearanceRow(id: Int) {
        host.openSettings()
        host.tap(R.id.viewAppearance)
        host.tap(id)
    }

    @Test
    fun aChosenFontSizeIsKeptAndDrawsTheNextPage() {
        openAppearanceRow(R.id.viewAccountSecurity)
        val page = host.top()!!
        page.findViewById<SwitchCompat>(R.id.swFollowSystem)!!.isChecked = false
        page.findViewById<SeekBar>(R.id.sbFontScale)!!.progress = 3
        assertFalse(CacheUtil.fontScaleFollowSystem)
        // Seek bar progress 3 is stored as a font scale of 1.3f.
        assertEquals(1.3f, CacheUtil.fontScale)

        host.tap(R.id.ivBack)
        val next = host.tap(R.id.preferencesThemeMode)
        assertTrue(next.page() is DarkModeFragment)
        // A page opened after the change is built with the stored scale in its configuration.
        assertEquals(1.3f, next.resources.configuration.fontScale)
    }

    @Test
    fun aTabMovedToMoreLeavesTheBarOfTheRestartedMainScreen() {
        openAppearanceRow(R.id.mainTabItem)
        val editor = host.top()!!
        (editor.viewWithText("Calendar")!!.parent as View).performClick()
        host.idle()
        // Tapping Calendar's row moves it into the second list, which then holds 1 item.
        assertEquals(1, editor.findViewById<RecyclerView>(R.id.recyclerView2)!!.adapter!!.itemCount)
        editor.findViewById<View>(R.id.tvRight)!!.performClick()
        host.follow()

        val main = host.top() as MainActivity
        // The bar's last four labels no longer include Calendar, and More is among them.
        assertEquals(listOf("Messages", "Workspace", "More", "Me"), host.visibleTexts().takeLast(4))
        main.findViewById<View>(R.id.tab_more)!!.performClick()
        host.idle()
        main.viewWithText("Calendar")!!.performClick()
        host.idle()
        // Calendar opened from More shows the fragment tagged tab1.
        assertTrue(main.supportFragmentManager.findFragmentByTag("tab1")!!.isVisible)
    }
}
