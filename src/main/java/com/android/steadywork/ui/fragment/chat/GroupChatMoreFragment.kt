/*
 * Builds the settings page for a group chat, keyed by ChatMoreFragment's argument names. onResume
 * asks RequestGroupSettingViewModel for the group each time the page comes back. show stores that
 * answer in group, fills the member grid, name, announcement and disband row, and copies the
 * statuses into GroupChatMoreViewModel for the bindings. The conversation's top, star and
 * do-not-disturb flags are read from the chat SDK once and written back on each toggle. Leaving,
 * once it succeeds, deletes the local conversation and closes the page.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.openChatRecords
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.group.GroupSettingInfo
import com.android.steadywork.data.model.bean.group.GroupSettingReq
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentGroupChatMoreBinding
import com.android.steadywork.ui.fragment.announcement.AnnouncementListFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestGroupSettingViewModel
import com.android.steadywork.viewmodel.state.GroupChatMoreViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.MessageCenter
import me.hgj.jetpackmvvm.ext.parseState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 群聊设置 (arguments: groupId, myTenantId, chatName): the member grid (the first rows, or all of them), the
 * group's avatar, name and announcement, pinned messages and history search, group management for its owner and
 * admins, do-not-disturb, star and pin to top of the conversation, clear history, report, scheduled disband and
 * leaving the group. What shows follows GroupChatMoreViewModel (see its binding).
 */
class GroupChatMoreFragment : BaseFragment<GroupChatMoreViewModel, FragmentGroupChatMoreBinding>() {

    private val requestGroupViewModel: RequestGroupSettingViewModel by viewModels()
    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val groupId get() = requireArguments().getString(ChatMoreFragment.KEY_GROUP_ID).orEmpty()
    private val tenantId get() = requireArguments().getInt(ChatMoreFragment.KEY_TENANT_ID)
    /**
     * The last loaded group. It stays null until the first answer, so before then rename starts
     * empty and viewAll shows no members.
     */
    private var group: GroupSettingInfo? = null
    /**
     * Once true it stays true, so reloads through show keep the full list.
     */
    private var showAll = false
    private val memberAdapter = MemberAdapter()

    /**
     * Click handlers bound through mDatabind.click. announcement copies the arguments into a new
     * bundle before adding the member type, so this page's own arguments stay unchanged.
     */
    inner class ProxyClick {
        /** Every member in the grid, not only its first rows. */
        fun viewAll() {
            // Set before show so the adapter takes every member. For example, with 23 members the
            // grid goes from 10 names to 23, and tvAll hides.
            showAll = true
            memberAdapter.show(group?.members.orEmpty())
            mDatabind.tvAll.visibility = View.GONE
        }

        fun setAvatar() {}

        // Opens the edit dialog prefilled with the current name, and the request carries only the
        // new name.
        fun setName() = edit(R.string.group_more_rename, group?.groupName) { requestGroupViewModel.update(GroupSettingReq(groupId, tenantId, name = it)) }

        /** The group's announcements, which the owner and admins publish. */
        fun announcement() = startContainerActivity(AnnouncementListFragment::class.java,
            Bundle(requireArguments()).apply { putInt(AnnouncementListFragment.KEY_MEMBER_TYPE, mViewModel.myMemberType.get()) })

        fun clickPin() {}

        // Uses the stored conversation's group type, or 1 when there is none.
        fun searchHistory() = openChatRecords(groupId, ConversationManager.getInstance().getConversation(groupId, tenantId)?.groupType ?: 1,
            tenantId, requireArguments().getString(ChatMoreFragment.KEY_CHAT_NAME))

        // The manager page gets this page's arguments as they are: the same groupId, tenant and
        // chat name.
        fun groupManager() = startContainerActivity(GroupManagerFragment::class.java, requireArguments())

        fun doDisturb() {
            // The same flip-then-store order as the other toggles: the SDK first, then the model
            // the switch binds to.
            val on = !mViewModel.isNoDisturb.get()
            ConversationManager.getInstance().setNoDisturb(groupId, tenantId, on)
            mViewModel.isNoDisturb.set(on)
        }

        fun setStar() {
            val on = !mViewModel.isStar.get()
            ConversationManager.getInstance().setStar(groupId, tenantId, on)
            mViewModel.isStar.set(on)
        }

        fun setTop() {
            val on = !mViewModel.isTop.get()
            ConversationManager.getInstance().setTop(groupId, tenantId, on)
            mViewModel.isTop.set(on)
        }

        fun deleteChatHistory() {
            MessageCenter.getInstance().clearMessages(groupId, tenantId)
            showToast(getString(R.string.chat_more_history_cleared))
        }

        // 1 is the report type passed here with a group id, where the one-to-one page passes 0
        // with a user id.
        fun clickReport() = requestContactViewModel.report(groupId, tenantId, 1)

        /** The owner picks when the group disbands: in 1, 7 or 30 days, or not at all. */
        fun scheduleDisbandGroup() {
            // The days line up with the first items; the cancel label is appended last, at index
            // 3.
            val days = intArrayOf(1, 7, 30)
            val items = days.map { getString(R.string.group_more_disband_in_days, it) } + getString(R.string.group_more_disband_cancel)
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.group_more_schedule_disband)
                .setItems(items.toTypedArray()) { _, which ->
                    val time = if (which < days.size) System.currentTimeMillis() + days[which] * DAY_MS else 0L
                    // Cancel (index 3) sends 0; otherwise the time is now plus whole days. For
                    // example, the 7-day item sends now + 7 × 86,400,000 = now + 604,800,000 ms.
                    requestGroupViewModel.scheduleDisband(groupId, tenantId, time)
                }
                .show()
        }

        // The result is handled by leaveResult in createObserver.
        fun signOut() = requestGroupViewModel.quit(groupId, tenantId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.appCompanion = App.instance
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.group_more_title))
        // Five columns, so the ten names shown at first fill two rows.
        mDatabind.rvList.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        mDatabind.rvList.adapter = memberAdapter
        // The flags are copied once; after this only the toggles change them.
        ConversationManager.getInstance().getConversation(groupId, tenantId)?.let {
            mViewModel.isTop.set(it.isTop)
            mViewModel.isStar.set(it.isStar)
            mViewModel.isNoDisturb.set(it.isNoDisturb)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, so changes made on the manager or announcement pages
        // show up here.
        requestGroupViewModel.getGroup(groupId, tenantId)
    }

    override fun createObserver() {
        requestGroupViewModel.groupResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { show(it) }, { showToast(it) })
        }
        requestGroupViewModel.leaveResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                ConversationManager.getInstance().deleteConversation(groupId, tenantId)
                finish()
            }, { showToast(it) })
        }
        requestContactViewModel.reportResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { showToast(getString(R.string.chat_more_reported)) }, { showToast(it) })
        }
    }

    private fun show(info: GroupSettingInfo) {
        group = info
        // The count always gives the full total, even when the grid is trimmed to ten.
        mDatabind.tvNumber.text = getString(R.string.group_more_member_count, info.members.size)
        memberAdapter.show(info.members)
        // With 12 members and showAll false, 10 names show and tvAll is visible. It is hidden with
        // 10 or fewer members, or after viewAll.
        mDatabind.tvAll.visibility = if (!showAll && info.members.size > MAX_SHOWN) View.VISIBLE else View.GONE
        mDatabind.bvName.rightTextView.text = info.groupName
        mDatabind.tvAnnouncement.text = info.announcement?.takeIf { it.isNotEmpty() } ?: getString(R.string.group_more_no_announcement)
        // The disband row shows only for myMemberType 1.
        mDatabind.scheduleDisbandGroup.visibility = if (info.myMemberType == 1) View.VISIBLE else View.GONE
        // A disbandTime above 0 shows as its date; 0, as cancel sends, shows the plain label
        // again.
        mDatabind.scheduleDisbandGroup.textView.text = if (info.disbandTime > 0)
            getString(R.string.group_more_disband_at, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(info.disbandTime)))
        else getString(R.string.group_more_schedule_disband)
        // Copied into the model for the layout's bindings; isVisMoreView is true only for
        // memberStatus 3.
        mViewModel.myMemberType.set(info.myMemberType)
        mViewModel.memberStatus.set(info.memberStatus)
        mViewModel.groupStatus.set(info.groupStatus)
        mViewModel.isVisMoreView.set(info.memberStatus == 3)
    }

    /** A dialog to change [value]; [onSave] gets the new text. */
    private fun edit(title: Int, value: String?, onSave: (String) -> Unit) {
        // Prefilled with the current value; a null leaves the field empty.
        val input = EditText(requireContext()).apply { setText(value) }
        // The text is trimmed before onSave, so surrounding spaces are dropped; cancel only closes
        // the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onSave(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The members' names in the grid: the first [MAX_SHOWN] until all are asked for. */
    private inner class MemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts empty, so the grid shows nothing until show runs.
         */
        private var members: List<SGroupUserInfoBean> = emptyList()

        fun show(all: List<SGroupUserInfoBean>) {
            // take returns the whole list when it has 10 or fewer members, so short groups show
            // every member either way.
            members = if (showAll) all else all.take(MAX_SHOWN)
            // The whole list is redrawn, since its size can jump between ten and all.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = android.view.Gravity.CENTER
                // setPadding takes pixels, so the 12 is not scaled for screen density.
                setPadding(0, 12, 0, 12)
            }) {}

        /**
         * Shows the member's user id when they have no nickname.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = members[position].nickName ?: members[position].imUserId
        }

        override fun getItemCount() = members.size
    }

    companion object {
        private const val COLUMNS = 5
        private const val MAX_SHOWN = 10
        /**
         * Long math matters here: 30 days is 2,592,000,000 ms, beyond Int's 2,147,483,647, so the
         * L keeps days[which] * DAY_MS from overflowing.
         */
        private const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
