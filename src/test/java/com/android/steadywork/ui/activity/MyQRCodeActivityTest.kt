/*
 * Walks from the Me tab's QR shortcut to the user's card. It checks that the card follows the
 * enterprise picked in its dialog, is saved to the gallery, and is shared as a PNG. The tap and
 * text helpers act on whatever activity the host reports as topmost. tap idles the looper after
 * each click, so every check sees the click's effect. The servers start first because the card's
 * enterprise and position are read from them.
 */
package com.android.steadywork.ui.activity

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.steadywork.AppHost
import com.android.steadywork.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyQRCodeActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun tap(id: Int) {
        host.top()!!.findViewById<View>(id)!!.performClick()
        host.idle()
    }

    private fun text(id: Int) = host.top()!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theCardOfTheCurrentEnterpriseSwitchesIsSavedAndShared() {
        host.startServers()
        host.launchApp()
        assertTrue(host.waitUntil { host.top() is MainActivity })
        tap(R.id.tab_me)
        tap(R.id.ivQrShortcut)
        host.follow()
        // The wait covers both the page and its data: it holds until the enterprise text is filled
        // in, not just until the activity is on top.
        assertTrue(host.waitUntil { host.top() is MyQRCodeActivity && text(R.id.enterpriseText) == "Steady Tech" })
        assertEquals("Product Manager", text(R.id.tvPosition))

        // In the dialog that opens, item 1 is Harbour Logistics. Picking it swaps both the
        // enterprise name and the position shown.
        tap(R.id.enterpriseText)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        host.idle()
        assertEquals("Harbour Logistics", text(R.id.enterpriseText))
        assertEquals("Advisor", text(R.id.tvPosition))

        tap(R.id.btnSave)
        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast())
        val resolver = host.top()!!.contentResolver
        // insertStatements records every insert made on this resolver, so last() is the one from
        // the save tap. Only the display name's prefix is compared, so anything after it may vary.
        val saved = shadowOf(resolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertTrue(saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("steadywork_qrcode_2_"))

        // The share goes through a chooser whose EXTRA_INTENT is the SEND intent. Its stream URI
        // must open to non-empty bytes, so a URI that points at nothing fails the test.
        tap(R.id.btnShare)
        val chooser = shadowOf(host.app).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertTrue(resolver.openInputStream(shared)!!.use { it.readBytes() }.isNotEmpty())
    }
}
