/*
 * Shows the meeting's members in two avatar grids, one for those in the room and one for those who
 * are not, each with a count above it. initView sets up both grids and asks ConferenceController
 * for a fresh member list. createObserver reacts to the controller's shared originalList, so the
 * grids fill from whatever list the controller posts. A failed refresh only shows a toast and
 * leaves the last list in place.
 */
package com.dalralia.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityMeetingMemberBinding
import com.dalralia.adapter.MeetingMemberAvatarAdapter
import com.dalralia.ext.wrapAvatarGrid
import com.dalralia.manager.ConferenceController
import com.dalralia.viewmodel.state.MeetingModel
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.network.AppException

/** The people of the meeting the user is in: those in the room, and those invited who are not, as avatar grids. */
class MeetingMemberActivity : BaseActivity<MeetingModel, ActivityMeetingMemberBinding>() {

    private val inAdapter = MeetingMemberAvatarAdapter()
    private val outAdapter = MeetingMemberAvatarAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.meeting_member_title), "nav_back.png", null, { finish() }, {})
        mDatabind.inRecyclerView.wrapAvatarGrid()
        mDatabind.inRecyclerView.adapter = inAdapter
        mDatabind.outRecyclerView.wrapAvatarGrid()
        mDatabind.outRecyclerView.adapter = outAdapter
        // The refresh runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first; any exception becomes its AppException message in a toast.
        lifecycleScope.launch {
            try {
                ConferenceController.instance.refreshMembers()
            } catch (e: Exception) {
                ToastUtil.showToast(AppException.of(e).errorMsg)
            }
        }
    }

    override fun createObserver() {
        // Each list is split with partition: 5 members with 3 marked inMeeting give "in" 3 and
        // "out" 2. Both headers and both adapters are replaced whole, so an empty list shows two
        // empty grids with counts of 0.
        ConferenceController.instance.userState.originalList.observe(this) { all ->
            val (inMeeting, out) = all.partition { it.inMeeting }
            mDatabind.inMemberTv.text = getString(R.string.meeting_member_in, inMeeting.size)
            mDatabind.outMemberTv.text = getString(R.string.meeting_member_out, out.size)
            inAdapter.setList(inMeeting)
            outAdapter.setList(out)
        }
    }
}
