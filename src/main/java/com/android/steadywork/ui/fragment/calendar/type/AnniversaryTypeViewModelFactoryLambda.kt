/*
 * Picks the view model factory for a fragment by using the lazily resolved owner's default factory
 * when the owner offers one, otherwise the fragment's own default factory.
 */
package com.android.steadywork.ui.fragment.calendar.type

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.annotation.NonNull
import kotlin.Lazy

class AnniversaryTypeViewModelFactoryLambda(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    @NonNull
    override fun invoke(): ViewModelProvider.Factory {

        // Reading the value creates the lazy owner on first use.
        val owner = ownerDelegate.value

        if (owner is HasDefaultViewModelProviderFactory) {

            // If the owner's factory is null, the code falls through to the fragment's factory.
            owner.defaultViewModelProviderFactory?.let {
                return it
            }
        }

        return thisViewModels.defaultViewModelProviderFactory
    }
}
