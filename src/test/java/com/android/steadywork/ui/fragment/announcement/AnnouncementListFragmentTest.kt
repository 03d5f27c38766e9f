/*
 * Opens a group's announcements from the group settings and checks publishing, search and the mine
 * tab. The backend group is seeded under the key "team_1" with one announcement by bob. The
 * settings page must show its manager section before the announcement row is tapped. Publishing
 * goes through an AlertDialog whose edit field is filled and confirmed. The new text must then
 * reach both the list and the group's announcement. Search and the tab switch filter the same
 * list, and both are checked against the visible texts by prefix.
 */
package com.android.steadywork.ui.fragment.announcement

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.android.steadywork.AppHost
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.chat.editIn
import com.android.steadywork.ui.fragment.chat.groupWithChat
import com.android.steadywork.ui.fragment.chat.openGroupSettings
import com.android.steadywork.ui.fragment.me.page
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A group's announcements, opened from the group settings' announcement row. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementListFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun theOwnerPublishesSearchesAndSeesTheTabs() {
        val group = host.groupWithChat("team", "Team", ME, "bob")
        host.server!!.group.announcements["team_1"] = mutableListOf(JsonObject().apply {
            addProperty("id", "a1"); addProperty("content", "Parking closed Friday")
            addProperty("publisherId", "bob"); addProperty("publisherName", "BOB"); addProperty("publishTime", 1_000L)
        })
        host.openGroupSettings("Team")
        // Waiting for the manager section means the group's role data is in before the row is
        // tapped and the publish button checked.
        assertTrue(host.waitUntil { host.top()!!.findViewById<View>(R.id.groupManager)!!.visibility == View.VISIBLE })
        host.top()!!.findViewById<View>(R.id.announcementLayout)!!.performClick()
        host.idle()
        val page = host.follow()!!
        assertTrue(page.page() is AnnouncementListFragment)
        // The match is by prefix, so a row that shows more after the content still counts.
        assertTrue(host.waitUntil { host.visibleTexts().any { it.startsWith("Parking closed Friday") } })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.pubBtn)!!.visibility)

        page.findViewById<View>(R.id.pubBtn)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editIn(dialog.window!!.decorView)!!.setText("Team lunch at noon")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitUntil { host.visibleTexts().any { it.startsWith("Team lunch at noon") } })
        // The group object returned by groupWithChat must now carry the published text as its
        // announcement.
        assertEquals("Team lunch at noon", group.announcement)

        // search, then clear
        page.findViewById<EditText>(R.id.editText)!!.setText("LUNCH")
        // "LUNCH" matches "Team lunch at noon" regardless of case and hides the parking notice.
        // The clear icon shows while there is text and goes once the field is cleared.
        host.idle()
        assertFalse(host.visibleTexts().any { it.startsWith("Parking") })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ivClear)!!.visibility)
        page.findViewById<View>(R.id.ivClear)!!.performClick()
        host.idle()
        assertEquals("", page.findViewById<EditText>(R.id.editText)!!.text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.ivClear)!!.visibility)
        assertTrue(host.visibleTexts().any { it.startsWith("Parking") })

        // mine: only what I published
        page.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        // Tab 1 is the mine tab: bob's parking notice must leave it, while the user's own lunch
        // notice stays.
        host.idle()
        assertTrue(host.waitUntil { host.visibleTexts().none { it.startsWith("Parking") } })
        assertTrue(host.visibleTexts().any { it.startsWith("Team lunch at noon") })
    }
}
