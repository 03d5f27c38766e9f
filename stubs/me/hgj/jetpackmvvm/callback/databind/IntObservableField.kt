// Stand-in for JetpackMvvm's IntObservableField (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField whose get() never returns null. */
class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get() ?: 0
}
