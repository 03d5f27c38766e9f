package com.android.steadywork.app.util

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

/**
 * The offline PIN, which opens the app's local data when the server can't be reached: six digits, kept only as a
 * salted hash. Wrong PINs are counted; after [MAX_FAILURES] in a row no PIN is taken until it is reset.
 */
object OfflinePinUtil {

    const val PIN_LENGTH = 6
    const val MAX_FAILURES = 5

    sealed class Check {
        object Right : Check()
        data class Wrong(val triesLeft: Int) : Check()
        object LockedOut : Check()
    }

    fun isEnabled(): Boolean = CacheUtil.offlinePinHash != null

    /** Whether [pin] can be an offline PIN: exactly six digits. */
    fun isValidPin(pin: String): Boolean = pin.length == PIN_LENGTH && pin.all { it in '0'..'9' }

    fun isLockedOut(): Boolean = CacheUtil.offlinePinFailures >= MAX_FAILURES

    /** Makes [pin] the offline PIN, which turns the protection on. */
    fun setPin(pin: String) {
        require(isValidPin(pin))
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        CacheUtil.offlinePinSalt = Base64.getEncoder().encodeToString(salt)
        CacheUtil.offlinePinHash = hash(pin, salt)
        CacheUtil.offlinePinFailures = 0
    }

    /** Turns the protection off. */
    fun clear() {
        CacheUtil.offlinePinHash = null
        CacheUtil.offlinePinSalt = null
        CacheUtil.offlinePinFailures = 0
    }

    /** Checks [pin] against the offline PIN; a wrong one is counted, a right one clears the count. */
    fun check(pin: String): Check {
        if (isLockedOut()) return Check.LockedOut
        val salt = Base64.getDecoder().decode(CacheUtil.offlinePinSalt ?: return Check.LockedOut)
        if (MessageDigest.isEqual(hash(pin, salt).toByteArray(), CacheUtil.offlinePinHash.orEmpty().toByteArray())) {
            CacheUtil.offlinePinFailures = 0
            return Check.Right
        }
        val failures = CacheUtil.offlinePinFailures + 1
        CacheUtil.offlinePinFailures = failures
        return if (failures >= MAX_FAILURES) Check.LockedOut else Check.Wrong(MAX_FAILURES - failures)
    }

    private fun hash(pin: String, salt: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(salt)
        return Base64.getEncoder().encodeToString(digest.digest(pin.toByteArray()))
    }
}
