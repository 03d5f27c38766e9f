/*
 * Records one chosen IMAP message with its folder path, a starred-folder flag and a session
 * generation.
 */
package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.IMAPMessage

internal data class SelectedMailSnapshot(
    val sessionGeneration: Long,
    val message: IMAPMessage,
    val folderPath: String,
    val fromStarredFolder: Boolean
)
