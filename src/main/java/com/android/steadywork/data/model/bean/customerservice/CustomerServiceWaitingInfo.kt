package com.android.steadywork.data.model.bean.customerservice

/** A waiting customer as the local waiting list (CustomerServiceRepository) keeps it. */
class CustomerServiceWaitingInfo {
    var uid: String = ""
}
