/*
 * Keeps one random 32-byte database password per storage scope and stores it in private shared
 * preferences only in wrapped form, encrypted with an AES-GCM key held in the Android Keystore
 * under a scope-specific alias. getOrCreatePassword reads the stored ciphertext and IV. If both
 * are absent, it generates a password, wraps it through encrypt (which creates the keystore key on
 * first use) and commits it; otherwise decrypt unwraps the stored value. The alias bytes are bound
 * as additional authenticated data, and one companion lock serializes every instance so two
 * callers cannot both generate a password.
 */
package com.android.steadywork.email.data.local

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

import java.security.KeyStore

class EmailLocalDatabaseKeyManager(
    context: Context,
    private val scope: EmailOwnerStorageScope,
) {
    /**
     * Both fields are Base64 with NO_WRAP; cipherText is the full doFinal output, which for GCM
     * carries the authentication tag, and initializationVector is the IV the cipher chose itself.
     */
    data class EncryptedPassword(
        val cipherText: String,
        val initializationVector: String,
    )

    /**
     * The file name comes from the scope namespace, so each scope keeps its wrapped password
     * apart; the application context is used because the passed context is not kept.
     */
    private val preferences = context.applicationContext.getSharedPreferences(
        "${scope.namespace}_database_key",
        Context.MODE_PRIVATE,
    )

    /**
     * decrypt looks the key up by this exact alias, so changing it would leave existing wrapped
     * passwords without a key and make them unreadable.
     */
    private val keyAlias = "${scope.namespace}_database_key_v1"

    /**
     * The same bytes are fed to updateAAD on both encrypt and decrypt; ciphertext wrapped under
     * another alias fails tag verification.
     */
    private val authenticatedData = keyAlias.toByteArray(Charsets.UTF_8)

    fun getOrCreatePassword(createIfMissing: Boolean): ByteArray {
        return synchronized(lock) {
            val encoded = preferences.getString(KEY_CIPHER_TEXT, null)
            val iv = preferences.getString(KEY_INITIALIZATION_VECTOR, null)
            // Both values missing means nothing was ever stored; exactly one missing is not
            // treated as fresh and falls through to the check below.
            if (encoded == null && iv == null) {
                // A caller passing false signals that a database already exists, so inventing a
                // new password here would not open it.
                if (!createIfMissing) {
                    throw IllegalStateException("Existing email database has no wrapped key material")
                }
                val password = ByteArray(PASSWORD_BYTE_COUNT).also { bytes ->
                    SecureRandom().nextBytes(bytes)
                }
                val encrypted = encrypt(password)
                // commit writes synchronously and returns whether it succeeded; check turns a
                // failed write into IllegalStateException, so a password is never returned unless
                // it was persisted.
                val stored = preferences.edit()
                    .putString(KEY_CIPHER_TEXT, encrypted.cipherText)
                    .putString(KEY_INITIALIZATION_VECTOR, encrypted.initializationVector)
                    .commit()
                check(stored)
                return password
            }
            // Example: cipher text present but IV null, or either stored as blank, throws
            // IllegalStateException instead of trying to decrypt.
            check(!encoded.isNullOrBlank() && !iv.isNullOrBlank()) {
                "Email database key material is incomplete"
            }
            decrypt(encoded, iv)
        }
    }

    /**
     * init gets no IV because the key requires randomized encryption; the cipher picks a fresh IV,
     * which is read back from cipher.iv after init.
     */
    private fun encrypt(password: ByteArray): EncryptedPassword {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        cipher.updateAAD(authenticatedData)
        val encrypted = cipher.doFinal(password)
        return EncryptedPassword(
            cipherText = Base64.encodeToString(encrypted, Base64.NO_WRAP),
            initializationVector = Base64.encodeToString(cipher.iv, Base64.NO_WRAP),
        )
    }

    /**
     * Never creates a key; a missing alias throws IllegalStateException, and a wrong IV, altered
     * ciphertext or different AAD makes doFinal throw.
     */
    private fun decrypt(
        encrypted: String,
        initializationVector: String,
    ): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            loadKeyStore().getKey(keyAlias, null) as? SecretKey
                ?: throw IllegalStateException("Email database wrapping key is unavailable"),
            GCMParameterSpec(
                GCM_TAG_LENGTH_BITS,
                Base64.decode(initializationVector, Base64.NO_WRAP),
            ),
        )
        cipher.updateAAD(authenticatedData)
        return cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))
    }

    /**
     * An existing key is reused; otherwise a 256-bit AES key is generated inside the keystore,
     * limited to GCM without padding.
     */
    private fun getOrCreateKey(): SecretKey {
        (loadKeyStore().getKey(keyAlias, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            KEYSTORE_PROVIDER,
        )
        generator.init(
            KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(KEY_SIZE_BITS)
                .setRandomizedEncryptionRequired(true)
                .build(),
        )
        return generator.generateKey()
    }

    /**
     * load(null) must run before the AndroidKeyStore can be queried.
     */
    private fun loadKeyStore(): KeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply {
        load(null)
    }

    private companion object {
        const val PASSWORD_BYTE_COUNT = 32
        const val KEY_SIZE_BITS = 256
        /**
         * Tag length given on decrypt; encrypt sets none and takes the cipher's default, so the
         * two must agree.
         */
        const val GCM_TAG_LENGTH_BITS = 128
        const val KEY_CIPHER_TEXT = "password_cipher_text"
        const val KEY_INITIALIZATION_VECTOR = "password_initialization_vector"

        const val KEYSTORE_PROVIDER = "AndroidKeyStore"

        const val TRANSFORMATION = "AES/GCM/NoPadding"

        /**
         * Held in the companion, so it is shared by every instance, not only those for one scope.
         */
        val lock = Any()
    }
}
