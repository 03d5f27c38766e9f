package com.android.steadywork.data.model.bean.email

/**
 * One mail of the legacy mail client (EmailService): its local id (0 until saved), server UID and
 * folder, envelope, and its content once fetched (HTML kept through EmailParseHelper).
 */
data class EmailBean(
    val id: Long = 0L,
    val uid: Long = 0L,
    val folder: String = "INBOX",
    val subject: String = "",
    val from: String = "",
    val to: List<String> = emptyList(),
    val dateMillis: Long = 0L,
    val isRead: Boolean = false,
    val content: String? = null,
)
