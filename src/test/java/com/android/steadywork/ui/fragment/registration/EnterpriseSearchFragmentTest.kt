/*
 * Tests the enterprise search page. A keyword is entered, the IME search action is fired, and the
 * page queries the test server, whose enterprise list the test fills first. Results come in pages:
 * the first holds 20 rows, and SmartRefreshLayout's load-more brings the next. A result count, an
 * empty state and a clear icon follow the keyword and its results. The view helper is generic so
 * that each lookup is typed at its call site.
 */
package com.android.steadywork.ui.fragment.registration

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.page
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
class EnterpriseSearchFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun <T : View> view(id: Int): T = host.top()!!.findViewById(id)!!

    /** The Join tab of the enterprise pages, then "Go and apply". */
    private fun openSearch() {
        host.openEnterprises()
        host.tapText("Join an enterprise")
        host.waitUntil { host.top()!!.viewWithText("Go and apply") != null }
        assertTrue(host.tapText("Go and apply")!!.page() is EnterpriseSearchFragment)
    }

    private fun search(keyword: String) {
        view<EditText>(R.id.etSearch).setText(keyword)
        // The search runs on the editor action, so the text is set first and the action is fired
        // after it, as a keyboard's search key would.
        view<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * This counts the items the adapter holds, not the rows laid out on screen.
     */
    private fun shown() = view<RecyclerView>(R.id.rvEnterprise).adapter!!.itemCount

    @Test
    fun aKeywordGivesPagedResultsWithTheirCountAnEmptyStateAndCanBeCleared() {
        openSearch()
        // Twenty-five matches are one more page than the first 20 rows hold, so load-more must
        // bring in the last 5.
        repeat(25) { host.server!!.enterprise.add("Acme Branch $it", "ACME$it") }
        search("acme")
        assertTrue(host.waitUntil { view<TextView>(R.id.tvResultCount).text == "25 found" })
        assertEquals(20, shown())
        // The load-more is triggered in code, with no scroll needed.
        view<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        assertTrue(host.waitUntil { shown() == 25 })
        assertEquals(View.GONE, view<View>(R.id.llEmpty).visibility)

        // A keyword with no match gives "0 found" and shows the empty state, while the clear icon
        // stays visible because the field still holds text.
        search("no such company")
        assertTrue(host.waitUntil { view<TextView>(R.id.tvResultCount).text == "0 found" })
        assertEquals(View.VISIBLE, view<View>(R.id.llEmpty).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.ivClear).visibility)

        // Clearing empties the field and hides both the clear icon and the empty state.
        view<View>(R.id.ivClear).performClick()
        host.idle()
        assertEquals("", view<EditText>(R.id.etSearch).text.toString())
        assertEquals(View.GONE, view<View>(R.id.ivClear).visibility)
        assertEquals(View.GONE, view<View>(R.id.llEmpty).visibility)
    }
}
