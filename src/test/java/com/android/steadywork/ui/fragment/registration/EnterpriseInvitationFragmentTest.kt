/*
 * Robolectric test of the invitation tab of the enterprise page, opened through openEnterprises
 * with the invitation row. A second invitation is added to the backend after the page opens, and
 * the list is expected to show it. Tapping Join on one card must make the user a member and remove
 * the card; Ignore on the other must remove it without adding the enterprise.
 */
package com.android.steadywork.ui.fragment.registration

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
class EnterpriseInvitationFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun companyInvitationShowsTheCardsAndJoinAcceptsIgnoreDrops() {
        host.openEnterprises(R.id.itemCompanyInvitation)
        val server = host.server!!.enterprise
        // invite returns the invitation JSON, which is read at the end to find the ignored
        // enterprise's tenant id.
        val other = server.invite(server.add("Lotus Clinic", "201800003C"), "Ben Ong")
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Marina Foods Pte. Ltd.") != null })
        assertTrue(host.visibleTexts().contains("Alice Tan invites you to join the enterprise"))

        host.top()!!.viewWithText("Marina Foods Pte. Ltd.")!!.let { name ->
            (name.parent as android.view.View).findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
        }
        assertTrue(host.waitUntil { ShadowToast.getTextOfLatestToast() == "Joined Marina Foods Pte. Ltd." })
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Marina Foods Pte. Ltd.") == null })
        // After joining, the user must belong to 3 enterprises.
        assertEquals(3, server.mine.size)

        host.top()!!.viewWithText("Lotus Clinic")!!.let { name ->
            (name.parent as android.view.View).findViewById<android.view.View>(R.id.tvIgnore)!!.performClick()
        }
        assertTrue(host.waitUntil { host.top()!!.viewWithText("No invitations") != null })
        // The ignored enterprise's tenant id must not be among the user's enterprises.
        assertTrue(other["enterprise"].asJsonObject["tenantId"].asInt !in server.mine)
    }
}
