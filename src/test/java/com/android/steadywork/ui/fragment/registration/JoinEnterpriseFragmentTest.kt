/*
 * Follows one join application from start to finish. It begins at the empty My applications list,
 * goes through the search page, where tapping a result sends the application, and returns to the
 * enterprise pages, where a pull-to-refresh lists it. The enterprise activity is kept from the
 * start so its views can still be read after another activity has covered it. To bring it forward
 * again, the test finishes the top activity and drives the kept activity's controller through
 * start and resume.
 */
package com.android.steadywork.ui.fragment.registration

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JoinEnterpriseFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun anApplicationMadeFromSearchShowsInMyApplicationsOnRefresh() {
        host.openEnterprises()
        // This activity is held here so its views stay reachable once the search activity is on
        // top.
        val enterprises = host.top()!!
        host.tapText("Join an enterprise")
        // The wait reads the empty view on this activity, not on host.top(), because this activity
        // is known before any other page opens.
        assertTrue(host.waitUntil { enterprises.findViewById<View>(R.id.llEmpty)?.visibility == View.VISIBLE })
        assertTrue(host.visibleTexts().contains("You have not applied to join an enterprise"))

        host.tapText("Go and apply")
        host.top()!!.findViewById<EditText>(R.id.etSearch)!!.apply {
            setText("Marina")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Marina Foods Pte. Ltd.") != null })
        host.tapText("Marina Foods Pte. Ltd.")
        assertTrue(host.waitUntil { ShadowToast.getTextOfLatestToast() == "Application sent" })
        // A single tap on a result stores exactly one application on the server.
        assertEquals(1, host.server!!.enterprise.applications.size)
        // back, as Android does it: the search page closes and the enterprise pages come forward again
        host.top()!!.finish()
        // The kept activity's controller is found among the host's controllers by identity.
        host.controllers.first { it.get() === enterprises }.start().resume()

        val refresh = enterprises.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // autoRefresh returns true when it starts a refresh. The wait then needs both the refresh
        // to have finished and the list to hold the new application.
        assertTrue(refresh.autoRefresh())
        val applies = enterprises.findViewById<RecyclerView>(R.id.rvApply)!!
        assertTrue(host.waitUntil { !refresh.isRefreshing && applies.adapter!!.itemCount == 1 })
        assertEquals(View.GONE, enterprises.findViewById<View>(R.id.llEmpty)!!.visibility)
        assertEquals(0, host.server!!.enterprise.applications[0]["status"].asInt)
    }
}
