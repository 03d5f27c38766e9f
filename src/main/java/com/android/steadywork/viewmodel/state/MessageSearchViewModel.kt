package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** The message search pages: the search box's text (two-way bound) and the theme (BaseViewModel.themeColor). */
class MessageSearchViewModel : BaseViewModel() {

    var input = StringObservableField()
}
