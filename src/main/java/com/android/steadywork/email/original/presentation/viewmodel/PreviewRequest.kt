/*
 * Immutable value naming one message by uid, generation number and folder path.
 */
package com.android.steadywork.email.original.presentation.viewmodel

internal data class PreviewRequest(
    val uid: Long,
    val generation: Int,
    val folderPath: String,
)
