package com.android.steadywork.app.widget

/** Binding adapters of WiTitleLayout, called by the generated bindings. */
object WiTitleLayoutViewBindingAdapter {
    @JvmStatic
    fun bindBackgroundColor(view: WiTitleLayout, color: Int) = view.setBackgroundColor(color)
}
