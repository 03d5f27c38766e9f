package com.dalralia.state

import com.dalralia.data.model.MeetingUser
import com.dalralia.livedata.LiveData

/** The people of the meeting the user is in: the user's own id, everyone invited, and those in the room. */
class UserState {
    class UserList : LiveData<List<MeetingUser>>(emptyList()) {
        val list: List<MeetingUser> get() = get()
    }

    val myUserId = LiveData<String?>(null)
    /** Everyone the meeting has, in or out of the room. */
    val originalList = UserList()
    /** Those in the room. */
    val allUsers = UserList()

    fun reset() {
        myUserId.set(null)
        originalList.set(emptyList())
        allUsers.set(emptyList())
    }
}
