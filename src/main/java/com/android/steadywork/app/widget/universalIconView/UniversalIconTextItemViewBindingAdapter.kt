package com.android.steadywork.app.widget.universalIconView

/** The binding adapters of UniversalIconTextItemView, as the generated bindings call them. */
object UniversalIconTextItemViewBindingAdapter {
    @JvmStatic
    fun bindUitiTextColor(view: UniversalIconTextItemView, color: Int) = view.setTextColor(color)

    @JvmStatic
    fun bindUitiSubTextColor(view: UniversalIconTextItemView, color: Int) = view.setSubTextColor(color)

    @JvmStatic
    fun bindUitiRightTextColor(view: UniversalIconTextItemView, color: Int) = view.setRightTextColor(color)

    @JvmStatic
    fun bindUitiBorderColor(view: UniversalIconTextItemView, color: Int) = view.setBorderColor(color)

    @JvmStatic
    fun bindUitiFillColor(view: UniversalIconTextItemView, color: Int) = view.setFillColor(color)

    /** Fills the rounded square behind the row's start (left) icon. */
    @JvmStatic
    fun bindUitiStartFillColor(view: UniversalIconTextItemView, color: Int) = view.setLeftIconBgColorInt(color)

    @JvmStatic
    fun bindUitiBottomLineColor(view: UniversalIconTextItemView, color: Int) = view.setBottomLineColor(color)

    @JvmStatic
    fun bindUitiSwitchTrackOnColor(view: UniversalIconTextItemView, color: Int) = view.setSwitchTrackOnColor(color)

    @JvmStatic
    fun bindUitiSwitchChecked(view: UniversalIconTextItemView, checked: Boolean) = view.setSwitchChecked(checked)

    @JvmStatic
    fun bindUitiOnSwitchClick(view: UniversalIconTextItemView, onClick: Runnable?) = view.setOnSwitchClick(onClick)
}
