/*
 * Supplies the lazy-list item that the mail list pane shows when it has no mails: an image and a
 * localized message, centered in the list's viewport. The lambda is stored once in an object. Its
 * LazyItemScope receiver provides fillParentMaxSize, so it works only as item content inside a
 * lazy list, where that modifier makes the item fill the list's visible area.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.AssetImage

object ComposableSingletonsMailListPane {
    // List item shown when there are no mails: centered image and message.
    internal val emptyListPlaceholder: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
            // The Top arrangement applies only within the column's own height. The outer Box
            // centers the whole column, so the image and text stay together in the middle.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The same localized string is passed to AssetImage and is also shown as the
                // visible text below it.
                AssetImage("wmail_empty_data.png", LanguageManager.text("mail.list.empty"), Modifier.size(120.dp))
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = LanguageManager.text("mail.list.empty"),
                    color = colorResource(id = R.color.email_home_6b7280),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
