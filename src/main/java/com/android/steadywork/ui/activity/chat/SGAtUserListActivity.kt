/*
 * Lists a group's members for an @-mention and returns the one tapped. initView loads the group
 * named by the groupId and myTenantId extras. When the group arrives, the user's own entry (found
 * for that tenant through appViewModel) is dropped, and the rest are sorted by letter, then by
 * name, into members. show() rebuilds rows from members on every change of the search text,
 * putting a letter row before each letter's members and giving the same letters to the index bar.
 * MemberAdapter draws rows directly, and tapping a member row sets the result and closes the
 * activity.
 */
package com.android.steadywork.ui.activity.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentAtUserListBinding
import com.android.steadywork.viewmodel.request.RequestGroupSettingViewModel
import com.tencent.qcloud.tuicore.util.PinyinUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import net.sourceforge.pinyin4j.PinyinHelper

/**
 * Picks the group member to @-mention (extras: groupId, myTenantId): the members but the user, by letter with the
 * A–Z bar, narrowed by the search text; the pick goes back to the chat's input as this activity's result
 * (imUserId and nickName).
 */
class SGAtUserListActivity : BaseActivity<BaseViewModel, FragmentAtUserListBinding>() {

    private val requestGroupViewModel: RequestGroupSettingViewModel by viewModels()
    private var members: List<SGroupUserInfoBean> = emptyList()
    /** The list's rows: a letter (String) or a member. */
    private var rows: List<Any> = emptyList()
    /**
     * The adapter reads the rows field directly, so each replacement of rows must be followed by a
     * notify, as show() does.
     */
    private val adapter = MemberAdapter()

    inner class ProxyClick {
        fun finishActivity() = finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.rvFriends.layoutManager = LinearLayoutManager(this)
        mDatabind.rvFriends.adapter = adapter
        mDatabind.editText.doAfterTextChanged { show() }
        // The bar's letters are set from rows' String entries in show(), so indexOf finds that
        // letter's header row and scrolls it to the top.
        mDatabind.contactIndexBar.setOnIndexPressedListener { letter ->
            (mDatabind.rvFriends.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(rows.indexOf(letter), 0)
        }
        // This defaults to 0 when the extra is missing. The same value loads the group and finds
        // the user's own IM id to leave out.
        val tenantId = intent.getIntExtra(KEY_TENANT_ID, 0)
        requestGroupViewModel.getGroup(intent.getStringExtra(KEY_GROUP_ID).orEmpty(), tenantId)
        requestGroupViewModel.groupResult.observe(this) { state ->
            parseState(state, { info ->
                val me = appViewModel.getMyImUserIdByTenantId(tenantId)
                // Sorting by letter first keeps each letter's members together and in letter
                // order, which groupBy in show() keeps because it orders keys by first appearance.
                // '#' sorts before 'A', so nameless or non-letter names come first.
                members = info.members.filter { it.imUserId != me }.sortedWith(compareBy({ letter(it) }, { name(it) }))
                show()
            })
        }
    }

    /** The members whose name matches the search text, under their letters. */
    private fun show() {
        // The trimmed text is used, so spaces alone count as no search and every member is shown.
        val keyword = mDatabind.editText.text.toString().trim()
        val shown = members.filter { keyword.isEmpty() || PinyinUtil.match(keyword, name(it)) }
        // For example, sorted members Ann, Ben and Bob become rows "A", Ann, "B", Ben, Bob. A
        // letter whose members are all filtered out loses its header too.
        rows = shown.groupBy { letter(it) }.flatMap { (letter, list) -> listOf<Any>(letter) + list }
        mDatabind.contactIndexBar.setIndexes(rows.filterIsInstance<String>())
        // The whole list is replaced, so a full refresh is needed.
        adapter.notifyDataSetChanged()
    }

    /**
     * A null nickName falls back to imUserId; an empty nickName is kept, and letter() then gives
     * "#".
     */
    private fun name(member: SGroupUserInfoBean) = member.nickName ?: member.imUserId

    /** The name's first letter, of its pinyin for a Chinese character; else '#'. */
    private fun letter(member: SGroupUserInfoBean) = name(member).firstOrNull()
        ?.let { PinyinHelper.toHanyuPinyinStringArray(it)?.firstOrNull()?.firstOrNull() ?: it }?.uppercaseChar()?.takeIf { it in 'A'..'Z' }?.toString() ?: "#"

    private fun pick(member: SGroupUserInfoBean) {
        // The chat reads the member's IM id and shown name from these extras.
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_IM_USER_ID, member.imUserId).putExtra(RESULT_NICK_NAME, name(member)))
        finish()
    }

    private inner class MemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The padding is 16dp in pixels on the sides and half that above and below.
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(pad, pad / 2, pad, pad / 2)
                // viewType 0 is a letter header, drawn smaller than member rows.
                textSize = if (viewType == 0) 12f else 16f
            }
            // The plain TextView needs no view lookups, so an anonymous holder is enough.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            // The click listener is set again on each bind, so a recycled member row picks the
            // member it now shows.
            when (val row = rows[position]) {
                is String -> { text.text = row; text.setOnClickListener(null) }
                is SGroupUserInfoBean -> { text.text = name(row); text.setOnClickListener { pick(row) } }
            }
        }

        override fun getItemCount() = rows.size
    }

    companion object {
        const val KEY_GROUP_ID = "groupId"
        const val KEY_TENANT_ID = "myTenantId"
        const val RESULT_IM_USER_ID = "imUserId"
        const val RESULT_NICK_NAME = "nickName"
    }
}
