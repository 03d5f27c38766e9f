package com.android.steadywork.email.presentation.mailbox

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

@Composable
fun EmailProviderIcon(
    config: EmailProviderConfig,
    modifier: Modifier = Modifier,
) {
    val configSource = LocalEmailProviderConfigSource.current
    val context = LocalContext.current
    val imageDirectory = LocalEmailDownloadedImageDirectory.current
    // The null initial value shows the asset fallback until loading finishes, and loading restarts
    // whenever the source, directory or URL changes.
    val remoteBitmap by produceState<ImageBitmap?>(
        initialValue = null,
        configSource,
        imageDirectory,
        config.iconUrl,
    ) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                // A blank URL skips every lookup and leaves the asset fallback.
                val iconUrl = config.iconUrl.takeIf { it.isNotBlank() } ?: return@runCatching null
                val bytes = when {
                    iconUrl.startsWith("localimage://") -> {
                        // A read failure becomes null here, so the directory fallback still runs.
                        runCatching {
                            configSource?.readIcon(context, iconUrl)
                        }.getOrNull()
                    }

                    else -> null
                }
                // Fall back to the downloaded image directory when the bytes are missing or undecodable.
                bytes?.let { imageBytes ->
                    BitmapFactory
                        .decodeByteArray(imageBytes, 0, imageBytes.size)
                        ?.asImageBitmap()
                } ?: readEmailImage(context, imageDirectory, iconUrl.removePrefix("image/"))
            }.getOrNull()
        }
    }
    if (remoteBitmap != null) {
        Image(
            bitmap = remoteBitmap!!,
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        AssetImage(
            assetPath = config.fallbackIcon,
            contentDescription = null,
            modifier = modifier,
        )
    }
}
