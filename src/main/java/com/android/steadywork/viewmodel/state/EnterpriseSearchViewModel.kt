/*
 * Holds a search keyword and paging state for an enterprise search list.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class EnterpriseSearchViewModel : BaseViewModel() {
    /** 搜索关键字 */
    var keyword: StringObservableField = StringObservableField()
    var pageIndex: Int = 0
    var pageSize: Int = 20
    /**
     * Stays 0 until a result count is stored.
     */
    var totalCount: Int = 0

}
