package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.viewWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppearanceFragmentTest {

    private val host = AppHost()

    private fun openAppearanceRow(id: Int) {
        host.start(Intent(host.app, ContainerActivity::class.java).putExtra(ContainerActivity.FRAGMENT, AppearanceFragment::class.java.canonicalName))
        host.top()!!.findViewById<View>(id)!!.performClick()
        host.idle()
        host.follow()
    }

    @Test
    fun aChosenFontSizeIsKeptAndDrawsTheNextPage() {
        openAppearanceRow(R.id.viewAccountSecurity)
        val page = host.top()!!
        page.findViewById<SwitchCompat>(R.id.swFollowSystem)!!.isChecked = false
        page.findViewById<SeekBar>(R.id.sbFontScale)!!.progress = 3
        assertFalse(CacheUtil.fontScaleFollowSystem)
        assertEquals(1.3f, CacheUtil.fontScale)

        val next = host.start(Intent(host.app, ContainerActivity::class.java).putExtra(ContainerActivity.FRAGMENT, DarkModeFragment::class.java.canonicalName))
        assertEquals(1.3f, next.resources.configuration.fontScale)
    }

    @Test
    fun aTabMovedToMoreLeavesTheBarOfTheRestartedMainScreen() {
        openAppearanceRow(R.id.mainTabItem)
        val editor = host.top()!!
        (editor.viewWithText("Calendar")!!.parent as View).performClick()
        host.idle()
        assertEquals(1, editor.findViewById<RecyclerView>(R.id.recyclerView2)!!.adapter!!.itemCount)
        editor.findViewById<View>(R.id.tvRight)!!.performClick()
        host.follow()

        val main = host.top() as MainActivity
        assertEquals(listOf("Messages", "Workspace", "More", "Me"), host.visibleTexts().takeLast(4))
        main.findViewById<View>(R.id.tab_more)!!.performClick()
        host.idle()
        main.viewWithText("Calendar")!!.performClick()
        host.idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("tab1")!!.isVisible)
    }
}
