// Stand-in for JetpackMvvm's StringObservableField (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField whose get() never returns null. */
class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
