/*
 * Holds two fixed composable lambdas for the account popup's lazy list. The first draws a divider
 * followed by a localized section title, and the second adds spacing at the end of the list. Each
 * lambda has LazyItemScope as its receiver, so it can only be passed as item content inside a lazy
 * list.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager

/**
 * Because this is an object, it is initialized once on first access, and each val keeps the same
 * lambda instance for the whole process.
 */
object ComposableSingletonsMailAccountPopup {
    // List item: divider followed by the third-party accounts section title.
    internal val thirdPartySectionHeader: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(color = colorResource(id = R.color.email_home_e5e7eb))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            text = LanguageManager.text("settings.third_party_section"),
            color = colorResource(id = R.color.email_home_6b7280),
            fontSize = 14.sp,
        )
    }

    // List item: spacing at the end of the account list.
    internal val listBottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }
}
