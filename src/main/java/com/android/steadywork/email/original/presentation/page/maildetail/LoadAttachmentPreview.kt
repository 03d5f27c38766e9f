/*
 * Loads a mail body image into a preview file and reports the outcome to the attachment page view
 * model on the main thread.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.content.Context
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadBodyImagePreview(
    imageUrl: String,
    previewFile: File,
    attachmentPageViewModel: MailAttachmentPageViewModel,
    context: Context
) {
    // Any exception from the loader becomes a failure, so finishBodyImagePreview is still reached.
    val isSuccess = runCatching {
        MailBodyImageLoader.load(imageUrl, previewFile)
    }.isSuccess
    withContext(Dispatchers.Main) {
        attachmentPageViewModel.finishBodyImagePreview(isSuccess)
        if (!isSuccess) {
            // On failure the file is deleted before the user is told the preview is unavailable.
            previewFile.delete()
            feedback(context, LanguageManager.text("mail.detail.attachment.preview_unavailable"))
        }
    }
}
