package com.android.steadywork.email.data.local

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** The SHA-256 of the text (UTF-8) in lower-case hex: a file-name-safe stand-in for an id. */
@Throws(NoSuchAlgorithmException::class)
internal fun String.storageDigest(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
