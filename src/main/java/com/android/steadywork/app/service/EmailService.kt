package com.android.steadywork.app.service

import com.android.steadywork.data.model.bean.email.EmailBean
import com.android.steadywork.data.model.bean.email.EmailConfig

/**
 * Contract for a mail client that logs in, fetches message lists and full contents by folder and
 * id range, and keeps local copies. Because it extends AutoCloseable, an implementation can be
 * released with use once finished.
 */
interface EmailService : AutoCloseable {
    fun login(username: String, password: String, config: EmailConfig, useSSL: Boolean): Boolean

    fun isConnected(): Boolean

    fun getUsername(): String?

    fun saveEmailToLocal(email: EmailBean): Long

    fun getLocalEmails(): List<EmailBean>?

    fun getLoginErrorMessage(): String? = null

    fun getLatestEmails(folder: String, starId: Long, endId: Long, count: Int = 20): List<EmailBean>

    fun getUnreadEmails(folder: String, starId: Long, endId: Long, count: Int = 20): List<EmailBean>

    fun getMessageContent(email: EmailBean): EmailBean

    override fun close()
}
