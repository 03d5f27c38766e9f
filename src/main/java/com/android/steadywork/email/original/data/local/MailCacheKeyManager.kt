/*
 * Keeps one random 32-byte database password, stored only as AES/GCM cipher text and IV in private
 * SharedPreferences under a key held in the Android Keystore. getOrCreatePassword decrypts the
 * stored pair, or generates, encrypts and commits a new password when either value is missing or
 * blank. resetPassword clears the preferences, deletes the Keystore key and then generates a new
 * password. Both hold a lock shared by all instances, so concurrent callers cannot each create and
 * save a different password.
 */
package com.android.steadywork.email.original.data.local

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import androidx.compose.runtime.internal.StabilityInferred

import java.security.KeyStore
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * 使用 Android Keystore AES/GCM 保护数据库口令。
 */
@StabilityInferred(parameters = 0)
internal class MailCacheKeyManager(context: Context) {
    /**
     * Using the application context keeps the preferences independent of the lifetime of the
     * context passed in.
     */
    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getOrCreatePassword(): ByteArray =
        synchronized(LOCK) {
            val cipherText = preferences.getString(KEY_CIPHER_TEXT, null)
            val initializationVector = preferences.getString(KEY_INITIALIZATION_VECTOR, null)
            // A missing or blank value in either entry leads to a brand-new password that
            // overwrites both entries, so any leftover half of an old pair is discarded.
            if (cipherText.isNullOrBlank() || initializationVector.isNullOrBlank()) {
                ByteArray(PASSWORD_BYTE_COUNT).also { password ->
                    SecureRandom().nextBytes(password)
                    val encrypted = encrypt(password)
                    // commit is synchronous, and check throws if it reports failure, so a new
                    // password is not returned unless its encrypted form was reported saved.
                    check(
                        preferences
                            .edit()
                            .putString(KEY_CIPHER_TEXT, encrypted.cipherText)
                            .putString(KEY_INITIALIZATION_VECTOR, encrypted.initializationVector)
                            .commit(),
                    )
                }
            } else {
                // GCM verifies the tag here. Altered cipher text, a mismatched IV or a replaced
                // Keystore key makes doFinal throw instead of returning wrong bytes.
                decrypt(cipherText, initializationVector)
            }
        }

    /** 清除已保存的口令材料并删除 Keystore 密钥，然后生成新口令。 */
    fun resetPassword(): ByteArray =
        synchronized(LOCK) {
            // Clearing both entries forces the generation path in getOrCreatePassword. That call
            // re-enters LOCK, which JVM monitors allow for the same thread.
            check(preferences.edit().clear().commit())
            KeyStore.getInstance(KEYSTORE_PROVIDER).apply {
                load(null)
                // Deleting the alias makes the next encrypt generate a fresh Keystore key instead
                // of reusing the old one.
                if (containsAlias(KEY_ALIAS)) {
                    deleteEntry(KEY_ALIAS)
                }
            }
            getOrCreatePassword()
        }

    private fun encrypt(bytes: ByteArray): EncryptedMailCachePassword {
        // No IV is passed. With randomized encryption required, the Keystore cipher picks one,
        // which is read back through cipher.iv and stored beside the cipher text.
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, getOrCreateKey())
            updateAAD(ADDITIONAL_AUTHENTICATED_DATA)
        }
        return EncryptedMailCachePassword(
            cipherText = Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP),
            initializationVector = Base64.encodeToString(cipher.iv, Base64.NO_WRAP),
        )
    }

    private fun decrypt(cipherText: String, initializationVector: String): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The tag length and the fixed additional data must match what encrypt used, or doFinal
        // fails verification.
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateKey(),
            GCMParameterSpec(
                GCM_TAG_LENGTH_BITS,
                Base64.decode(initializationVector, Base64.NO_WRAP),
            ),
        )
        cipher.updateAAD(ADDITIONAL_AUTHENTICATED_DATA)
        return cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
    }

    /**
     * Returns the key already stored under the alias. Otherwise it generates a 256-bit AES key
     * limited to GCM without padding, for encryption and decryption.
     */
    private fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }

        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
        generator.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(KEY_SIZE_BITS)
                .setRandomizedEncryptionRequired(true)
                .build(),
        )
        return generator.generateKey()
    }

    private companion object {
        const val GCM_TAG_LENGTH_BITS = 128
        const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        const val KEY_ALIAS = "email_mail_cache_database_key_v1"
        const val KEY_CIPHER_TEXT = "password_cipher_text"
        const val KEY_INITIALIZATION_VECTOR = "password_initialization_vector"
        const val KEY_SIZE_BITS = 256
        const val PASSWORD_BYTE_COUNT = 32
        const val PREFERENCES_NAME = "mail_cache_encryption"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        /**
         * The lock lives in the companion, so it serializes password access across every
         * MailCacheKeyManager instance, not just within one.
         */
        val LOCK = Any()
        val ADDITIONAL_AUTHENTICATED_DATA =
            "email-mail-cache-database-v1".toByteArray(Charsets.UTF_8)
    }
}
