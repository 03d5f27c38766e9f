package com.android.steadywork.email.original.data.local

import android.content.Context
import android.content.SharedPreferences
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.MessageDigest
import java.util.Locale

/**
 * The third-party mailboxes linked under one account-store namespace (MyApplication's), with the
 * one in use marked active (none when the corporate mailbox is in use). Each account's credential
 * (its mark) is kept sealed by MailCredentialCipher, bound to the account's address. Addresses
 * compare without regard to case.
 */
class LinkedMailStore private constructor(
    private val preferences: SharedPreferences,
    private val cipher: MailCredentialCipher = MailCredentialCipher(),
) {
    private val gson = Gson()

    /** Every linked account, oldest first. */
    @Synchronized
    fun all(): List<LinkedMail> = read().map { it.open() }.sortedBy { it.createdAt }

    fun find(email: String): LinkedMail? = all().firstOrNull { it.mail.equals(email.trim(), ignoreCase = true) }

    fun active(): LinkedMail? = all().firstOrNull { it.isActive }

    /** Links a new account; an address already linked is refused. */
    @Synchronized
    fun add(mail: LinkedMail) {
        val stored = read()
        check(stored.none { it.mail.equals(mail.mail, ignoreCase = true) }) { "Mailbox already linked" }
        val now = System.currentTimeMillis()
        write(stored + seal(mail.copy(createdAt = mail.createdAt.takeIf { it > 0 } ?: now, updatedAt = now)))
    }

    /** Replaces a linked account's settings and credential; with [activate] it also becomes the one in use. */
    @Synchronized
    fun save(mail: LinkedMail, activate: Boolean) {
        val stored = read()
        check(stored.any { it.mail.equals(mail.mail, ignoreCase = true) }) { "Mailbox not linked" }
        val updated = seal(mail.copy(isActive = mail.isActive || activate, updatedAt = System.currentTimeMillis()))
        write(stored.map { entry ->
            when {
                entry.mail.equals(mail.mail, ignoreCase = true) -> updated
                activate -> entry.with(isActive = false)
                else -> entry
            }
        })
    }

    /** Unlinks an account and returns it. */
    @Synchronized
    fun delete(email: String): LinkedMail {
        val stored = read()
        val removed = checkNotNull(stored.firstOrNull { it.mail.equals(email.trim(), ignoreCase = true) }) { "Mailbox not linked" }
        write(stored - removed)
        return removed.open()
    }

    /** Makes [email]'s account the one in use; false when it is not linked. */
    @Synchronized
    fun activate(email: String): Boolean {
        val stored = read()
        if (stored.none { it.mail.equals(email.trim(), ignoreCase = true) }) return false
        write(stored.map { it.with(isActive = it.mail.equals(email.trim(), ignoreCase = true)) })
        return true
    }

    /** The corporate mailbox is in use: no linked account is active. */
    @Synchronized
    fun selectCorporateAccount() {
        write(read().map { it.with(isActive = false) })
    }

    /**
     * Without a corporate mailbox a linked account stands in for it: true when none is in use yet
     * and one is linked.
     */
    @Synchronized
    fun ensureCorporateMailbox(): Boolean = active() == null && all().isNotEmpty()

    /** The account to open: the one in use, else the first usable one, else the first linked. */
    @Synchronized
    fun resolveAccount(): String {
        val accounts = all()
        val account = accounts.firstOrNull { it.isActive }
            ?: accounts.firstOrNull { !it.authExpired && it.mark.isNotBlank() }
            ?: accounts.first()
        return account.mail
    }

    /** Records that the account's authorization stopped working (or works again). */
    @Synchronized
    fun setAuthExpired(email: String, expired: Boolean) {
        write(read().map { if (it.mail.equals(email.trim(), ignoreCase = true)) it.with(authExpired = expired) else it })
    }

    private fun read(): List<SealedMail> {
        val json = preferences.getString(KEY_ACCOUNTS, null) ?: return emptyList()
        return gson.fromJson<List<SealedMail>>(json, LIST_TYPE.type).orEmpty()
    }

    private fun write(accounts: List<SealedMail>) {
        check(preferences.edit().putString(KEY_ACCOUNTS, gson.toJson(accounts)).commit()) { "Unable to save linked mailboxes" }
    }

    private fun seal(mail: LinkedMail): SealedMail {
        val sealed = cipher.encrypt(mail.mail, mail.mark)
        return SealedMail(mail.copy(mark = ""), sealed.cipherText, sealed.initializationVector)
    }

    private fun SealedMail.open(): LinkedMail = account.copy(mark = cipher.decrypt(account.mail, markCipherText, markInitializationVector))

    private val SealedMail.mail: String get() = account.mail

    private fun SealedMail.with(isActive: Boolean = account.isActive, authExpired: Boolean = account.authExpired) =
        copy(account = account.copy(isActive = isActive, authExpired = authExpired))

    /** A linked account as kept: its settings with the mark blanked, and the mark sealed. */
    private data class SealedMail(
        val account: LinkedMail,
        val markCipherText: String,
        val markInitializationVector: String,
    )

    companion object {
        private const val KEY_ACCOUNTS = "accounts"
        private val LIST_TYPE = object : TypeToken<List<SealedMail>>() {}
        private val instances = HashMap<SharedPreferences, LinkedMailStore>()

        private fun storeFor(preferences: SharedPreferences): LinkedMailStore =
            synchronized(instances) { instances.getOrPut(preferences) { LinkedMailStore(preferences) } }

        /** The store of the current account-store namespace. */
        fun getInstance(context: Context): LinkedMailStore = storeFor(preferences(context, MyApplication.accountStoreNamespace))

        /** The store of [namespace] if anything was ever linked there. */
        fun existingInstance(context: Context, namespace: String): LinkedMailStore? =
            preferences(context, namespace).takeIf { it.contains(KEY_ACCOUNTS) }?.let { storeFor(it) }

        private fun preferences(context: Context, namespace: String): SharedPreferences {
            val digest = MessageDigest.getInstance("SHA-256").digest(namespace.lowercase(Locale.ROOT).toByteArray())
                .joinToString("") { "%02x".format(it) }
            return context.applicationContext.getSharedPreferences("email_linked_mail_$digest", Context.MODE_PRIVATE)
        }
    }
}
