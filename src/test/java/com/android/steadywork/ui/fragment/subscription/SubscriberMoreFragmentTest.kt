/*
 * Tests a subscription's settings page and its admin page against the test servers and the
 * ImServer instance. openScannedSubscription starts the servers, launches the main screen and
 * opens the scan-result page in ContainerActivity with a subscription id. Most tests continue from
 * there and open SubscriberMoreFragment the same way, under the same key. A switch's state is read
 * from the first CompoundButton found depth-first inside a UniversalIconTextItemView, and dialogs
 * are answered through ShadowDialog. The checks look both at the views and at the followers,
 * admins, owner, reports and chat status the servers end up holding.
 */
package com.android.steadywork.ui.fragment.subscription

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.widget.groupedControls.BaseView2
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.ui.fragment.chat.pickInLastDialog
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.viewWithText
import com.im.imsdk.message.FileElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import com.lanvitec.IMGEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The scan-result page of a subscription's QR code: nothing in the app scans yet, so the page is opened as the start command opens a page, in ContainerActivity with its id.
 */
internal fun AppHost.openScannedSubscription(id: String) {
    startServers()
    launchMain()
    // The id is passed under ScanSubscriptionQrcodeResultFragment.KEY_ID, the same key this file
    // uses when it opens SubscriberMoreFragment.
    val args = android.os.Bundle().apply { putString(ScanSubscriptionQrcodeResultFragment.KEY_ID, id) }
    ContainerActivity.openActivity(top()!!, ScanSubscriptionQrcodeResultFragment::class.java, args)
    // follow returns the activity just opened, as the other calls in this file use it, but its
    // result is not needed here.
    follow()
}

@RunWith(RobolectricTestRunner::class)
class SubscriberMoreFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    /**
     * This fails the test when the item holds no CompoundButton at any depth.
     */
    private fun switchOf(id: Int): android.widget.CompoundButton = firstSwitch(view<UniversalIconTextItemView>(id))!!

    /**
     * The search is depth-first. A CompoundButton returns itself, a ViewGroup's children are
     * searched in index order and the first hit wins, and any other view gives null. For example,
     * an item holding an icon, a label and one SwitchCompat returns that switch.
     */
    private fun firstSwitch(v: View): android.widget.CompoundButton? = v as? android.widget.CompoundButton
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstSwitch(g.getChildAt(it)) } }

    @Test
    fun subscribingFromTheScanResultOpensTheSettingsWhereSwitchesAndUnsubscribeReachTheServer() {
        host.openScannedSubscription("sw-news")
        assertTrue(host.waitUntil { host.visibleTexts().contains("SteadyWork News") })
        // The page shows two subscribers before the user subscribes, and the button below makes it
        // three.
        assertTrue(host.visibleTexts().contains("2 subscribers"))

        view<View>(R.id.btnSendMessage).performClick()
        // The page type and the new count are waited for together, so the check cannot pass while
        // the scan-result page is still showing.
        assertTrue(host.waitUntil { host.top()!!.page() is SubscriberMoreFragment && host.visibleTexts().contains("3 subscribers") })
        val news = host.server!!.subscription.subscriptions["sw-news"]!!
        // news is the server's own record, so the later asserts on it read changes the app made.
        assertTrue(ME in news.followers)
        assertEquals(View.VISIBLE, view<View>(R.id.setStar).visibility)

        switchOf(R.id.bvNotDisturb).performClick()
        // The wait needs both the server's no-disturb set and the switch, so the click must have
        // gone through the server and back to the view.
        assertTrue(host.waitUntil { ME in news.noDisturb && switchOf(R.id.bvNotDisturb).isChecked })
        switchOf(R.id.setStar).performClick()
        assertTrue(host.waitUntil { ME in news.starred })
        // Both switches are checked again after the star click, to show that setting the star left
        // do-not-disturb on.
        assertTrue(host.waitUntil { switchOf(R.id.bvNotDisturb).isChecked && switchOf(R.id.setStar).isChecked })

        // This click unsubscribes: ME leaves the server's followers, as the check two lines down
        // confirms.
        view<View>(R.id.button).performClick()
        // a visitor's view: no unsubscribe, history, do-not-disturb or star
        assertTrue(host.waitUntil { view<View>(R.id.button).visibility == View.GONE })
        assertFalse(ME in news.followers)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.bvHistory, R.id.bvNotDisturb, R.id.setStar).map { view<View>(it).visibility })
        assertEquals(View.VISIBLE, view<View>(R.id.bvQrcode).visibility)

        // a report of the subscription's chat, as the chat settings report a group
        view<View>(R.id.viewReport).performClick()
        // The report's target is the subscription id with the sub_ prefix, the same id the chat
        // tests in this file use for the subscription's chat. The type is matched as 1.
        assertTrue(host.waitUntil { host.server!!.contact.reports.any { it.targetId == "sub_sw-news" && it.type == 1 } })
    }

    @Test
    fun theMessageHistoryIsTheRecordsPageOfTheSubscriptionsChat() {
        host.openScannedSubscription("sw-news")
        // ME is made a follower directly on the server, so the page opens in the follower's view,
        // where the history entry shows.
        host.server!!.subscription.subscriptions["sw-news"]!!.followers += ME
        val args = android.os.Bundle().apply { putString(ScanSubscriptionQrcodeResultFragment.KEY_ID, "sw-news") }
        ContainerActivity.openActivity(host.top()!!, SubscriberMoreFragment::class.java, args)
        host.follow()
        assertTrue(host.waitUntil { host.visibleTexts().contains("3 subscribers") })
        // A text message is delivered into the subscription's chat, so the records page has an
        // entry to list under the title.
        ImServer.getInstance().deliver(Message.create("sub_sw-news", 1, MessageBaseElement.TYPE_TEXT, TextElement().apply { text = "Release notes" }).apply { sender = "steadywork" })

        view<View>(R.id.bvHistory).performClick()
        host.idle()
        // follow returns the activity that the history click started.
        val records = host.follow()!!
        assertTrue(records.page() is MessageSearchRecordFragment)
        assertTrue(host.visibleTexts(records).containsAll(listOf("SteadyWork News", "Release notes")))
    }

    @Test
    fun theQrCodeIsEditedAndSharedToAChat() {
        host.startServers()
        // The group is created before launch and receives a message after it, so the chat picker
        // later has this chat to offer.
        ImServer.getInstance().createGroup("team", 1, 1, "Team", "", ME)
        host.launchMain()
        ImServer.getInstance().deliver(Message.create("team", 1, MessageBaseElement.TYPE_TEXT, TextElement().apply { text = "Hi" }).apply { sender = "ann" })
        val args = android.os.Bundle().apply { putString(ScanSubscriptionQrcodeResultFragment.KEY_ID, "sw-news") }
        ContainerActivity.openActivity(host.top()!!, SubscriberMoreFragment::class.java, args)
        host.follow()
        assertTrue(host.waitUntil { host.visibleTexts().contains("SteadyWork News") })

        view<View>(R.id.bvQrcode).performClick()
        host.idle()
        // The QR code opens the image editor as a new activity, and the cast fails the test if any
        // other activity opened.
        val editor = host.follow() as IMGEditActivity
        editor.findViewById<View>(R.id.tv_done)!!.performClick()
        host.idle()
        // The second option of the dialog raised by done starts the activity that the next follow
        // returns, the chat picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvText2)!!.performClick()
        host.idle()
        val picker = host.follow()!!
        // The title text may sit inside an item whose click listener is on an ancestor, so the
        // walk climbs the parents from the text until it finds a view with a listener.
        generateSequence(picker.viewWithText("Team")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        host.idle()

        // The last message in the group must be the shared code, sent as a file element whose URL
        // is not empty.
        val sent = ImServer.getInstance().getGroup("team", 1).messages.last()
        assertEquals(MessageBaseElement.TYPE_FILE, sent.elemType)
        assertTrue(sent.getElement(FileElement::class.java).fileUrl.isNotEmpty())
        // The editor is finishing once the share is done.
        assertTrue(editor.isFinishing)
    }

    /** My subscription "my-notes", followed by me, ann (its admin) and bob, and its admin page, opened from its settings. */
    private fun openMyManager(): backend.SubscriptionBackend.Subscription {
        host.openScannedSubscription("sw-news")
        // ME owns the subscription and it already has one admin, so the admin row on the manager
        // page shows that admin's id once the page has loaded.
        val notes = host.server!!.subscription.add("my-notes", "My Notes", ME).apply { followers += listOf(ME, "ann", "bob"); admins += "ann" }
        val args = android.os.Bundle().apply { putString(ScanSubscriptionQrcodeResultFragment.KEY_ID, "my-notes") }
        ContainerActivity.openActivity(host.top()!!, SubscriberMoreFragment::class.java, args)
        host.follow()
        assertTrue(host.waitUntil { host.visibleTexts().contains("My Notes") })

        // This click opens SubscriberManagerFragment, which the assert checks on the activity that
        // follow returns.
        view<View>(R.id.constraintLayout3).performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is SubscriberManagerFragment)
        assertTrue(host.waitUntil { view<BaseView2>(R.id.groupManagerUser).rightTextView.text.toString() == "ann" })
        return notes
    }

    private fun confirmLastDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
    }

    @Test
    fun theOwnerReachesTheAdminPageSetsAnAdminAndDisbands() {
        val notes = openMyManager()
        assertEquals(View.VISIBLE, view<View>(R.id.disbandGroup).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.transferOfGroupOwner).visibility)
        assertEquals(View.GONE, view<View>(R.id.line1).visibility)

        view<View>(R.id.groupManagerUser).performClick()
        // Picking item 1 and confirming makes the admin set hold the existing admin plus that
        // follower, two ids in all.
        host.pickInLastDialog(1)
        confirmLastDialog()
        assertTrue(host.waitUntil { notes.admins == setOf("ann", "bob") })

        view<View>(R.id.disbandGroup).performClick()
        confirmLastDialog()
        // Disbanding removes the subscription from the server and also leaves the admin page. Both
        // are waited for together.
        assertTrue(host.waitUntil { "my-notes" !in host.server!!.subscription.subscriptions && host.top()!!.page() !is SubscriberManagerFragment })
        // The subscription's chat, named sub_ plus its id, ends with status 3 in ImServer.
        assertEquals(3, ImServer.getInstance().getGroup("sub_my-notes", 1).status)
    }

    @Test
    fun afterHandingTheSubscriptionOnTransferAndDisbandAreGone() {
        val notes = openMyManager()
        view<View>(R.id.transferOfGroupOwner).performClick()
        // The follower at index 0 becomes owner. No confirm button is pressed here, unlike the
        // admin change above.
        host.pickInLastDialog(0)
        // Once the owner has changed, the disband and transfer entries hide, though both showed
        // while ME was owner.
        assertTrue(host.waitUntil { notes.owner == "ann" && view<View>(R.id.disbandGroup).visibility == View.GONE })
        assertEquals(View.GONE, view<View>(R.id.transferOfGroupOwner).visibility)
    }
}
