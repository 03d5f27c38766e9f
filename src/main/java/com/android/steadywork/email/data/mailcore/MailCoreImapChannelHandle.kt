/*
 * Wraps a MailCore IMAPSession as an account runtime channel handle.
 */
package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.domain.EmailAccountRuntimeChannelHandle
import com.libmailcore.IMAPSession

data class MailCoreImapChannelHandle(
    val session: IMAPSession,
) : EmailAccountRuntimeChannelHandle
