// Stand-in for JetpackMvvm's FloatObservableField (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField whose get() never returns null. */
class FloatObservableField(value: Float = 0f) : ObservableField<Float>(value) {
    override fun get(): Float = super.get() ?: 0f
}
