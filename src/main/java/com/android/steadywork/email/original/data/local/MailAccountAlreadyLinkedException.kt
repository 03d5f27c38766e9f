package com.android.steadywork.email.original.data.local

/** The mailbox is linked already; the same address can't be added twice. */
class MailAccountAlreadyLinkedException : IllegalStateException("Mailbox already linked")
