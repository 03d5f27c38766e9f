/*
 * Checks that the splash page's data binding paints the progress text, the network tip and the
 * retry button's background in the primary colour the user saved.
 */
package com.android.steadywork.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.databinding.DataBindingUtil
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.databinding.ActivitySplashBinding
import com.android.steadywork.databinding.ActivitySplashBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeColorProvider

@RunWith(RobolectricTestRunner::class)
class SplashBindingTest {

    private val host = AppHost()

    @Test
    fun theSplashIsBoundInTheSavedPrimaryColour() {
        // the colour a user saved on the primary-colour page, as that page saves it
        val teal = Color.parseColor("#0D9488")
        // The colour is both saved and set on the current theme's colours before the app launches,
        // so the binding can read it on its first pass.
        ThemeColorProvider.saveColor(teal)
        ThemeColorProvider.getTheme().themeColors.primaryColor = teal

        val splash = host.launchApp()
        assertTrue(splash is SplashActivity)
        val binding = DataBindingUtil.getBinding<ActivitySplashBinding>(splash.findViewById(R.id.splashRoot)!!)!!
        assertTrue(binding is ActivitySplashBindingImpl)
        // With no pending bindings, the colours read below are already applied, not still waiting
        // for the next frame.
        assertFalse(binding.hasPendingBindings())
        assertEquals(teal, binding.tvProgress.currentTextColor)
        assertEquals(teal, binding.netWorkTv.currentTextColor)
        assertEquals(teal, (binding.btnRetry.background as GradientDrawable).color!!.defaultColor)
        assertEquals(teal, ThemeColorProvider.getSavedColor(splash))
    }
}
