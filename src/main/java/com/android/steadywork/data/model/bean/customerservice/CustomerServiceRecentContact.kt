package com.android.steadywork.data.model.bean.customerservice

/** A recent contact of the customer-service workspace. */
class CustomerServiceRecentContact {
    var imUserId: String = ""
    var name: String = ""
}
