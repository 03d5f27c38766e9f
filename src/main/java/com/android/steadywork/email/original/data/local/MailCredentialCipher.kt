/*
 * Encrypts and decrypts account credentials with AES-GCM under a 256-bit key held in the Android
 * Keystore, which is created on first use. The lowercased account email is bound as associated
 * data, so a credential decrypts only for the same address, regardless of letter case. encrypt()
 * returns Base64 ciphertext and IV without line wrapping, and decrypt() takes exactly those two
 * strings back.
 */
package com.android.steadywork.email.original.data.local

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** Application-owned account credential encryption backed by Android Keystore. */
class MailCredentialCipher {
    /**
     * The cipher picks a fresh random IV at init, so encrypting the same credential twice gives
     * different output. The ciphertext carries the 128-bit authentication tag at its end.
     */
    fun encrypt(accountEmail: String, credential: String): EncryptedMailCredential {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        cipher.updateAAD(accountEmail.lowercase(Locale.ROOT).toByteArray(StandardCharsets.UTF_8))
        val encrypted = cipher.doFinal(credential.toByteArray(StandardCharsets.UTF_8))
        return EncryptedMailCredential(
            Base64.encodeToString(encrypted, Base64.NO_WRAP),
            Base64.encodeToString(cipher.iv, Base64.NO_WRAP),
        )
    }

    fun decrypt(
        accountEmail: String,
        cipherText: String,
        initializationVector: String,
    ): String {
        // Blank input returns an empty string without touching the keystore. A different email, a
        // wrong IV or altered ciphertext makes doFinal throw AEADBadTagException instead of
        // returning text.
        if (cipherText.isBlank() || initializationVector.isBlank()) return ""
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateKey(),
            GCMParameterSpec(GCM_TAG_LENGTH_BITS, Base64.decode(initializationVector, Base64.NO_WRAP)),
        )
        cipher.updateAAD(accountEmail.lowercase(Locale.ROOT).toByteArray(StandardCharsets.UTF_8))
        return String(
            cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)),
            StandardCharsets.UTF_8,
        )
    }

    /**
     * Returns the key stored under the alias when one exists; otherwise it generates a GCM key
     * with no padding under that alias. The key material stays inside the keystore, so if the key
     * is removed, every stored credential becomes undecryptable.
     */
    private fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
        val spec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE_BITS)
            .build()
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
        generator.init(spec)
        return generator.generateKey()
    }

    private companion object {
        const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        const val KEY_ALIAS = "email_account_credentials_v1"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val GCM_TAG_LENGTH_BITS = 128
        const val KEY_SIZE_BITS = 256
    }
}
