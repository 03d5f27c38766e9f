package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** The scanned subscription: its avatar, name and subscriber count (as shown). */
class ScanSubscriptionQrcodeResultViewModel : BaseViewModel() {
    val headerImage = StringObservableField()
    val nickname = StringObservableField()
    val member = StringObservableField()
}
