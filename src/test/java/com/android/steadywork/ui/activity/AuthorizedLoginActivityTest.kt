/*
 * Drives the authorized-login page the way another app's request would open it, against the test
 * servers that the host starts and stops after each test. Each request is first registered on the
 * server, which returns its id. openRequest then starts the page with that id and the asking app's
 * name. After a tap on Agree or Reject, the test checks two things: the decision the server
 * recorded under that id, and the result code the page finished with.
 */
package com.android.steadywork.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthorizedLoginActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** Another app's request, as it starts the page: its name and the id the server gave it. */
    private fun openRequest(requestId: String): Activity = host.start(
        Intent("com.android.steadywork.action.AUTHORIZED_LOGIN").setClass(host.app, AuthorizedLoginActivity::class.java)
            .putExtra(AuthorizedLoginActivity.EXTRA_APP_NAME, "Acme Docs")
            .putExtra(AuthorizedLoginActivity.EXTRA_REQUEST_ID, requestId)
    )

    @Test
    fun agreeGrantsTheRequestThroughTheServerAndRejectDeniesIt() {
        val server = host.startServers()
        val first = server.requestLogin("Acme Docs")
        val page = openRequest(first)
        // Waiting for the user's name keeps the prompt check and the tap from running before the
        // page has loaded the account.
        assertTrue(host.waitUntil { page.viewWithText("Alex Tan") != null })
        assertTrue(host.visibleTexts().contains("Acme Docs asks to log in with your SteadyWork account"))
        page.findViewById<View>(R.id.btnAgree)!!.performClick()
        assertTrue(host.waitUntil { page.isFinishing })
        assertEquals(true, server.loginDecisions[first])
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)

        // A second, separate request id, so the denial is recorded apart from the first grant and
        // neither overwrites the other in loginDecisions.
        val second = server.requestLogin("Acme Docs")
        val again = openRequest(second)
        again.findViewById<View>(R.id.btnReject)!!.performClick()
        assertTrue(host.waitUntil { again.isFinishing })
        assertEquals(false, server.loginDecisions[second])
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
    }
}
