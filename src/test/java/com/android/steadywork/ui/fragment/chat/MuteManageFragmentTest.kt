/*
 * Checks MuteManageFragment, reached from the Team group's manager page. The member list leaves
 * out admins, and the mute-all switch flips both the tip text and the group's muteAll flag.
 * Tapping a member row mutes only that member. Each change lands on the server asynchronously, so
 * each check polls with waitUntil.
 */
package com.android.steadywork.ui.fragment.chat

import android.view.View
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MuteManageFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    @Test
    fun muteAllChangesTheTipAndAMemberIsMutedByATap() {
        val group = host.groupWithChat("team", "Team", ME, "bob")
        // Ann is made an admin before the page opens, so she must not appear among the members who
        // can be muted.
        group.admins += "ann"
        host.openGroupManager("Team")
        view<View>(R.id.prohibition).performClick()
        host.idle()
        assertTrue(host.follow()!!.page() is MuteManageFragment)
        assertTrue(host.waitUntil { host.visibleTexts().contains("BOB") })
        val tip = view<TextView>(R.id.tvProhibitionUserTip)
        assertEquals(host.app.getString(R.string.prohibition_user), tip.text)
        // the admin is no plain member
        assertTrue(host.top()!!.viewWithText("Ann") == null)

        switchIn(view(R.id.invitationConfirmation))!!.performClick()
        assertTrue(host.waitUntil { group.muteAll && tip.text == host.app.getString(R.string.not_prohibition_user) })

        host.top()!!.viewWithText("BOB")!!.performClick()
        // Only bob ends up muted, and his row's label gains " (muted)".
        assertTrue(host.waitUntil { group.muted == listOf("bob") && host.visibleTexts().contains("BOB (muted)") })
    }
}
