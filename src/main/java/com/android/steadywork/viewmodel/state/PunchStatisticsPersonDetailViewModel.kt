package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * The team statistics detail and its pages: whether the member search is open and the name typed in it. The
 * pages read the same view model, so a search narrows every page.
 */
class PunchStatisticsPersonDetailViewModel : BaseViewModel() {
    val isSearching = BooleanObservableField()
    val searchKey = StringObservableField()
}
