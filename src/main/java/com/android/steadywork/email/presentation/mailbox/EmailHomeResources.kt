/*
 * Loads email images and localized text for Compose screens. EmailAsset reads the image directory
 * from a composition local, decodes off the main thread through readEmailImage and draws the
 * result. readEmailImage checks a shared in-memory cache, then the downloaded directory, then
 * bundled assets. emailText maps the device locale to a language code for the provided
 * EmailHomeStrings.
 */
package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.util.LruCache
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal val LocalEmailDownloadedImageDirectory = staticCompositionLocalOf<File?> { null }

// Sized in bytes, assuming four bytes per pixel.
private val emailImageCache = object : LruCache<String, ImageBitmap>(8 * 1024 * 1024) {
    // Cost is width × height × 4, so a 100×100 bitmap counts 40,000 bytes and about 209 of them
    // fit the 8 MiB limit before older entries are evicted.
    override fun sizeOf(key: String, value: ImageBitmap): Int =
        value.width * value.height * 4
}

/**
 * Shows an image from the downloaded image directory, falling back to the bundled assets.
 */
@Composable
internal fun EmailAsset(
    imageName: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    val context = LocalContext.current
    val downloadedImageDirectory = LocalEmailDownloadedImageDirectory.current
    // The state starts as null and reloads whenever the asset manager, directory or image name
    // changes.
    val image by produceState<ImageBitmap?>(
        null,
        context.assets,
        downloadedImageDirectory,
        imageName
    ) {
        value = withContext(Dispatchers.IO) {
            readEmailImage(context, downloadedImageDirectory, imageName)
        }
    }
    // A transparent painter stands in while loading or after a failed load, so the Image always
    // has something to draw.
    val painter: Painter = remember(image) { image?.let(::BitmapPainter) ?: ColorPainter(Color.Transparent) }
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

internal val LocalEmailHomeStrings = staticCompositionLocalOf<EmailHomeStrings> {
    error("Email home strings are required")
}

@Composable
internal fun emailText(key: String): String {
    val strings = LocalEmailHomeStrings.current
    val locale = LocalConfiguration.current.locales[0]
    // Non-Chinese locales fall back to English; zh-TW, zh-HK, zh-MO or a Hant script select
    // Traditional, and any other Chinese locale selects Simplified.
    val languageCode = when {
        locale.language != "zh" -> "en"
        locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO") -> "zh-Hant"
        else -> "zh-Hans"
    }
    return strings.text(key, languageCode)
}

internal fun readEmailImage(
    context: Context,
    downloadedImageDirectory: File?,
    imageName: String
): ImageBitmap? {
    // The directory path is part of the key, so the same name in two directories is cached
    // separately.
    val cacheKey = "${downloadedImageDirectory?.absolutePath.orEmpty()}:$imageName"
    // A cache hit returns at once and skips all file and asset access.
    synchronized(emailImageCache) { emailImageCache[cacheKey] }?.let { return it }
    val downloadedImage = runCatching {
        val root = downloadedImageDirectory?.canonicalFile ?: return@runCatching null
        // Any path in the name is dropped, so "promo/banner.png" is looked up as "banner.png";
        // canonicalizing resolves ".." and links before the containment check.
        val candidate = File(root, imageName.substringAfterLast('/')).canonicalFile
        // Only regular files directly inside the download directory are read.
        if (!candidate.path.startsWith(root.path + File.separator) || !candidate.isFile) return@runCatching null
        candidate.inputStream().use { BitmapFactory.decodeStream(it)?.asImageBitmap() }
    }.getOrNull()
    // The asset fallback keeps the full name, so "promo/banner.png" opens
    // "image/promo/banner.png"; a failure is logged and yields null.
    val image = downloadedImage ?: runCatching {
        context.assets.open("image/$imageName").use { BitmapFactory.decodeStream(it)?.asImageBitmap() }
    }
        .onFailure { error -> Log.w("EmailAsset", "Unable to load image/$imageName", error) }
        .getOrNull()
    // Only decoded images are cached, so a missing image is looked up again on the next call.
    image?.let { synchronized(emailImageCache) { emailImageCache.put(cacheKey, it) } }
    return image
}
