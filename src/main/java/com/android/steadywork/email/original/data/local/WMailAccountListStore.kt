package com.android.steadywork.email.original.data.local

import android.content.Context
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The last corporate mailbox list the backend gave each host user and enterprise, for use offline. */
class WMailAccountListStore(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun save(identity: EmailHostIdentity, accounts: List<WMailAccountListItem>) {
        preferences.edit().putString(key(identity), Gson().toJson(accounts)).apply()
    }

    /** The stored list; empty when none was stored or it can't be read. */
    fun read(identity: EmailHostIdentity): List<WMailAccountListItem> {
        val json = preferences.getString(key(identity), null) ?: return emptyList()
        return runCatching { Gson().fromJson<List<WMailAccountListItem>>(json, LIST_TYPE.type) }.getOrNull().orEmpty()
    }

    private fun key(identity: EmailHostIdentity): String =
        EmailAccountKeyFactory.corporate(identity.ownerUserId, identity.enterpriseId, "accounts").value

    private companion object {
        const val PREFERENCES = "email_corporate_accounts"
        val LIST_TYPE = object : TypeToken<List<WMailAccountListItem>>() {}
    }
}
