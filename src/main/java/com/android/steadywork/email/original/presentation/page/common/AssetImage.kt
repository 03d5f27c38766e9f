/*
 * Loads a bitmap with readEmailImage on the IO dispatcher as produced state and draws it through a
 * painter. Loading is keyed on the asset manager, the downloaded-image directory and the path, so
 * a change to any of them restarts it. A transparent ColorPainter stands in whenever no bitmap is
 * available.
 */
package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import com.android.steadywork.email.presentation.mailbox.LocalEmailDownloadedImageDirectory
import com.android.steadywork.email.presentation.mailbox.readEmailImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An image of the e-mail screens by its path under the image assets (a downloaded image of the
 * same name wins, as for the home's images); transparent while loading or when missing.
 */
@Composable
fun AssetImage(
    assetPath: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    alpha: Float = 1f,
) {
    val context = LocalContext.current
    val directory = LocalEmailDownloadedImageDirectory.current
    val image by produceState<ImageBitmap?>(null, context.assets, directory, assetPath) {
        value = withContext(Dispatchers.IO) { readEmailImage(context, directory, assetPath) }
    }
    // Remembered per bitmap, so a new painter is built only when the image changes.
    val painter = remember(image) { image?.let(::BitmapPainter) ?: ColorPainter(Color.Transparent) }
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
