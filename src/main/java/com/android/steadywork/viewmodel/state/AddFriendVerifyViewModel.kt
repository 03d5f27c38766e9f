package com.android.steadywork.viewmodel.state

import android.view.View
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * A person's card for adding them as a friend: the verification message (edited on the page), whether they left,
 * and the buttons' texts and rows' visibilities, which the binding reads when the view model is set or the page is
 * rebound in full.
 */
class AddFriendVerifyViewModel : BaseViewModel() {
    val authenticationInformation = StringObservableField("")
    val isLeaveOffice = BooleanObservableField(false)
    var buttonText: String = ""
    var buttonText1: String = ""
    var isVisibilityAlias: Int = View.GONE
    var isVisibilityVerify: Int = View.GONE
    var isVisibilityDelBtn: Int = View.GONE
}
