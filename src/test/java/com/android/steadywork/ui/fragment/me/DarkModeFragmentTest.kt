package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.enums.SystemStyleType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DarkModeFragmentTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun openPage() = host.start(
        Intent(host.app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.FRAGMENT, DarkModeFragment::class.java.canonicalName)
    )

    /** Which dots show, in row order: follow system, light, dark. */
    private fun dots(): List<Boolean> = listOf(R.id.vDot1, R.id.vDot2, R.id.vDot3)
        .map { host.top()!!.findViewById<View>(it)!!.visibility == View.VISIBLE }

    private fun tap(text: String) {
        host.top()!!.viewWithText(text)!!.let { (it.parent as View).performClick() }
        host.idle()
    }

    @Test
    fun theDotMovesToTheTappedChoiceWhichIsKeptAndApplied() {
        openPage()
        assertEquals(listOf(true, false, false), dots())

        tap("Dark")
        assertEquals(listOf(false, false, true), dots())
        assertEquals(SystemStyleType.Dark.type, CacheUtil.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        tap("Light")
        assertEquals(listOf(false, true, false), dots())
        assertEquals(SystemStyleType.Light.type, CacheUtil.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
