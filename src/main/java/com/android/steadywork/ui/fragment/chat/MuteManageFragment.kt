/*
 * Manages mutes for a group: it loads the group once in initView, stores the mute-all flag on the
 * state view model and lists the members of type 0 in UserAdapter. The mute-all switch sends the
 * negation of the bound flag, and a tap on a member sends the negation of that member's isMute.
 * Both go through RequestGroupSettingViewModel. A failed result shows a toast and rebinds the
 * layout.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.group.GroupSettingReq
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentMuteManageBinding
import com.android.steadywork.viewmodel.request.RequestGroupSettingViewModel
import com.android.steadywork.viewmodel.state.MuteManageViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 禁言管理 (arguments: groupId, myTenantId): mute everyone but the owner and admins, and mute or unmute the
 * plain members one by one (a tap on a member).
 */
class MuteManageFragment : BaseFragment<MuteManageViewModel, FragmentMuteManageBinding>() {

    private val requestGroupViewModel: RequestGroupSettingViewModel by viewModels()
    /**
     * Same argument keys as GroupManagerFragment, which forwards its own arguments to open this
     * page.
     */
    private val groupId get() = requireArguments().getString(ChatMoreFragment.KEY_GROUP_ID).orEmpty()
    private val tenantId get() = requireArguments().getInt(ChatMoreFragment.KEY_TENANT_ID)
    /**
     * Created with the fragment; show() fills it once the group arrives.
     */
    private val userAdapter = UserAdapter()

    inner class ProxyClick {
        // Asks for the opposite of the bound flag; the flag itself changes only when groupResult
        // delivers.
        fun muteAll() = requestGroupViewModel.update(GroupSettingReq(groupId, tenantId, muteAll = !mViewModel.isMuteAll.get()))
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvUser.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvUser.adapter = userAdapter
        // Loaded once here, not on each resume as on the group manager page.
        requestGroupViewModel.getGroup(groupId, tenantId)
    }

    override fun createObserver() {
        requestGroupViewModel.groupResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { info ->
                mViewModel.isMuteAll.set(info.muteAll)
                // Owners and admins (types other than 0) are left out of the list.
                userAdapter.show(info.members.filter { it.memberType == 0 })
            }, {
                showToast(it)
                // Rebinding puts the bound switch back to the stored isMuteAll value after a
                // failure.
                mDatabind.invalidateAll()
            })
        }
    }

    /** The plain members, each marked when muted; a tap switches it. */
    private inner class UserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var users: List<SGroupUserInfoBean> = emptyList()

        /**
         * Replaces the whole list and redraws every row.
         */
        fun show(list: List<SGroupUserInfoBean>) {
            users = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 16 dp in pixels; the vertical padding is three quarters of that, e.g. density 2
                // gives 32 px sideways and 24 px vertically.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4)
                textSize = 16f
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            // Falls back to the IM user id when there is no nickname.
            val name = user.nickName ?: user.imUserId
            (holder.itemView as TextView).text = if (user.isMute) getString(R.string.mute_manage_muted, name) else name
            // Uses the user captured at bind time, so a row's text and the next tap's value change
            // only after show() receives a new list.
            holder.itemView.setOnClickListener { requestGroupViewModel.mute(groupId, tenantId, user.imUserId, !user.isMute) }
        }

        override fun getItemCount() = users.size
    }
}
