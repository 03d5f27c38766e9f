package com.android.steadywork.email.original.data.download

import android.content.Context

/**
 * The e-mail client's download manager. initialize runs whenever a mailbox is opened: downloads
 * still running for the previous mailbox are cancelled.
 */
object DownloadComponent {
    val manager: DownloadManager = DownloadManager()

    fun initialize(context: Context) {
        manager.cancelAll()
    }
}
