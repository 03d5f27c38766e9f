/*
 * Wraps a MailCore SMTPSession as an account runtime channel handle.
 */
package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.domain.EmailAccountRuntimeChannelHandle
import com.libmailcore.SMTPSession

data class MailCoreSmtpChannelHandle(
    val session: SMTPSession,
) : EmailAccountRuntimeChannelHandle
