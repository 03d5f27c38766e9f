/*
 * Robolectric tests of the offline PIN, covering both setting it up and unlocking with it. The
 * manage page is reached through Settings and Account security. launchOffline points the app at a
 * port where nothing listens, so the app starts on its unlock screen. The tests check four rules:
 * a new PIN must be six digits and entered the same twice, turning it off or unlocking takes the
 * right PIN and counts down the tries left, MAX_FAILURES wrong checks lock it out, and a forgotten
 * PIN is cleared once the server answers again.
 */
package com.android.steadywork.ui.fragment.offlinepin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.OfflinePinUtil
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.SplashActivity
import com.android.steadywork.ui.fragment.me.openSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OfflinePinTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun tap(id: Int) {
        host.top()!!.findViewById<View>(id)!!.performClick()
        host.idle()
        // The result of follow is not used; calling it just lets the opened page come to the top.
        host.follow()
    }

    private fun type(id: Int, text: String) {
        host.top()!!.findViewById<EditText>(id)!!.setText(text)
        host.idle()
    }

    /**
     * Only the visibility flag is read, so a view that exists but is hidden counts as not shown.
     */
    private fun shown(id: Int) = host.top()!!.findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun text(id: Int) = host.top()!!.findViewById<TextView>(id)!!.text.toString()

    /** Settings' Account security, then its Offline PIN row. */
    private fun openManagePage() {
        host.openSettings()
        tap(R.id.viewAccountSecurity)
        tap(R.id.tvOfflinePin)
    }

    /** The app started with the server out of reach. */
    private fun launchOffline(): Int {
        // A server is started and stopped at once to get a port number with nothing listening on
        // it, so every request the app makes fails.
        val port = BackendServer().start().run { val p = port; stop(); p }
        CacheUtil.setBaseUrl("http://127.0.0.1:$port/")
        host.launchApp()
        // The unlock button exists only on the offline screen, so it shows the app failed to reach
        // the server.
        assertTrue(host.waitUntil { host.top()?.findViewById<View>(R.id.btnUnlock) != null })
        return port
    }

    @Test
    fun aPinIsSetOnlyWhenItIsSixDigitsTwiceAndTurnsOffOnlyWithTheRightOne() {
        openManagePage()
        assertTrue(shown(R.id.layoutDisabled))
        assertFalse(shown(R.id.layoutEnabled))
        tap(R.id.btnSetPin)
        // Five digits are tried first to trigger the length error before the mismatch check.
        type(R.id.etPinNew, "12345")
        type(R.id.etPinConfirm, "12345")
        tap(R.id.btnPinConfirm)
        assertEquals("The PIN is 6 digits.", text(R.id.tvPinError))
        type(R.id.etPinNew, "123456")
        type(R.id.etPinConfirm, "123457")
        tap(R.id.btnPinConfirm)
        assertEquals("The two PINs are not the same", text(R.id.tvPinError))
        type(R.id.etPinConfirm, "123456")
        tap(R.id.btnPinConfirm)
        assertTrue(OfflinePinUtil.isEnabled())

        // Back from the manage page to Account security, and its Offline PIN row again.
        (host.top() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        tap(R.id.tvOfflinePin)
        assertTrue(shown(R.id.layoutEnabled))
        assertFalse(shown(R.id.layoutDisabled))
        tap(R.id.itemClose)
        // One wrong PIN leaves 4 tries.
        type(R.id.etCurrent, "000000")
        tap(R.id.btnConfirm)
        assertTrue(shown(R.id.tvError))
        assertEquals("Wrong PIN. 4 tries left", text(R.id.tvError))
        type(R.id.etCurrent, "123456")
        tap(R.id.btnConfirm)
        assertFalse(OfflinePinUtil.isEnabled())
        assertEquals("Offline PIN turned off", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineTheAppOpensOnlyWithThePinAndFiveWrongOnesShutItOut() {
        // The PIN must be stored before launch for the offline screen to offer unlocking.
        OfflinePinUtil.setPin("246810")
        launchOffline()
        assertTrue(shown(R.id.tvNoNetwork))
        tap(R.id.btnUnlock)
        type(R.id.etPinCurrent, "111111")
        tap(R.id.btnPinConfirm)
        assertEquals("Wrong PIN. 4 tries left", text(R.id.tvPinError))
        type(R.id.etPinCurrent, "246810")
        tap(R.id.btnPinConfirm)
        assertTrue(host.top() is MainActivity)

        // After MAX_FAILURES wrong checks, even the right PIN returns LockedOut.
        repeat(OfflinePinUtil.MAX_FAILURES) { OfflinePinUtil.check("000000") }
        assertEquals(OfflinePinUtil.Check.LockedOut, OfflinePinUtil.check("246810"))
    }

    @Test
    fun aForgottenPinIsResetOnceTheServerAnswersAgain() {
        OfflinePinUtil.setPin("246810")
        // The port is kept so the server can later come back where the app is already pointing.
        val port = launchOffline()
        tap(R.id.btnForgot)
        tap(R.id.btnRedetect)
        // Redetecting while nothing listens shows a toast and leaves the PIN on.
        assertTrue(host.waitUntil { ShadowToast.getTextOfLatestToast() == "Still offline" })
        assertTrue(OfflinePinUtil.isEnabled())

        // The servers come up on the same port, so the next redetect reaches them.
        host.startServers(port)
        tap(R.id.btnRedetect)
        // Either the splash or the main screen counts as having left the offline screen.
        assertTrue(host.waitUntil { host.top() is SplashActivity || host.top() is MainActivity })
        assertFalse(OfflinePinUtil.isEnabled())
    }
}
