/*
 * Keeps a random 32-byte password across launches, stored only in encrypted form in private shared
 * preferences. getOrCreatePassword reads the Base64 ciphertext and IV. If either is missing, it
 * draws new random bytes, encrypts them with an AES-GCM key from the Android Keystore and commits
 * both strings; otherwise it decrypts the stored pair. resetPassword wipes the preferences and the
 * keystore entry, then builds a fresh password the same way. One companion lock serializes these
 * paths across all instances, since they share one preferences file and one key alias.
 */
package com.android.steadywork.email.original.data.local

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class FailedMailKeyManager(context: Context) {
    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Returns plaintext bytes that the caller owns. A blank stored string counts as absent, so a
     * half-written pair is replaced by a new password rather than decrypted.
     */
    fun getOrCreatePassword(): ByteArray = synchronized(LOCK) {
        val cipherText = preferences.getString(KEY_CIPHER_TEXT, null)
        val initializationVector = preferences.getString(KEY_INITIALIZATION_VECTOR, null)
        if (cipherText.isNullOrBlank() || initializationVector.isNullOrBlank()) {
            val password = ByteArray(PASSWORD_BYTE_COUNT).also {
                SecureRandom().nextBytes(it)
            }
            val encrypted = encrypt(password)
            val saved = preferences.edit()
                .putString(KEY_CIPHER_TEXT, encrypted.cipherText)
                .putString(KEY_INITIALIZATION_VECTOR, encrypted.initializationVector)
                .commit()
            // commit writes synchronously and reports success, and check throws
            // IllegalStateException when it is false, so no password is returned that was not
            // stored.
            check(saved)
            password
        } else {
            decrypt(cipherText, initializationVector)
        }
    }

    /**
     * Clears the preferences before deleting the key, then reuses getOrCreatePassword. Anything
     * encrypted with the old password can no longer be opened. Entering LOCK again inside
     * getOrCreatePassword is allowed because monitors are reentrant.
     */
    fun resetPassword(): ByteArray = synchronized(LOCK) {
        val removed = preferences.edit()
            .clear()
            .commit()
        check(removed)
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        if (keyStore.containsAlias(KEY_ALIAS)) {
            keyStore.deleteEntry(KEY_ALIAS)
        }
        getOrCreatePassword()
    }

    private fun encrypt(password: ByteArray): EncryptedFailedMailPassword {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed here: the key requires randomized encryption, so the cipher makes a
        // fresh IV, which is read back through cipher.iv and stored beside the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        // decrypt must feed the same associated data, or the GCM tag check fails.
        cipher.updateAAD(ADDITIONAL_AUTHENTICATED_DATA)
        val encrypted = cipher.doFinal(password)
        return EncryptedFailedMailPassword(
            cipherText = Base64.encodeToString(encrypted, Base64.NO_WRAP),
            initializationVector = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        )
    }

    private fun decrypt(cipherText: String, initializationVector: String): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateKey(),
            GCMParameterSpec(
                GCM_TAG_LENGTH_BITS,
                Base64.decode(initializationVector, Base64.NO_WRAP)
            )
        )
        cipher.updateAAD(ADDITIONAL_AUTHENTICATED_DATA)
        // doFinal checks the 128-bit tag and throws AEADBadTagException if the ciphertext, IV,
        // associated data or key differ from those used in encrypt.
        return cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
    }

    private fun getOrCreateKey(): SecretKey {
        // The AndroidKeyStore must be loaded with load(null) before entries can be read.
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }

        val generator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            KEYSTORE_PROVIDER
        )
        generator.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(KEY_SIZE_BITS)
                .setRandomizedEncryptionRequired(true)
                .build()
        )
        return generator.generateKey()
    }

    private companion object {
        /**
         * Shared by every instance, so managers built from different contexts still take turns on
         * the same preferences and key.
         */
        val LOCK = Any()

        const val PREFERENCES_NAME = "mail_failed_encryption"
        const val KEY_CIPHER_TEXT = "password_cipher_text"
        const val KEY_INITIALIZATION_VECTOR = "password_initialization_vector"
        const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        const val KEY_ALIAS = "email_mail_failed_database_key_v1"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val PASSWORD_BYTE_COUNT = 32
        const val KEY_SIZE_BITS = 256
        const val GCM_TAG_LENGTH_BITS = 128
        val ADDITIONAL_AUTHENTICATED_DATA = "email-mail-cache-database-v1".toByteArray(Charsets.UTF_8)
    }
}
