/*
 * Checks the chat-data upgrade at launch. Files are placed under the legacy root in folders named
 * number_id, and after the app starts each file must sit in FileUtil's chat folder for that id and
 * number, with the legacy root removed; for example, 1_design/plan.pdf must be read back from
 * getChatFileDir("design", 1). The upgrade page is the one ContainerActivity among the host's
 * controllers once MainActivity is on top. It must be finishing, and show 100 both on its seek bar
 * and as text.
 */
package com.android.steadywork.ui.fragment.upgrade

import android.widget.SeekBar
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.im.imsdk.upgrade.IMDataUpgrade
import com.im.imsdk.utils.FileUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImUpgradeFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun chatDataOfAnOlderVersionIsUpgradedWithItsProgressBeforeTheMainScreen() {
        val legacy = IMDataUpgrade.getLegacyChatFileRoot()
        // The legacy files are written before the servers start and the app launches, so they are
        // already in place when the app starts.
        legacy.resolve("1_design").apply { mkdirs() }.resolve("plan.pdf").writeText("plan")
        legacy.resolve("2_sales").apply { mkdirs() }.resolve("deck.ppt").writeText("deck")
        host.startServers()
        host.launchApp()
        assertTrue(host.waitUntil { host.top() is MainActivity })
        // single fails the test if there is no ContainerActivity or more than one.
        val page = host.controllers.map { it.get() }.single { it is ContainerActivity }
        assertTrue(page.isFinishing)
        assertEquals(100, page.findViewById<SeekBar>(R.id.seekBar)!!.progress)
        assertEquals("100%", page.findViewById<android.widget.TextView>(R.id.tvProgress)!!.text.toString())
        assertEquals("plan", FileUtil.getChatFileDir("design", 1).resolve("plan.pdf").readText())
        assertEquals("deck", FileUtil.getChatFileDir("sales", 2).resolve("deck.ppt").readText())
        // The upgrade removes the whole legacy root, not only the files it moved.
        assertFalse(legacy.exists())
    }
}
