/*
 * Holds the process-wide application context and two namespace strings; initialize or
 * initializeContext must run before instance is read.
 */
package com.android.steadywork.email.original.common

import android.content.Context

object MyApplication {
    lateinit var instance: Context
        private set

    var ownerNamespace: String = ""
        private set
    var accountStoreNamespace: String = ""
        private set

    fun initialize(context: Context, owner: String) {
        initializeContext(context)
        ownerNamespace = owner
        accountStoreNamespace = owner
    }

    fun initializeContext(context: Context) {
        MyApplication.instance = context.applicationContext
        LanguageManager.initialize(MyApplication.instance)
    }

    /**
     * Only ownerNamespace changes, so after a switch it differs from accountStoreNamespace, which
     * keeps the owner given to initialize.
     */
    fun selectMailboxNamespace(account: String) {
        ownerNamespace = account
    }
}
