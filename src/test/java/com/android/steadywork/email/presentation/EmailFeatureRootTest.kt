/*
 * Checks that EmailFeatureRoot, given default EmailFeatureDependencies, provides EmailNoIndication
 * as LocalIndication to its content, so clickables inside draw no ripple. The page rule wraps the
 * compose rule, and assertSame compares by identity.
 */
package com.android.steadywork.email.presentation

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import com.android.steadywork.email.api.EmailFeatureDependencies
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The e-mail pages' root, as EmailHomeActivity sets its content. */
@RunWith(RobolectricTestRunner::class)
class EmailFeatureRootTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    @Test
    fun clickablesInsideTheRootDrawNoRipple() {
        var indication: Indication? = null
        // The lambda runs during composition and records the indication that is current inside the
        // root.
        compose.setContent {
            EmailFeatureRoot(EmailFeatureDependencies()) { indication = LocalIndication.current }
        }
        compose.waitForIdle()
        assertSame(EmailNoIndication, indication)
    }
}
