/*
 * Opens the customer page from Settings and checks that it shows the supportEmail value from the
 * backend config. It also checks that the copy icon puts that address on the system clipboard and
 * shows the copy_successful toast.
 */
package com.android.steadywork.ui.fragment.me

import android.content.ClipboardManager
import android.content.Context
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomerFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun showsTheSupportAddressFromTheConfigAndCopiesIt() {
        host.openSettings()
        val page = host.tap(R.id.viewCustomer)
        // The expected address is read from the server config rather than written into the test,
        // so the check follows whatever the backend serves.
        val address = host.server!!.config["supportEmail"].asString
        assertTrue(page.viewWithText(address) != null)
        page.findViewById<android.view.View>(R.id.imgCopy)!!.performClick()
        val clipboard = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(host.app.getString(R.string.copy_successful), ShadowToast.getTextOfLatestToast())
    }
}
