/*
 * States of a full-size image preview: still loading, loaded with a decoded bitmap, or failed.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.graphics.Bitmap

internal sealed interface ImagePreviewState {
    data object Loading : ImagePreviewState
    data class Loaded(val bitmap: Bitmap) : ImagePreviewState
    data object Failed : ImagePreviewState
}
