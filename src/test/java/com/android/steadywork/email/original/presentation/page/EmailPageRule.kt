package com.android.steadywork.email.original.presentation.page

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.android.steadywork.email.original.common.MyApplication
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for the e-mail page tests: a Compose rule on a plain ComponentActivity (made known
 * to the package manager first, as a host app's manifest would) with the e-mail client's context
 * and texts set up as the e-mail home does when it connects.
 */
object EmailPageRule {
    fun create() = createAndroidComposeRule<ComponentActivity>()

    fun around(compose: TestRule): TestRule = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            MyApplication.initializeContext(app)
        }
    }).around(compose)
}
