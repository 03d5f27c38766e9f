/*
 * Robolectric tests that drive the settings page as a user would. The shared helpers openSettings,
 * tap and page are also used by other test files: openSettings starts the servers, launches the
 * app and walks from the me tab into Settings, tap clicks a view and returns whatever it opened,
 * and page reads the fragment inside a ContainerActivity. Each test checks one behaviour of the
 * page: every row opens its own page, the config URL dialog switches servers only when no call is
 * active, and a logout closes the page unless a user logout is in progress. A second BackendServer
 * kept in `other` is stopped in tearDown together with the host's servers.
 */
package com.android.steadywork.ui.fragment.me

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.fragment.chat.deliver
import com.im.imsdk.message.CallSignalElement
import com.im.imsdk.message.MessageBaseElement.TYPE_CALL_SIGNAL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts the app, goes to the me tab and opens Settings, as a user does; returns the settings page. */
internal fun AppHost.openSettings(): Activity {
    startServers()
    launchApp()
    // The main screen only appears after the launch flow, so the tab bar can be searched only once
    // MainActivity is on top.
    waitUntil { top() is MainActivity }
    // The `!!` makes a missing tab fail the test here with a NullPointerException, not in a later,
    // less clear assertion.
    top()!!.findViewById<View>(R.id.tab_me)!!.performClick()
    // Idling runs the work the tab click posted, such as fragment transactions, so the settings
    // row exists before it is tapped.
    idle()
    return tap(R.id.itemSettings)
}

/** Taps the view [id] on the top activity and follows what it opens. */
internal fun AppHost.tap(id: Int): Activity {
    top()!!.findViewById<View>(id)!!.performClick()
    idle()
    // follow gives back the activity the click started; the `!!` fails the test when the tap
    // opened nothing.
    return follow()!!
}

/** The page a ContainerActivity shows. */
internal fun Activity.page() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    private val host = AppHost()
    // This is set only by the config URL tests, so it is nullable and is stopped with a safe call.
    private var other: BackendServer? = null

    @After
    fun tearDown() {
        host.stopServers()
        other?.stop()
    }

    @Test
    fun eachRowOpensItsPage() {
        val settings = host.openSettings()
        assertTrue(settings.page() is SettingFragment)
        // Maps each row's view id to the fragment class its ContainerActivity must host; mapOf
        // keeps this order, so the rows are tapped top to bottom.
        val rows = mapOf(
            R.id.viewAccountSecurity to AccountSecurityFragment::class,
            R.id.viewPushNotification to PushNotificationFragment::class,
            R.id.viewAppearance to AppearanceFragment::class,
            R.id.viewStorage to StorageManageFragment::class,
            R.id.viewDocumentSetting to DocumentSettingFragment::class,
            R.id.viewCustomer to CustomerFragment::class,
            R.id.btnBeCurrent to BeCurrentFragment::class,
            R.id.viewAboutSteady to AboutSteadyFragment::class,
        )
        rows.forEach { (row, page) ->
            val opened = host.tap(row)
            assertTrue(opened is ContainerActivity)
            assertEquals(page, opened.page()!!::class)
            // Finishing the opened page and idling brings Settings back on top, so the next row
            // lookup in the loop finds it.
            opened.finish()
            host.idle()
        }
        // Help opens a web page in WebH5Activity rather than a ContainerActivity, so it is checked
        // apart from the map.
        val help = host.tap(R.id.viewHelp)
        assertTrue(help is WebH5Activity)
        // The expected URL is the H5 base with its "#/" removed, followed by the help path. For
        // example, a base of `base/#/` gives `base/WorkIMHelpCenter/#/helpCenter`.
        assertEquals(
            UrlConfig.getH5Url().replace("#/", "") + "WorkIMHelpCenter/#/helpCenter",
            help.intent.getStringExtra(WebH5Activity.EXTRA_URL),
        )
        // The host's WebView loads no page: the test fetches it and hands on its title, as the WebView does.
        val web = help.findViewById<WebView>(R.id.webView)!!
        // The shadow records the URL the activity asked the WebView to load; the test reads that
        // page itself over HTTP.
        val page = java.net.URL(shadowOf(web).lastLoadedUrl).readText()
        // The title is the text between the first `<title>` and `</title>`. If the tags are
        // missing, substringAfter and substringBefore leave the page text unchanged.
        shadowOf(web).webChromeClient.onReceivedTitle(web, page.substringAfter("<title>").substringBefore("</title>"))
        assertEquals("Help Center", help.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
    }

    // The popup's field and button are searched on the current top activity. No idle runs after
    // confirming, so each caller does its own waiting.
    private fun confirmConfigUrl(url: String) {
        host.top()!!.findViewById<View>(R.id.viewSwitchConfigUrl)!!.performClick()
        host.idle()
        val popup = host.top()!!
        popup.findViewById<EditText>(R.id.etConfigUrl)!!.setText(url)
        popup.findViewById<View>(R.id.tvConfirm)!!.performClick()
    }

    @Test
    fun theConfigUrlDialogLoadsAndKeepsTheConfigOfTheEnteredServer() {
        host.openSettings()
        // The server is stored in `other` at once, so tearDown stops it even when an assertion
        // below fails.
        val next = BackendServer().start().also { other = it }
        // A value that only this second server returns shows which server the app's config really
        // came from.
        next.config.addProperty("supportEmail", "help@next.test")
        confirmConfigUrl(next.baseUrl)
        assertTrue(host.waitUntil { UrlConfig.supportEmail == "help@next.test" })
        assertEquals(next.baseUrl, CacheUtil.getBaseUrl())
        // Exactly one config request must reach the new server.
        assertEquals(1, next.requestCounts["api/app/config"])
    }

    @Test
    fun theConfigUrlDialogIsRefusedWhileACallIsActive() {
        host.openSettings()
        val next = BackendServer().start().also { other = it }
        // An incoming call invite is delivered so that a call is active when the switch is tried.
        deliver("c2c", TYPE_CALL_SIGNAL, CallSignalElement().apply { action = CallSignalElement.ACTION_INVITE; callId = "call-1"; inviterName = "Ann" })
        confirmConfigUrl(next.baseUrl)
        // The condition is never true, so this only lets about 500 ms pass. In that time a refusal
        // toast or a config request can happen.
        host.waitUntil(500) { false }
        assertEquals(host.app.getString(R.string.calling_2), ShadowToast.getTextOfLatestToast())
        // A null count means the new server never received a config request.
        assertNull(next.requestCounts["api/app/config"])
    }

    @Test
    fun loggingOutClosesThePageUnlessTheUserIsLoggingOut() {
        val settings = host.openSettings()
        // While a user logout is in progress, setting the login status to false must leave the
        // page open.
        appViewModel.isUserLogoutInProgress.set(true)
        appViewModel.loginStatus.value = false
        assertFalse(settings.isFinishing)
        appViewModel.isUserLogoutInProgress.set(false)
        // The status goes back to true first, so that the false below is a new change, now with no
        // logout in progress.
        appViewModel.loginStatus.value = true
        appViewModel.loginStatus.value = false
        assertTrue(settings.isFinishing)
    }
}
