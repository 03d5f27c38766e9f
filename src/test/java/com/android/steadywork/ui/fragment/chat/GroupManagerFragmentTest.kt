/*
 * Works the group management page that an owner reaches from the group's settings: join
 * confirmation, admins, handing the group on, and disbanding. openGroupManager chains
 * openGroupSettings with a tap on the manager entry and waits for the page to show its owner-only
 * disband button. Dialog choices go through pickInLastDialog and confirmLastDialog, which both act
 * on the dialog shown last, so each one must follow the tap that opened its dialog. Results are
 * read from the server's group object.
 */
package com.android.steadywork.ui.fragment.chat

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.page
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** From the group's settings, its management page. */
internal fun AppHost.openGroupManager(name: String) {
    openGroupSettings(name)
    // Waits for the role check to make the entry visible before it is clicked.
    waitUntil { top()!!.findViewById<View>(R.id.groupManager)!!.visibility == View.VISIBLE }
    top()!!.findViewById<View>(R.id.groupManager)!!.performClick()
    idle()
    assertTrue(follow()!!.page() is GroupManagerFragment)
    // The disband button appears last, so waiting for it lets the page finish loading.
    waitUntil { top()!!.findViewById<View>(R.id.disbandGroup)!!.visibility == View.VISIBLE }
}

/** The button's label reads on its own fill: a contrast ratio of 4.5 at least, as in light so in dark mode. */
internal fun assertLabelReadable(button: TextView) {
    // Only a plain ColorDrawable background counts as a fill; any other background gives null and
    // fails the next assertion.
    val fill = (button.background as? ColorDrawable)?.color
    assertTrue("${button.text} has a fill", fill != null)
    // calculateContrast gives the ratio from 1 to 21 (black on white gives 21) and throws if the
    // fill is not opaque.
    assertTrue("${button.text} reads on its fill", ColorUtils.calculateContrast(button.currentTextColor, fill!!) >= 4.5)
}

/** Taps item [index] of the list of the dialog shown last. */
internal fun AppHost.pickInLastDialog(index: Int) {
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    // Builds the row view from the list's own adapter and clicks it at that position, as a tap on
    // that item would, then idles so the choice is applied.
    list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    idle()
}

@RunWith(RobolectricTestRunner::class)
class GroupManagerFragmentTest {

    /**
     * A new AppHost for each test method, stopped again in tearDown.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Looks the id up on whichever activity is on top at the time of the call.
     */
    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    /**
     * Presses the positive button of the dialog shown last, then idles so the result is applied.
     */
    private fun confirmLastDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
    }

    @Test
    fun theOwnerSetsJoinConfirmationAndAdminsThenDisbands() {
        val group = host.groupWithChat("team", "Team", ME, "bob")
        host.openGroupManager("Team")
        // Join confirmation starts off for the new group.
        assertFalse(switchIn(view(R.id.invitationConfirmation))!!.isChecked)

        switchIn(view(R.id.invitationConfirmation))!!.performClick()
        // Turning the switch on must clear allowAutoJoin on the server and leave the switch
        // checked.
        assertTrue(host.waitUntil { !group.allowAutoJoin && switchIn(view(R.id.invitationConfirmation))!!.isChecked })

        view<View>(R.id.groupManagerUser).performClick()
        // Item 0 of the member dialog is expected to be "ann", who then becomes the only admin
        // after confirming.
        host.pickInLastDialog(0)
        confirmLastDialog()
        assertTrue(host.waitUntil { group.admins == listOf("ann") })

        assertLabelReadable(view(R.id.disbandGroup))
        view<View>(R.id.disbandGroup).performClick()
        confirmLastDialog()
        // Disbanding sets the server group's status to 3 and closes the management page.
        assertTrue(host.waitUntil { group.status == 3 && host.top()!!.page() !is GroupManagerFragment })
    }

    @Test
    fun afterHandingTheGroupOnTransferAndDisbandAreGone() {
        val group = host.groupWithChat("team", "Team", ME, "bob")
        host.openGroupManager("Team")
        view<View>(R.id.transferOfGroupOwner).performClick()
        // Item 1 is expected to be "bob"; this choice needs no confirmation before ownership
        // passes to him.
        host.pickInLastDialog(1)
        assertTrue(host.waitUntil { group.owner == "bob" && view<View>(R.id.disbandGroup).visibility == View.GONE })
        // Once the group is handed on, the transfer entry and its divider line are hidden too.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.transferOfGroupOwner, R.id.line).map { view<View>(it).visibility })
    }
}
