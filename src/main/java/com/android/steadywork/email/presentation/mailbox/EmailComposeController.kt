package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Holds the compose page's view models for the mailbox shown; clear drops them when the mailbox
 * goes away, so a draft never moves to another account.
 */
class EmailComposeController(
    context: Context,
) : ViewModelStoreOwner {
    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store

    fun clear() {
        store.clear()
    }
}
