/*
 * Starts the app from its launcher page and checks both ways out of it. With the backend up, the
 * page loads the config exactly once, copies the support email into UrlConfig and moves on to the
 * main tabs. With nothing listening, it shows the network tip and a retry button, and the retry
 * goes on to the main tabs once a server is up on that port.
 */
package com.android.steadywork.ui.activity

import android.view.View
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun theLauncherLoadsTheConfigThenShowsTheMainTabs() {
        val server = host.startServers()
        host.launchApp()
        assertTrue(host.waitUntil { host.top() is MainActivity })
        assertEquals(listOf("Messages", "Calendar", "Workspace", "Me"), host.visibleTexts().takeLast(4))
        assertEquals(server.config["supportEmail"].asString, UrlConfig.supportEmail)
        assertEquals(1, server.requestCounts["api/app/config"])
    }

    @Test
    fun withTheServerDownItShowsTheTipAndRetryGoesOnOnceItIsUp() {
        // A backend is started and stopped at once, which leaves a port with no server listening.
        // The base URL points there, so the first config load fails.
        val port = BackendServer().start().run { val p = port; stop(); p }
        CacheUtil.setBaseUrl("http://127.0.0.1:$port/")
        val splash = host.launchApp()
        val tip = splash.findViewById<View>(R.id.netWorkTv)!!
        val retry = splash.findViewById<View>(R.id.btnRetry)!!
        assertTrue(host.waitUntil { retry.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, tip.visibility)
        assertTrue(host.top() is SplashActivity)

        // The servers are brought up on that same port, so the retry reaches the saved base URL
        // unchanged.
        host.startServers(port)
        retry.performClick()
        assertTrue(host.waitUntil { host.top() is MainActivity })
        assertTrue(splash.isFinishing)
    }
}
