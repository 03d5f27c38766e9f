/*
 * Checks the document password page under Settings. Save becomes enabled only for a valid password
 * typed twice, and saving stores it for Excel in CacheUtil and closes the page.
 */
package com.android.steadywork.ui.fragment.me

import android.widget.EditText
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentSettingFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    private fun openPage() = host.run { openSettings(); tap(R.id.viewDocumentSetting) }

    /**
     * Fills both fields and runs the looper so the page's validation can update Save, then reports
     * whether Save is enabled.
     */
    private fun canSaveWith(password: String, confirm: String): Boolean {
        val page = host.top()!!
        page.findViewById<EditText>(R.id.etPassword)!!.setText(password)
        page.findViewById<EditText>(R.id.etPassword2)!!.setText(confirm)
        host.idle()
        return page.findViewById<android.view.View>(R.id.btnSave)!!.isEnabled
    }

    @Test
    fun aValidPasswordTypedTwiceIsSaved() {
        val page = openPage()
        assertTrue(canSaveWith("abc12345", "abc12345"))
        page.findViewById<android.view.View>(R.id.btnSave)!!.performClick()
        assertEquals("abc12345", CacheUtil.getDocumentPassword("Excel"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun passwordRules() {
        openPage()
        assertFalse("no digit", canSaveWith("abcdefgh", "abcdefgh"))
        assertFalse("no letter", canSaveWith("12345678", "12345678"))
        assertFalse("seven characters", canSaveWith("abc1234", "abc1234"))
        assertFalse("entries differ", canSaveWith("abc12345", "abc12346"))
        // Two non-Latin letters, three Latin letters and four digits make nine characters. That
        // passes the eight that the seven-character case shows are needed, and it includes both a
        // letter and a digit.
        assertTrue("letters of any script count", canSaveWith("密码abc1234", "密码abc1234"))
    }
}
