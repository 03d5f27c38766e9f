package com.android.steadywork.ui.fragment.subscription

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment
import com.android.steadywork.ui.fragment.me.page
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The scan-result page of a subscription's QR code: nothing in the app on this branch scans yet (the scanner is
 * another issue's), so the page is opened as the start command opens a page, in ContainerActivity with its id.
 */
internal fun AppHost.openScannedSubscription(id: String) {
    startServers()
    launchApp()
    waitUntil { top() is MainActivity }
    val args = android.os.Bundle().apply { putString(ScanSubscriptionQrcodeResultFragment.KEY_ID, id) }
    ContainerActivity.openActivity(top()!!, ScanSubscriptionQrcodeResultFragment::class.java, args)
    follow()
}

@RunWith(RobolectricTestRunner::class)
class SubscriberMoreFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    private fun switchOf(id: Int): android.widget.CompoundButton = firstSwitch(view<UniversalIconTextItemView>(id))!!

    private fun firstSwitch(v: View): android.widget.CompoundButton? = v as? android.widget.CompoundButton
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstSwitch(g.getChildAt(it)) } }

    @Test
    fun subscribingFromTheScanResultOpensTheSettingsWhereSwitchesAndUnsubscribeReachTheServer() {
        host.openScannedSubscription("sw-news")
        assertTrue(host.waitUntil { host.visibleTexts().contains("SteadyWork News") })
        assertTrue(host.visibleTexts().contains("2 subscribers"))

        view<View>(R.id.btnSendMessage).performClick()
        assertTrue(host.waitUntil { host.top()!!.page() is SubscriberMoreFragment && host.visibleTexts().contains("3 subscribers") })
        val news = host.server!!.subscription.subscriptions["sw-news"]!!
        assertTrue("me" in news.followers)
        assertEquals(View.VISIBLE, view<View>(R.id.setStar).visibility)

        switchOf(R.id.bvNotDisturb).performClick()
        assertTrue(host.waitUntil { "me" in news.noDisturb && switchOf(R.id.bvNotDisturb).isChecked })
        switchOf(R.id.setStar).performClick()
        assertTrue(host.waitUntil { "me" in news.starred })
        assertTrue(host.waitUntil { switchOf(R.id.bvNotDisturb).isChecked && switchOf(R.id.setStar).isChecked })

        view<View>(R.id.button).performClick()
        // a visitor's view: no unsubscribe, history, do-not-disturb or star
        assertTrue(host.waitUntil { view<View>(R.id.button).visibility == View.GONE })
        assertFalse("me" in news.followers)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.bvHistory, R.id.bvNotDisturb, R.id.setStar).map { view<View>(it).visibility })
        assertEquals(View.VISIBLE, view<View>(R.id.bvQrcode).visibility)
    }

    @Test
    fun theOwnerReachesTheAdminPageWithTransferAndDisband() {
        host.openScannedSubscription("sw-news")
        host.server!!.subscription.add("my-notes", "My Notes", "me").followers += "me"
        val args = android.os.Bundle().apply { putString(ScanSubscriptionQrcodeResultFragment.KEY_ID, "my-notes") }
        ContainerActivity.openActivity(host.top()!!, SubscriberMoreFragment::class.java, args)
        host.follow()
        assertTrue(host.waitUntil { host.visibleTexts().contains("My Notes") })

        view<View>(R.id.constraintLayout3).performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is SubscriberManagerFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.disbandGroup).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.transferOfGroupOwner).visibility)
        assertEquals(View.GONE, view<View>(R.id.line1).visibility)
    }
}
