/*
 * Produces a ViewModel factory on demand, preferring the resolved store owner's default factory
 * and otherwise using the fragment's own default factory.
 */
package com.android.steadywork.ui.fragment.calendar.type

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on the first call, and later calls reuse that
        // cached owner.
        val owner = ownerDelegate.value
        // An owner without a default factory, or one whose default is null, falls back to the
        // fragment's default factory.
        return when (owner) {
            is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
            else -> thisViewModels.defaultViewModelProviderFactory
        }
    }

}
