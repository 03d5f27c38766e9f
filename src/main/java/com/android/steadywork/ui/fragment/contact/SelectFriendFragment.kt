/*
 * Lets the user pick friends of one tenant and make a group chat with them. initView builds
 * friends, leaving out the user and contacts marked isDeleteByFriend, and sorts them by letter and
 * then by name. It then flattens them into rows of letter headers and friends for FriendAdapter.
 * Checking a row toggles its id in picked, which HeaderAdapter shows in pick order. Next sends
 * createGroup, and on success the observer creates the local conversation, opens its chat and
 * closes the page.
 */
package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentSelectFriendBinding
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import net.sourceforge.pinyin4j.PinyinHelper

/**
 * 选择好友 (arguments: myTenantId, selected: the IM ids picked already): the friends of the tenant by letter, the
 * A–Z bar jumping to a letter, the picked ones in a row above; next makes a group of the user and the picked
 * friends and opens its chat.
 */
class SelectFriendFragment : BaseFragment<BaseViewModel, FragmentSelectFriendBinding>() {

    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val tenantId get() = requireArguments().getInt(KEY_TENANT_ID)
    /**
     * A linked set, so ids stay unique and keep the order they were picked in; the header row and
     * the member list follow that order.
     */
    private val picked = linkedSetOf<String>()
    private var friends: List<ContactUserBean> = emptyList()
    /** The list's rows: a letter (String) or a friend. */
    private var rows: List<Any> = emptyList()
    private val friendAdapter = FriendAdapter()
    private val headerAdapter = HeaderAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.select_friend_title))
        // Ids passed in arrive checked. An id that is not among the friends still shows in the
        // header by its raw id.
        requireArguments().getStringArrayList(KEY_SELECTED)?.let { picked += it }
        val me = appViewModel.getMyImUserIdByTenantId(tenantId)
        friends = appViewModel.getContactUserList(tenantId).filter { it.imUserId != me && !it.isDeleteByFriend }
            .sortedWith(compareBy({ letter(it) }, { name(it) }))
        // groupBy keeps the sorted order, so sections follow their letters, and "#" comes before
        // "A" because '#' sorts lower. For example, Bob, Amy and 李 become ["A", Amy, "B", Bob,
        // "L", 李].
        rows = friends.groupBy { letter(it) }.flatMap { (letter, list) -> listOf<Any>(letter) + list }
        mDatabind.rvFriends.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvFriends.adapter = friendAdapter
        mDatabind.rvHeader.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDatabind.rvHeader.adapter = headerAdapter
        mDatabind.contactIndexBar.setIndexes(rows.filterIsInstance<String>())
        mDatabind.contactIndexBar.setOnIndexPressedListener { letter ->
            (mDatabind.rvFriends.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(rows.indexOf(letter), 0)
        }
        mDatabind.emptyLayout?.root?.visibility = if (friends.isEmpty()) View.VISIBLE else View.GONE
        mDatabind.next.setOnClickListener { createGroup() }
    }

    override fun createObserver() {
        requestContactViewModel.createGroupResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { group ->
                val myImUserId = appViewModel.getMyImUserIdByTenantId(tenantId)
                // The chat opens and the page closes only after the local conversation for the new
                // group exists.
                ConversationManager.getInstance().createConversation(GroupKey(group.groupId, myImUserId, tenantId), group.groupName, "", 1, "", false, null) {
                    ChatUtils.startChatActivityByChatInfo(ChatInfo().apply {
                        groupId = group.groupId; chatName = group.groupName; groupType = 1; myTenantId = tenantId
                    }, null, 1)
                    finish()
                }
            }, { showToast(it) })
        }
    }

    /** A group named after the user and the picked friends. */
    private fun createGroup() {
        if (picked.isEmpty()) {
            showToast(getString(R.string.select_friend_none))
            return
        }
        // The group name lists the user's nickname, if known, and each picked friend's display
        // name or raw id. For example, Li picking Amy and then Bob gives "Li、Amy、Bob".
        val names = listOfNotNull(appViewModel.getMyUserInfo(tenantId)?.nickName) +
            picked.map { id -> friends.firstOrNull { it.imUserId == id }?.let { name(it) } ?: id }
        // The members are the picked ids, in pick order.
        requestContactViewModel.createGroup(tenantId, names.joinToString("、"), picked.toList())
    }

    /**
     * The alias wins over showName, then nickname, then the IM id, so the list, the header and the
     * group name all use the same label.
     */
    private fun name(friend: ContactUserBean) = friend.userAlias ?: friend.showName ?: friend.nickName ?: friend.imUserId.orEmpty()

    /** The name's first letter, of its pinyin for a Chinese character; else '#'. */
    private fun letter(friend: ContactUserBean) = name(friend).firstOrNull()
        ?.let { PinyinHelper.toHanyuPinyinStringArray(it)?.firstOrNull()?.firstOrNull() ?: it }?.uppercaseChar()?.takeIf { it in 'A'..'Z' }?.toString() ?: "#"

    private fun toggle(friend: ContactUserBean) {
        val id = friend.imUserId ?: return
        // remove returns false when the id was absent, so one call both unpicks and picks. A
        // friend without an id can't be picked.
        if (!picked.remove(id)) picked += id
        // Only the header needs redrawing, since the pressed checkbox already shows its new state.
        headerAdapter.notifyDataSetChanged()
    }

    private inner class FriendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Type 0 is a letter header and type 1 is a friend.
         */
        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 16dp in pixels, for example 48 at density 3, with half of it above and below.
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            val view = if (viewType == 0) TextView(parent.context) else CheckBox(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setPadding(pad, pad / 2, pad, pad / 2)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is String -> (holder.itemView as TextView).text = row
                is ContactUserBean -> (holder.itemView as CheckBox).apply {
                    // The old listener is cleared before isChecked is set; otherwise a recycled
                    // checkbox would toggle the friend it showed before.
                    setOnCheckedChangeListener(null)
                    text = name(row)
                    isChecked = row.imUserId in picked
                    setOnCheckedChangeListener { _, _ -> toggle(row) }
                }
            }
        }

        override fun getItemCount() = rows.size
    }

    /** The picked friends' names. */
    private inner class HeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Padding here is 12 raw pixels, not dp.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setPadding(12, 12, 12, 12) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // elementAt walks the set, so the header shows names in pick order.
            val id = picked.elementAt(position)
            (holder.itemView as TextView).text = friends.firstOrNull { it.imUserId == id }?.let { name(it) } ?: id
        }

        override fun getItemCount() = picked.size
    }

    companion object {
        const val KEY_TENANT_ID = "myTenantId"
        const val KEY_SELECTED = "selected"
    }
}
