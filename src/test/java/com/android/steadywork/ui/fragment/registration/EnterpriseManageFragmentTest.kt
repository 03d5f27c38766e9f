package com.android.steadywork.ui.fragment.registration

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.ui.fragment.me.tap
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Starts the app, goes to the me tab and taps the enterprise switch, as a user does; returns the page. */
internal fun AppHost.openEnterprises(row: Int = R.id.layoutOrgSwitch): Activity {
    startServers()
    launchApp()
    waitUntil { top() is MainActivity }
    top()!!.findViewById<View>(R.id.tab_me)!!.performClick()
    idle()
    return tap(row)
}

/** Taps the view showing [text] (its nearest clickable one) on the top activity and follows what it opens. */
internal fun AppHost.tapText(text: String): Activity? {
    var view: View = top()!!.viewWithText(text)!!
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    idle()
    return follow()
}

@RunWith(RobolectricTestRunner::class)
class EnterpriseManageFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun theEnterpriseSwitchShowsTabsWithMyEnterprises() {
        val page = host.openEnterprises()
        assertTrue(page.page() is EnterpriseManageFragment)
        // the enterprises of the user's cards, not the one that invites them
        assertTrue(host.waitUntil { page.viewWithText("Harbour Logistics") != null })
        val texts = host.visibleTexts()
        assertTrue(texts.containsAll(listOf("My enterprises", "Invitations", "Join an enterprise", "Steady Tech")))
        assertTrue("Marina Foods Pte. Ltd." !in texts)
    }
}
