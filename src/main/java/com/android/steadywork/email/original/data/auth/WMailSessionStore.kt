package com.android.steadywork.email.original.data.auth

/** Hands out the current e-mail backend session, or null when there is none. */
interface WMailSessionStore {
    fun currentSession(): WMailSession?
}
