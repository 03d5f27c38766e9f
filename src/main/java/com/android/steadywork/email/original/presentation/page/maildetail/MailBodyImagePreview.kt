/*
 * Holds two pieces of the attachment screens: a full-screen viewer for a body image and one row of
 * an archive's entry list. The viewer decodes the file on the IO dispatcher only once isLoading is
 * false. It then shows a spinner, the image or a note, chosen by that flag and the decode result.
 * The row passes a tapped file entry to MailAttachmentPageViewModel.openArchiveEntry, along with
 * the cache directory and the preview decision.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentArchiveEntry
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** A tapped body image, full screen on black: a spinner while it loads, a note when it can't be shown; back closes. */
@Composable
fun MailBodyImagePreviewHost(file: File, isLoading: Boolean, hasError: Boolean, onClose: () -> Unit) {
    BackHandler(onBack = onClose)
    // Keyed on the path and isLoading, so the decode reruns when either changes. A decode
    // exception or a null from BitmapFactory leaves the value null instead of throwing.
    val image by produceState<ImageBitmap?>(null, file.absolutePath, isLoading) {
        value = if (isLoading) null else withContext(Dispatchers.IO) {
            runCatching { BitmapFactory.decodeFile(file.absolutePath)?.asImageBitmap() }.getOrNull()
        }
    }
    // A tap anywhere closes the preview, image included, just as back does.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black).clickable(onClick = onClose)) {
        val bitmap = image
        when {
            isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = paletteAccentColor())
            bitmap != null -> Image(
                bitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
            // This branch is reached whenever loading is done and no bitmap was decoded. So the
            // note shows for a reported error and for a file that failed to decode alike.
            hasError || bitmap == null -> Text(
                text = LanguageManager.text("mail.detail.attachment.preview_unavailable"),
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** One entry of a browsed archive: its path and size (folders without a size); a tapped file opens. */
@Composable
fun ArchiveEntryItem(
    entries: List<MailAttachmentArchiveEntry>,
    model: MailAttachmentPageViewModel,
    cacheDir: File,
    entry: MailAttachmentArchiveEntry,
) {
    // Folder entries take no taps. A file tap passes canPreviewArchiveEntry's result for the
    // entry's path as the third argument.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = !entry.isDirectory) { model.openArchiveEntry(entry, cacheDir, canPreviewArchiveEntry(entry.path)) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The path takes the remaining width, which pushes the size to the right edge.
        Text(text = entry.path, modifier = Modifier.weight(1f), fontSize = 14.sp)
        if (!entry.isDirectory) {
            Text(text = formatAttachmentSize(entry.size), fontSize = 12.sp, color = Color.Gray)
        }
    }
}
