package com.android.steadywork.email

import android.util.Base64
import com.android.steadywork.app.util.CacheUtil
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Opens the mailbox's IMAP/SMTP password as the backend hands it out: AES-256-GCM under a key only
 * this login holds, HMAC-SHA256(host login token, credential id); the credential id is also the
 * associated data. The ciphertext is Base64 of the 12-byte IV followed by the sealed password.
 */
internal object WMailProtocolCredentialCipher {
    private const val IV_LENGTH = 12
    private const val TAG_BITS = 128

    fun decrypt(id: String, encodedCiphertext: String): String {
        val token = checkNotNull(CacheUtil.getLoginToken()) { "Host login is unavailable" }
        val sealed = Base64.decode(encodedCiphertext, Base64.DEFAULT)
        require(sealed.size > IV_LENGTH) { "Invalid protocol credential" }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(token.toByteArray(Charsets.UTF_8), "HmacSHA256")) }
        val key = SecretKeySpec(mac.doFinal(id.toByteArray(Charsets.UTF_8)), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, sealed, 0, IV_LENGTH))
        cipher.updateAAD(id.toByteArray(Charsets.UTF_8))
        return String(cipher.doFinal(sealed, IV_LENGTH, sealed.size - IV_LENGTH), Charsets.UTF_8)
    }
}
