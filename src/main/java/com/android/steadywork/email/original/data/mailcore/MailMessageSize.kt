/*
 * Picks a message size: the positive server size, else the length of non-empty MIME data, else
 * null.
 */
package com.android.steadywork.email.original.data.mailcore

object MailMessageSize {
    fun resolve(
        serverSizeBytes: Long,
        mimeData: () -> ByteArray?
    ): Long? {
        return serverSizeBytes.takeIf { it > 0L } ?: mimeData()?.takeIf(ByteArray::isNotEmpty)?.size?.toLong()
    }
}
