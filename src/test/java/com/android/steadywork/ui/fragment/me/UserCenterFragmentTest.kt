/*
 * Robolectric tests of the me tab, reached through openMeTab: it starts the servers, launches the
 * app, waits for MainActivity and clicks the tab. The local tap clicks a view on the top activity
 * and, unless told otherwise, follows what it opened. The tests check four things: the profile the
 * server holds is shown, the name card dials and copies the stored phone and address, a user with
 * no enterprise cards gets the lighter user-center page, and the company documents row opens the
 * cloud drive H5 page.
 */
package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.fragment.registration.EnterpriseManageFragment
import com.android.steadywork.ui.fragment.usermain.UserMainUserCenterFragment
import com.android.steadywork.viewWithText
import com.blankj.utilcode.util.ClipboardUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserCenterFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** Starts the app and opens the me tab once the server's profile is shown. */
    private fun openMeTab(): MainActivity {
        host.startServers()
        host.launchApp()
        // Wrapping waitUntil in assertTrue makes a launch that never reaches MainActivity fail
        // here.
        assertTrue(host.waitUntil { host.top() is MainActivity })
        val main = host.top() as MainActivity
        main.findViewById<View>(R.id.tab_me)!!.performClick()
        host.idle()
        return main
    }

    /**
     * follow is false for the dial row; that test reads the started intent itself from the
     * application shadow.
     */
    private fun tap(id: Int, follow: Boolean = true) {
        host.top()!!.findViewById<View>(id)!!.performClick()
        host.idle()
        if (follow) host.follow()
    }

    @Test
    fun theMeTabShowsTheProfileAndItsBaseInfoRowOpensTheBaseInfoPage() {
        val main = openMeTab()
        // The profile arrives from the server asynchronously, so the name is polled; the safe call
        // covers a view that is not yet inflated.
        assertTrue(host.waitUntil { main.findViewById<TextView>(R.id.tv_user_name)?.text == "Alex Tan" })
        assertEquals("Steady Tech", main.findViewById<TextView>(R.id.tv_org_name)!!.text)

        tap(R.id.itemPersonalInfo)
        tap(R.id.itemBaseInfo)
        // The `?.` chain gives null until the page body exists, and `== true` turns that null into
        // false, so the wait keeps polling.
        assertTrue(host.waitUntil { host.top()!!.findViewById<TextView>(R.id.tvPageBody)?.text?.contains("Name: Alex Tan") == true })
        assertTrue(host.visibleTexts().contains("Basic information"))
    }

    @Test
    fun theNameCardCallsAndCopiesWhatTheServerHolds() {
        openMeTab()
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Alex Tan") != null })
        tap(R.id.itemNamecard)
        assertTrue(host.waitUntil { host.top()!!.viewWithText("+65 8123 4567") != null })

        tap(R.id.itemMobile, follow = false)
        // The dial action is checked as a started intent, because it leaves the app rather than
        // opening one of its pages.
        val dial = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number is shown with spaces but dialled without them in the `tel:` URI.
        assertEquals(Uri.parse("tel:+6581234567"), dial.data)

        tap(R.id.itemAddress)
        assertEquals("1 Harbourfront Ave, Singapore", ClipboardUtils.getText().toString())
    }

    @Test
    fun aUserInNoEnterpriseGetsTheLighterPageWhoseSettingsRowOpensSettings() {
        // startServers returns the backend; clearing its cards before launch leaves the user in no
        // enterprise.
        host.startServers().cards.clear()
        host.launchApp()
        assertTrue(host.waitUntil { host.top() is MainActivity })
        val main = host.top() as MainActivity
        main.findViewById<View>(R.id.tab_me)!!.performClick()
        // The lighter page is a UserMainUserCenterFragment, so the wait looks for one that is
        // visible among the main activity's fragments.
        assertTrue(host.waitUntil { main.supportFragmentManager.fragments.any { it is UserMainUserCenterFragment && it.isVisible } })

        tap(R.id.itemSettings)
        // The `!== main` check makes sure the settings title was found on a newly opened page, not
        // on the main screen.
        assertTrue(host.waitUntil { host.top()!!.viewWithText(host.app.getString(R.string.steady_setting)) != null && host.top() !== main })

        // its Company invitation row opens the invitations
        host.top()!!.finish()
        tap(R.id.itemCompanyInvitation)
        assertTrue(host.top()!!.page() is EnterpriseManageFragment)
        // The enterprise page must open on its invitation tab, not its first one.
        assertEquals(EnterpriseManageFragment.TAB_INVITATION, host.top()!!.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun theCompanyDocumentsRowOpensTheEnterprisesCloudDriveAsTheWorkspaceDoes() {
        val main = openMeTab()
        assertTrue(host.waitUntil { main.findViewById<TextView>(R.id.tv_user_name)?.text == "Alex Tan" })
        tap(R.id.itemCompanyDocument)
        val page = host.top() as WebH5Activity
        // The expected URL is the H5 base with "#/" removed, followed by `#/app/` and the cloud
        // drive type number.
        assertEquals(UrlConfig.getH5Url().replace("#/", "") + "#/app/${ApplicationType.CloudDrive.type}", page.intent.getStringExtra(WebH5Activity.EXTRA_URL))
        // The default of 0 tells a missing extra apart from the expected tenant id 1.
        assertEquals(1, page.intent.getIntExtra(WebH5Activity.EXTRA_TENANT_ID, 0))
        assertEquals(ApplicationType.CloudDrive.type, page.intent.getIntExtra(WebH5Activity.EXTRA_APPLICATION_TYPE, 0))
    }
}
