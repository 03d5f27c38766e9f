/*
 * Whether EmailProtocolSession.credential holds a password or an OAuth 2 token.
 */
package com.android.steadywork.email.api

enum class EmailCredentialKind {
    PASSWORD,
    OAUTH2_TOKEN,
}
