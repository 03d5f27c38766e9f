/*
 * Hands ViewModelProvider a MailSearchViewModel, always built with a new, empty SavedStateHandle.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchViewModel

/**
 * 以空的 [SavedStateHandle] 构造 [MailSearchViewModel] 的工厂。
 */
class MailSearchViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never read, so callers must request MailSearchViewModel for the cast to hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MailSearchViewModel(SavedStateHandle()) as T
}
