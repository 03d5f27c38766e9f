package com.android.steadywork.data.model.bean.group

/** One announcement published in a chat group: its text, who published it (imUserId, name) and when (ms). */
class GroupAnnouncementBean {
    var id: String = ""
    var content: String = ""
    var publisherId: String = ""
    var publisherName: String = ""
    var publishTime: Long = 0
}
