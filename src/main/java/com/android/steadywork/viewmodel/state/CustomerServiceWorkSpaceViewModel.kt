/*
 * Holds paging, search and user-type state for a recent-contacts list, with results pushed to
 * views through recentContacts.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData

import com.android.steadywork.data.model.bean.customerservice.CustomerServiceRecentContact

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CustomerServiceWorkSpaceViewModel : BaseViewModel() {
    var pageIndex: Int = 0

    val pageSize: Int = 20

    /**
     * -1 until a type is assigned.
     */
    var customerServiceUserType: Int = -1

    val recentContacts: MutableLiveData<List<CustomerServiceRecentContact>> = MutableLiveData()

    var searchKeyword: String = ""
}
