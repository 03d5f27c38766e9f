package com.android.steadywork.data.model.bean.businesscard

/** A business card as shared in chat (JSON of a card message). */
class BusinessSettingInfoBean {
    var name: String? = null
    var postName: String? = null
    var companyName: String? = null
    var pictureUrl: String? = null
    var imUserId: String? = null
    var isLeaveOffice: Boolean = false
}
