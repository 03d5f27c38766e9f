/*
 * Drives the enterprise registration form under Robolectric. Each test opens the form from the
 * enterprise pages, types into its fields, and checks both the views and the records the test
 * server keeps. Typing sets an EditText's text and then idles the host, so the visibility of the
 * clear icons can be asserted right after. The stored enterprise is looked up by the UEN the
 * submit test types, so the lookup gives null until a submit succeeds.
 */
package com.android.steadywork.ui.fragment.registration

import android.view.View
import android.widget.EditText
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.fragment.me.page
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EnterpriseRegisterFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host, and
     * tearDown stops that host's servers after every test.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * The id is looked up on whichever activity is on top at the time of the call, so after a page
     * change it finds the new page's views. Each !! fails the test if there is no top activity or
     * no such view.
     */
    private fun view(id: Int): View = host.top()!!.findViewById(id)!!

    private fun type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        host.idle()
    }

    private fun openForm() {
        host.openEnterprises()
        host.waitUntil { host.top()!!.viewWithText("Register an enterprise") != null }
        // The assert checks that the tap reached the registration form and not some other page.
        assertTrue(host.tapText("Register an enterprise")!!.page() is EnterpriseRegisterFragment)
    }

    /**
     * This gives null until a submit stores an enterprise with this UEN, and the first test relies
     * on that to show that a refused submit stores nothing.
     */
    private fun registered() = host.server!!.enterprise.enterprises.firstOrNull { it["uen"].asString == "202600777K" }

    @Test
    fun eachClearButtonShowsOnlyWhenItsFieldIsFilledAndAnEmptyFieldIsRefused() {
        openForm()
        assertEquals("Singapore", (view(R.id.tvCountry) as android.widget.TextView).text.toString())
        val clears = listOf(R.id.ivClearEnterpriseName, R.id.ivClearUen, R.id.ivClearContactName)
        // Before anything is typed, all three clear icons are INVISIBLE rather than GONE.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), clears.map { view(it).visibility })

        type(R.id.etEnterpriseName, "Orchid Foods")
        type(R.id.etContactName, "Mei Lin")
        // Only the name and contact fields are filled, so the middle icon, the UEN's, stays
        // hidden: each icon follows its own field only.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.VISIBLE), clears.map { view(it).visibility })

        view(R.id.btnSubmit).performClick()
        host.idle()
        // The toast names the one field left empty, since the other two were filled.
        assertEquals("Please fill in: UEN", ShadowToast.getTextOfLatestToast())
        assertEquals(null, registered())

        // Clearing the contact field empties it, and its own icon hides again once the field is
        // empty.
        view(R.id.ivClearContactName).performClick()
        host.idle()
        assertEquals("", (view(R.id.etContactName) as EditText).text.toString())
        assertEquals(View.INVISIBLE, view(R.id.ivClearContactName).visibility)
    }

    @Test
    fun submitStoresTheEnterpriseAndTryNowGoesOnToTheMainScreen() {
        openForm()
        type(R.id.etEnterpriseName, "Orchid Foods")
        type(R.id.etUen, "202600777K")
        type(R.id.etContactName, "Mei Lin")
        view(R.id.btnSubmit).performClick()
        assertTrue(host.waitUntil { host.top()!!.page() is EnterpriseRegisterSuccessFragment })
        val stored = registered()!!
        assertEquals("Orchid Foods", stored["name"].asString)
        assertEquals("SG", stored["countryCode"].asString)
        assertTrue(stored["tenantId"].asInt in host.server!!.enterprise.mine)
        assertTrue(host.visibleTexts().contains("Your enterprise is registered"))

        val success = host.top()!!
        host.tapText("Try now")
        assertTrue(host.top() is MainActivity)
        assertTrue(success.isFinishing)
    }
}
