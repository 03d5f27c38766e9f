package com.android.steadywork.email.data.local

/** A stored draft can't be read back as the draft it claims to be. */
class EmailDraftPayloadException(message: String, cause: Throwable? = null) : IllegalStateException(message, cause)
