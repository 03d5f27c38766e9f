/*
 * Extension that loads this attachment's preview through loadAttachmentPreview.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context

internal suspend fun AttachmentInfo.preview(context: Context): AttachmentPreview = loadAttachmentPreview(context, this)
