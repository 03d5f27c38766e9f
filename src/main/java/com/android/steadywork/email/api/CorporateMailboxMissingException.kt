package com.android.steadywork.email.api

/** The host user has no corporate mailbox in the current enterprise. */
class CorporateMailboxMissingException : IllegalStateException("No corporate mailbox for this enterprise")
