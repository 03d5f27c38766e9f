/*
 * Wraps an optional image bitmap used as an attachment preview; null means there is no image.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.ui.graphics.ImageBitmap

internal data class AttachmentPreview(
    val bitmap: ImageBitmap?,
)
