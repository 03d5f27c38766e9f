package com.android.steadywork.email

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * Encrypts a password the user types for the e-mail backend with the backend's public key
 * (RSA-OAEP, SHA-256), so only the backend can read it. OAEP is randomised: each call gives a new
 * ciphertext. ENCRYPTION_VERSION tells the backend which key and scheme were used.
 */
internal object EmailPasswordCrypto {
    const val ENCRYPTION_VERSION = 1

    private const val PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAliGt+AP+5SMHjv9+PfK1qIVCN0tDbDUFeTT8IwS7y5NoZslxe3mtPkodK+HjGHaaC9p7WZKuIks4qF9vx/iVhqyRY8nV/AjctFLcXCKo3ftmKEtiQoJZXqFSO75yd81YIfaPjF3/ZyWsGwBLvGzwry34eviFmqAkpydli5emY/ifcjUL1Gl68Wxskxzx0r6+7gGNXJs1bfXKE4bQ6i7Oj75s9BdrJzXlstnbHpNoyHIuWresRQxqffC46gxaPu9a0bl3y6I9qphafkLV4Jt5yh9KFbWyC+Ip2VXJWIRRQEOqhTa8mg95jPchX2dDuYD0W/IxDRjpvwYYMI48NoR0gwIDAQAB"

    private val publicKey: PublicKey by lazy {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)))
    }

    fun encryptFreshLoginPassword(password: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            publicKey,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT),
        )
        return Base64.encodeToString(cipher.doFinal(password.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
