/*
 * Loads a tenant mail account's avatar as a Compose ImageBitmap, decoding the stored file on the
 * IO dispatcher. It reloads whenever the account id changes or the store publishes a new avatar
 * revision.
 */
package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.original.data.local.AvatarImageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun rememberCorporateAvatarImage(tenantEmailId: Long): ImageBitmap? {
    val context = LocalContext.current
    val avatarRevision by AvatarImageStore.avatarRevision.collectAsStateWithLifecycle()
    // Keyed on the id, so switching accounts starts from null instead of briefly showing the
    // previous account's image.
    val image = remember(tenantEmailId) { mutableStateOf<ImageBitmap?>(null) }

    // Restarting on avatarRevision re-decodes a replaced avatar file even when the id stays the
    // same.
    LaunchedEffect(tenantEmailId, avatarRevision) {
        // Ids of zero or below clear the image without touching storage, and a missing file also
        // yields null.
        image.value = if (tenantEmailId > 0L) {
            withContext(Dispatchers.IO) {
                AvatarImageStore.findAvatarFile(context, tenantEmailId)
                    ?.let(AvatarImageStore::decodeAvatarPreview)
            }?.asImageBitmap()
        } else {
            null
        }
    }

    return image.value
}
