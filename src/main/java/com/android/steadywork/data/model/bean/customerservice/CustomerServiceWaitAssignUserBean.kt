package com.android.steadywork.data.model.bean.customerservice

/** A customer waiting for an agent of the customer service. */
class CustomerServiceWaitAssignUserBean {
    var uid: String = ""
    var nickName: String = ""
}
