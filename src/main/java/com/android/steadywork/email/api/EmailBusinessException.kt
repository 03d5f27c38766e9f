package com.android.steadywork.email.api

/** A business error the e-mail backend reports by code (its texts are the E<code> language keys). */
class EmailBusinessException(
    val code: Int,
    message: String? = null,
) : Exception(message ?: "Email business error $code") {
    companion object {
        /** The e-mail service is not open for the user's tenant: the home falls back without a toast. */
        const val CODE_SERVICE_UNAVAILABLE = 1001

        /** The backend's own message is shown to the user. */
        const val CODE_WITH_MESSAGE = 2035

        private val KNOWN_CODES = setOf(CODE_SERVICE_UNAVAILABLE, CODE_WITH_MESSAGE)

        fun isSilent(code: Int): Boolean = code == CODE_SERVICE_UNAVAILABLE

        fun throwIfKnownBusinessError(code: Int?) {
            if (code != null && code in KNOWN_CODES) throw EmailBusinessException(code)
        }
    }
}
