package com.android.steadywork.viewmodel.state

import com.android.steadywork.app.util.OfflinePinUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** 离线PIN码: whether the PIN is on, and the PIN being typed with its error. */
class OfflinePinViewModel : BaseViewModel() {

    val enabled = BooleanObservableField(OfflinePinUtil.isEnabled())

    /** The current PIN typed on the turn-off page (two-way bound). */
    val pinCurrent = StringObservableField()

    val isCurrentPinVisible = BooleanObservableField(false)

    val showError = BooleanObservableField(false)

    val errorMsg = StringObservableField()

    fun showErrorMessage(message: String) {
        errorMsg.set(message)
        showError.set(true)
    }

    fun hideError() {
        showError.set(false)
    }
}
