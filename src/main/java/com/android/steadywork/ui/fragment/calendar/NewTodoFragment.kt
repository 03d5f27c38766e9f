/*
 * Builds a to-do from a content field, an enterprise, a reminder and members, all kept on
 * NewTodoViewModel. Each picker dialog writes its choice into the view model and then calls show,
 * which redraws every row from that state. Save checks the content here and hands it to the view
 * model. The view model's saved pair is used once: true closes the page, false shows its message
 * or a network-error text. Changing enterprise clears the members, because they are chosen from
 * that enterprise's contacts.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentNewTodoBinding
import com.android.steadywork.ui.adapter.calendar.OverlappedMemberAvatarAdapter
import com.android.steadywork.viewmodel.state.NewTodoViewModel
import com.android.steadywork.viewmodel.state.ScheduleDetailViewModel

/** The simple new to-do: what to do, in which enterprise, a reminder and who else does it; due by the end of today. */
class NewTodoFragment : BaseFragment<NewTodoViewModel, FragmentNewTodoBinding>() {

    private val memberAdapter = OverlappedMemberAvatarAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        // 0 means no tenant yet; the fallback is the current tenant, then the lowest enterpriseMap
        // key, else 0. Because this runs only on 0, a tenant already held by the view model
        // survives a rebuilt view.
        if (mViewModel.tenantId == 0) {
            mViewModel.tenantId = appViewModel.currentTenantId.value ?: appViewModel.enterpriseMap.keys.minOrNull() ?: 0
        }
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.todo_new_title), "nav_back.png",
            getString(R.string.save), { finish() }, { save() })
        mDatabind.etContent.hint = getString(R.string.todo_content_hint)
        mDatabind.tvCompany.text = getString(R.string.todo_company)
        mDatabind.tvNotice.text = getString(R.string.remind_title)
        mDatabind.tvMembers.text = getString(R.string.schedule_members_title)
        mDatabind.rvMembers.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDatabind.rvMembers.adapter = memberAdapter
        // The first render; every later change also ends in show.
        show()
    }

    override fun createObserver() {
        mViewModel.saved.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // Resetting to null makes the early return above skip it, so a stored result is not
            // handled again when the view is rebuilt.
            mViewModel.saved.value = null
            if (result.first) finish() else ToastUtil.showToast(result.second.ifBlank { getString(R.string.net_error) })
        }
    }

    private fun show() {
        val me = appViewModel.getMyUserInfo(mViewModel.tenantId)
        mDatabind.tvName.text = me?.nickName.orEmpty()
        mDatabind.imgHeader.setImageCircleAvatarUrl(me?.avatar)
        mDatabind.tvSpinner.text = TenantUtil.getTenantNameById(mViewModel.tenantId, false)
        mDatabind.tvTodoCompany.bindTag(TenantUtil.getTenantNameById(mViewModel.tenantId, true), TenantUtil.getColorByTenantId(mViewModel.tenantId))
        mDatabind.tvNoticeTime.text = ScheduleDetailViewModel.remindText(requireContext(), mViewModel.remindTime)
        // The count adds one for the user, e.g. two picked contacts shows 3; the avatar row shows
        // at most the first five members.
        mDatabind.tvMembersNum.text = getString(R.string.schedule_member_count, mViewModel.members.size + 1)
        memberAdapter.setList(mViewModel.members.take(5))
    }

    private fun save() {
        val content = mDatabind.etContent.text.toString().trim()
        // Only blank content is stopped here, after trimming; "  " counts as empty.
        if (content.isEmpty()) {
            ToastUtil.showToast(getString(R.string.schedule_title_needed))
            return
        }
        mViewModel.save(content)
    }

    inner class ProxyClick {
        fun selectCompany() {
            // Sorted ids give a stable order; if the current tenant is not a key, indexOf gives -1
            // and no item starts checked.
            val tenants = appViewModel.enterpriseMap.keys.sorted()
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(tenants.map { appViewModel.enterpriseMap[it].orEmpty() }.toTypedArray(), tenants.indexOf(mViewModel.tenantId)) { d, which ->
                    mViewModel.tenantId = tenants[which]
                    // Members were picked from the old tenant's contacts, so they are dropped with
                    // the switch.
                    mViewModel.members.clear()
                    d.dismiss()
                    show()
                }
                .show()
        }

        fun selectTime() {
            // Reminder offsets in minutes, with 24 * 60 for one day; a stored value not in the
            // list, e.g. 30, leaves no item checked.
            val minutes = intArrayOf(-1, 0, 15, 60, 24 * 60)
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(minutes.map { ScheduleDetailViewModel.remindText(requireContext(), it) }.toTypedArray(), minutes.indexOf(mViewModel.remindTime)) { d, which ->
                    mViewModel.remindTime = minutes[which]
                    d.dismiss()
                    show()
                }
                .show()
        }

        fun selectContacts() {
            // Contacts with userId 0 are left out. checked starts from the current members and the
            // dialog edits it in place, so cancelling keeps the old members.
            val contacts = appViewModel.getContactUserList(mViewModel.tenantId).filter { it.userId != 0L }
            val checked = contacts.map { c -> mViewModel.members.any { it.userId == c.userId } }.toBooleanArray()
            AlertDialog.Builder(requireContext())
                .setMultiChoiceItems(contacts.map { it.nickName.orEmpty() }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.confirm) { _, _ ->
                    mViewModel.members = contacts.filterIndexed { i, _ -> checked[i] }.map { c ->
                        ScheduleEventBean.Member().apply {
                            userId = c.userId
                            tenantId = mViewModel.tenantId
                            nickName = c.nickName
                            picture = c.avatar.orEmpty()
                        }
                    }.toMutableList()
                    show()
                }
                .show()
        }
    }
}
