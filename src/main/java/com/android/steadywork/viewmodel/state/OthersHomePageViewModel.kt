package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A person's page as another user sees it (their punch records among it): whose page it is. */
class OthersHomePageViewModel : BaseViewModel() {
    var userId: Int = 0
}
