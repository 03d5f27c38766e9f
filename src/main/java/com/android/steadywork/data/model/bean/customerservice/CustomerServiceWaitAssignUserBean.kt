package com.android.steadywork.data.model.bean.customerservice

/** A customer waiting for an agent of the customer service. */
class CustomerServiceWaitAssignUserBean {
    var uid: String = ""
    var nickName: String = ""
}

/** An agent of the service [serviceImUserId] in [tenantId] takes on the waiting customer [uid]. */
data class CustomerServiceAcceptReq(val serviceImUserId: String, val tenantId: Int, val uid: String)
