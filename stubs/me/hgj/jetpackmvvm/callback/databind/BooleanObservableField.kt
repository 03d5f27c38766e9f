// Stand-in for JetpackMvvm's BooleanObservableField (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField whose get() never returns null. */
class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean = super.get() ?: false
}
