package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

/** The conversation's switches of the file transfer assistant's settings page. */
class FileAssistantMoreViewModel : BaseViewModel() {
    val isTop = BooleanObservableField(false)
    val isNoDisturb = BooleanObservableField(false)
    val isStar = BooleanObservableField(false)
}
