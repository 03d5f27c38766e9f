/*
 * Shows a mail attachment inside the app, choosing the view by file extension: an archive listing,
 * rendered PDF pages, plain text, a decoded image, or just the file name with an "open in" link.
 * The page shows the view model's previewPath when one is set and the passed file otherwise, and
 * asks the view model to load a browsable archive once per path. PDF rendering, text reading and
 * image decoding run on Dispatchers.IO inside effects keyed on the file, so a new file restarts
 * loading. Error and fallback views call onOpenOther, and externalOpenPath requests from the view
 * model are forwarded once and then consumed.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.EMAIL_TITLE_BAR_HEIGHT
import com.android.steadywork.email.original.presentation.page.common.PageTitleBar
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageState
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * Holds no data of its own: everything shown comes from pageState and the file, and the view model
 * is called only to load an archive, leave an archive entry and consume an external-open request.
 */
@Composable
fun MailAttachmentPreviewPage(
    file: File,
    pageState: MailAttachmentPageState,
    pageViewModel: MailAttachmentPageViewModel,
    onBack: () -> Unit,
    onOpenOther: (File) -> Unit,
    modifier: Modifier = Modifier
) {
    // A non-null previewPath means an archive entry is being previewed, so that path replaces the
    // attachment for the title, the archive check and the content below, and the back handler uses
    // the same test.
    val displayedFile = pageState.previewPath?.let(::File) ?: file
    // Decides between the archive branch and the single-file branch further down.
    val archiveSupported = MailAttachmentArchive.canBrowse(displayedFile)
    val context = LocalContext.current

    // Keyed on the path, so it reruns whenever the displayed file changes; the archivePath
    // comparison skips the call when the state already holds this archive, so recomposition does
    // not reload it.
    LaunchedEffect(displayedFile.absolutePath) {
        if (archiveSupported && pageState.archivePath != displayedFile.absolutePath) {
            pageViewModel.loadArchive(displayedFile)
        }
    }
    // The request is passed to onOpenOther before being consumed, so the same path is handed over
    // once rather than on every recomposition that still sees it.
    LaunchedEffect(pageState.externalOpenPath) {
        pageState.externalOpenPath?.let {
            onOpenOther(File(it))
            pageViewModel.consumeExternalOpen()
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(paletteBackgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageTitleBar(
            title = displayedFile.name,
            onBack = {
                // While an archive entry is shown, back returns to the archive listing
                if (pageState.previewPath != null) {
                    pageViewModel.clearArchiveEntry()
                } else {
                    onBack()
                }
            },
            height = EMAIL_TITLE_BAR_HEIGHT,
            backLabel = LanguageManager.text("common.back")
        )

        if (archiveSupported) {
            // The app's cache directory is handed down to each archive entry item.
            ArchiveContent(pageState, pageViewModel, context.cacheDir, onOpenOther, displayedFile)
        } else {
            AttachmentContent(displayedFile, onOpenOther)
        }
    }
}

@Composable
private fun ArchiveContent(
    state: MailAttachmentPageState,
    model: MailAttachmentPageViewModel,
    cacheDir: File,
    onOpenOther: (File) -> Unit,
    displayedFile: File
) {
    // Checked in order, so a loading flag hides any error, and the entry listing shows only when
    // neither flag is set.
    when {
        state.isPreviewLoading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }

        state.previewError != null -> Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // previewError is used as a LanguageManager key; the empty fallback only satisfies the
            // type, since this branch is reached only when the error is non-null.
            Text(
                text = LanguageManager.text(state.previewError ?: "")
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = LanguageManager.text("mail.detail.attachment.open_in"),
                color = paletteAccentColor(),
                modifier = Modifier.clickable { onOpenOther(displayedFile) }
            )
        }

        else -> LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp)
        ) {
            // Entries are keyed by path, so paths must be unique within the listing because
            // LazyColumn throws on duplicate keys; each item also receives the whole entry list.
            items(state.archiveEntries, key = { it.path }) { entry ->
                ArchiveEntryItem(state.archiveEntries, model, cacheDir, entry)
            }
        }
    }
}

@Composable
private fun AttachmentContent(file: File, onOpenOther: (File) -> Unit) {
    // Chooses by extension only; images and unknown types both go to FileContent, which sends
    // images on to ImageFileContent.
    when {
        isImage(file) -> FileContent(file, onOpenOther)
        isPdf(file) -> PdfContent(file, onOpenOther)
        isText(file) -> TextContent(file, onOpenOther)
        else -> FileContent(file, onOpenOther)
    }
}

@Composable
private fun PdfContent(file: File, onOpenOther: (File) -> Unit) {
    // The page count is read once per path, synchronously during composition; any failure to open
    // or parse the file becomes null.
    val pageCount = remember(file.absolutePath) {
        runCatching {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer -> renderer.pageCount }
            }
        }.getOrNull()
    }
    // A null or zero count falls back to the generic view, so an unreadable or empty PDF still
    // offers the "open in" link.
    if (pageCount == null || pageCount == 0) {
        FileContent(file, onOpenOther)
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
        ) {
            // Each page opens the file again in its own PdfPage, and LazyColumn composes only
            // visible items, so pages render as they scroll into view.
            items(pageCount) { index ->
                PdfPage(file = file, pageIndex = index)
            }
        }
    }
}

@Composable
private fun PdfPage(file: File, pageIndex: Int) {
    // Keyed like the effect below, so the bitmap resets to null and the placeholder returns when
    // the file or page index changes.
    var bitmap by remember(file.absolutePath, pageIndex) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(file.absolutePath, pageIndex) {
        bitmap = withContext(Dispatchers.IO) {
            runCatching {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                    PdfRenderer(descriptor).use { renderer ->
                        renderer.openPage(pageIndex).use { page ->
                            val pageBitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                            // Areas the page does not paint stay as they are, so the bitmap is
                            // filled with white first instead of staying transparent.
                            pageBitmap.eraseColor(android.graphics.Color.WHITE)
                            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            pageBitmap
                        }
                    }
                }
            }.getOrNull()
        }
    }
    // A render failure leaves the bitmap null, so that page keeps showing the 160 dp progress
    // placeholder.
    if (bitmap != null) {
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            },
            update = { it.setImageBitmap(bitmap) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        )
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator() }
    }
}

@Composable
private fun TextContent(file: File, onOpenOther: (File) -> Unit) {
    // Null means not yet read; once loaded the value is never null because any error becomes an
    // empty string, so an unreadable file shows an empty text block rather than a spinner.
    var text by remember(file.absolutePath) { mutableStateOf<String?>(null) }
    LaunchedEffect(file.absolutePath) {
        text = withContext(Dispatchers.IO) {
            // Reads at most MAX_TEXT_PREVIEW_CHARS characters of the file
            runCatching {
                // Kotlin's bufferedReader decodes as UTF-8 unless told otherwise.
                file.bufferedReader().use { reader ->
                    val buffer = CharArray(MAX_TEXT_PREVIEW_CHARS)
                    var total = 0
                    // read may return fewer chars than asked, so it loops until the buffer is full
                    // or read returns -1; a 500,000-char file stops at 200,000, while a 10-char
                    // file yields 10 and then -1.
                    while (total < buffer.size) {
                        val read = reader.read(buffer, total, buffer.size - total)
                        if (read < 0) break
                        total += read
                    }
                    String(buffer, 0, total)
                }
            }.getOrDefault("")
        }
    }
    if (text == null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator() }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text ?: "",
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = LanguageManager.text("mail.detail.attachment.open_in"),
                modifier = Modifier.clickable { onOpenOther(file) }
            )
        }
    }
}

@Composable
private fun FileContent(file: File, onOpenOther: (File) -> Unit) {
    // FileContent is also the fallback from AttachmentContent and PdfContent, so this check lets
    // images reach ImageFileContent by either path.
    if (isImage(file)) {
        ImageFileContent(file, onOpenOther)
        return
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = file.name,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = LanguageManager.text("mail.detail.attachment.open_in"),
            modifier = Modifier.clickable { onOpenOther(file) }
        )
    }
}

@Composable
private fun ImageFileContent(file: File, onOpenOther: (File) -> Unit) {
    // Keyed on path, length and modification time, so a file rewritten in place at the same path
    // is decoded again.
    val state by produceState<ImagePreviewState>(
        initialValue = ImagePreviewState.Loading,
        file.absolutePath,
        file.length(),
        file.lastModified()
    ) {
        value = withContext(Dispatchers.IO) {
            decodeAttachmentImage(file)
        }
    }

    // Copied to a local so the smart cast to Loaded holds inside its branch.
    when (val imageState = state) {
        ImagePreviewState.Loading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator() }

        ImagePreviewState.Failed -> Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = LanguageManager.text("mail.detail.attachment.preview_unavailable"))
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = LanguageManager.text("mail.detail.attachment.open_in"),
                color = paletteAccentColor(),
                modifier = Modifier.clickable { onOpenOther(file) }
            )
        }

        is ImagePreviewState.Loaded -> AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            },
            update = { it.setImageBitmap(imageState.bitmap) },
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        )
    }
}

private fun isImage(file: File): Boolean {
    val exts = setOf("png", "jpg", "jpeg", "gif", "bmp", "webp", "tif", "tiff", "cgm")
    return file.extension.lowercase() in exts
}

private fun isPdf(file: File): Boolean = file.extension.lowercase() == "pdf"

private fun isText(file: File): Boolean {
    val exts = setOf("txt", "csv", "log", "json", "xml", "html", "htm", "css", "shtml", "rtf")
    return file.extension.lowercase() in exts
}

/**
 * Judges an entry by the extension of its path alone; constructing the File does not touch the
 * disk.
 */
internal fun canPreviewArchiveEntry(path: String): Boolean = canPreviewInMail(File(path))

/**
 * Repeats the image, PDF and text lists above plus archive extensions as separate sets, so a type
 * added to one of those lists must be added here too.
 */
fun canPreviewInMail(file: File): Boolean {
    val exts = setOf(
        "png", "jpg", "jpeg", "gif", "bmp", "webp", "tif", "tiff", "cgm",
        "pdf",
        "txt", "csv", "log", "json", "xml", "html", "htm", "css", "shtml", "rtf",
        "zip", "rar", "7z", "tar", "ez"
    )
    return file.extension.lowercase() in exts
}

/**
 * The limit is reached by power-of-two sampling, so results can be much smaller: a 4100-pixel-wide
 * image gets sample size 4 and decodes to 1025 pixels.
 */
private const val MAX_IMAGE_PREVIEW_DIMENSION = 2048
/**
 * Counts chars, not bytes.
 */
private const val MAX_TEXT_PREVIEW_CHARS = 200_000

internal fun decodeAttachmentImage(file: File): ImagePreviewState {
    // Missing files, directories and empty files fail before BitmapFactory is called.
    if (!file.isFile || file.length() <= 0L) return ImagePreviewState.Failed
    // runCatching catches any Throwable, including OutOfMemoryError from a large decode, and turns
    // it into Failed after a warning log.
    return runCatching {
        // This first pass reads only the dimensions without allocating pixels; an unrecognised
        // format leaves outWidth or outHeight non-positive and ends in Failed.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // runCatching is inline, so this return leaves decodeAttachmentImage directly with Failed.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return ImagePreviewState.Failed
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = calculateImageSampleSize(bounds.outWidth, bounds.outHeight)
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        BitmapFactory.decodeFile(file.absolutePath, decodeOptions)
            ?.let(ImagePreviewState::Loaded)
            ?: ImagePreviewState.Failed
    }.getOrElse { error ->
        Log.w("MailAttachmentPreview", "Failed to decode image: ${file.absolutePath}, bytes=${file.length()}", error)
        ImagePreviewState.Failed
    }
}

// Doubles the sample size until both dimensions fit within MAX_IMAGE_PREVIEW_DIMENSION
private fun calculateImageSampleSize(width: Int, height: Int): Int {
    // Trace for 5000 × 3000: 5000 > 2048 so 2, 2500 > 2048 so 4, then 1250 and 750 both fit and 4
    // is returned; an image already within 2048 on both sides keeps 1.
    var sampleSize = 1
    while (width / sampleSize > MAX_IMAGE_PREVIEW_DIMENSION ||
        height / sampleSize > MAX_IMAGE_PREVIEW_DIMENSION
    ) {
        sampleSize *= 2
    }
    return sampleSize
}
