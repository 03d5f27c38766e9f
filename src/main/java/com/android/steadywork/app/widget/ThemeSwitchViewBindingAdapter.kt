package com.android.steadywork.app.widget

/** Binding adapters of ThemeSwitchView, called by the generated bindings. */
object ThemeSwitchViewBindingAdapter {
    @JvmStatic
    fun bindCsvChecked(view: ThemeSwitchView, checked: Boolean) {
        if (view.isChecked != checked) view.isChecked = checked
    }

    @JvmStatic
    fun bindCsvTrackOnColor(view: ThemeSwitchView, color: Int) = view.setTrackOnColor(color)
}
