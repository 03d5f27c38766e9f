/*
 * Builds a new public calendar for an enterprise, or edits an existing one, using a
 * RequestCalendarViewModel that holds one CalendarBean. On first creation, initView asks the model
 * to load the calendar by id, or to start a new one for a tenant. The calendar LiveData then fills
 * the name field and the rest of the form through show(). Colour, member, share-member and
 * default-subscribe edits change that same bean in place and redraw through show() directly,
 * without a new emission. Save copies the typed name into the bean and hands it to save(). The
 * result LiveData, a pair of success and message, then closes the page or shows a toast.
 */
package com.android.steadywork.ui.fragment.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentCreateNewPublicCalendarBinding
import com.android.steadywork.ui.adapter.calendar.OverlappedMemberAvatarAdapter
import com.android.steadywork.viewmodel.request.RequestCalendarViewModel

/**
 * Makes a public calendar of an enterprise, or changes one (opened with "calendarId"; "tenantId" for a new one): its
 * name and colour, its members (who see it), its share members (who add to it) and whether members get it
 * subscribed; save, or delete it.
 */
class CreateNewPublicCalendarFragment : BaseFragment<RequestCalendarViewModel, FragmentCreateNewPublicCalendarBinding>() {

    /**
     * Holds at most the first five members, while the count beside it shows them all.
     */
    private val memberAdapter = OverlappedMemberAvatarAdapter()
    /**
     * True only for the first calendar emission after recreation, so that redelivering the held
     * bean does not overwrite the name the user had typed.
     */
    private var keepTypedName = false
    /**
     * Colour choices as hex strings. When the calendar's colour is not in this list, indexOf gives
     * -1 and the picker opens with nothing checked.
     */
    private val colors = listOf("#327EDC", "#10B981", "#F97316", "#8B5CF6", "#EC4899", "#0EA5E9", "#F54A45")

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        // A non-null saved state together with a calendar already in the model means a
        // configuration change, not a first opening.
        keepTypedName = savedInstanceState != null && mViewModel.calendar.value != null
        val args = arguments ?: Bundle()
        // getLong gives 0 when the argument is absent. 0 means a new calendar, which picks the
        // "new" title and hides delete.
        val calendarId = args.getLong("calendarId")
        mDatabind.titleLayout.titleLayout.initClose(this, getString(if (calendarId == 0L) R.string.calendar_public_new else R.string.calendar_public_edit))
        mDatabind.etNewCalendarName.hint = getString(R.string.calendar_name_hint)
        mDatabind.tvCompany.text = getString(R.string.todo_company)
        mDatabind.tvCreateType.text = getString(R.string.calendar_public)
        mDatabind.tvDefault.text = getString(R.string.calendar_default_subscribe)
        mDatabind.tvAddMember.text = getString(R.string.calendar_share_members)
        mDatabind.tvMemberName.text = getString(R.string.calendar_members)
        mDatabind.btnSave.text = getString(R.string.save)
        mDatabind.btnDelete.text = getString(R.string.schedule_delete)
        mDatabind.btnDelete.visibility = if (calendarId == 0L) View.GONE else View.VISIBLE
        mDatabind.rvMember.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDatabind.rvMember.adapter = memberAdapter
        // The flag is flipped on the bean itself, which emits nothing, so the form is redrawn by
        // hand.
        mDatabind.subscribeDefault.setOnClickListener {
            mViewModel.calendar.value?.let { c ->
                c.defaultSubscribe = !c.defaultSubscribe
                show(c)
            }
        }
        // Loading only when the model holds no calendar keeps edits made before a configuration
        // change.
        if (mViewModel.calendar.value == null) {
            // Tenant fallback order: the "tenantId" argument, then the current tenant, then the
            // smallest enterprise id, then 0. For example, with no argument, no current tenant and
            // enterprise ids 7 and 3, the result is 3.
            mViewModel.load(calendarId, args.getInt("tenantId", appViewModel.currentTenantId.value ?: appViewModel.enterpriseMap.keys.minOrNull() ?: 0))
        }
    }

    override fun createObserver() {
        mViewModel.calendar.observe(viewLifecycleOwner) { c ->
            if (!keepTypedName && mDatabind.etNewCalendarName.text.toString() != c.name) mDatabind.etNewCalendarName.setText(c.name)
            keepTypedName = false
            show(c)
        }
        mViewModel.result.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // Clearing the value stops a redelivered result from finishing the page or toasting
            // again. The null check above skips this cleared value.
            mViewModel.result.value = null
            // A blank failure message falls back to the generic network error text.
            if (result.first) finish() else ToastUtil.showToast(result.second.ifBlank { getString(R.string.net_error) })
        }
    }

    private fun show(c: CalendarBean) {
        // A colour string that does not parse draws the dot gray instead of throwing.
        mDatabind.viewColor.dotColor = runCatching { Color.parseColor(c.color) }.getOrDefault(Color.GRAY)
        mDatabind.tvSpinner.text = TenantUtil.getTenantNameById(c.tenantId, false)
        mDatabind.tvMemberNum.text = getString(R.string.schedule_member_count, c.members.size)
        memberAdapter.setList(c.members.take(5))
        mDatabind.tvAddNotice.text = getString(R.string.schedule_member_count, c.shareMembers.size)
        mDatabind.subscribeDefault.setImageName(if (c.defaultSubscribe) "schedule_select.png" else "schedule_not_select.png")
        mDatabind.subscribeDefault.contentDescription = getString(if (c.defaultSubscribe) R.string.calendar_subscribe_on else R.string.calendar_subscribe_off)
    }

    private fun pickPeople(current: List<ScheduleEventBean.Member>, onPicked: (MutableList<ScheduleEventBean.Member>) -> Unit) {
        // Without a loaded calendar there is no tenant, so no picker opens.
        val tenantId = mViewModel.calendar.value?.tenantId ?: return
        // Contacts with user id 0 are left out of the choices.
        val contacts = appViewModel.getContactUserList(tenantId).filter { it.userId != 0L }
        // Current members are pre-checked by user id. The dialog's listener writes each toggle
        // back into this array.
        val checked = contacts.map { c -> current.any { it.userId == c.userId } }.toBooleanArray()
        AlertDialog.Builder(requireContext())
            .setMultiChoiceItems(contacts.map { it.nickName.orEmpty() }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.confirm) { _, _ ->
                onPicked(contacts.filterIndexed { i, _ -> checked[i] }.map { c ->
                    ScheduleEventBean.Member().apply {
                        userId = c.userId
                        this.tenantId = tenantId
                        nickName = c.nickName
                        picture = c.avatar.orEmpty()
                    }
                }.toMutableList())
            }
            .show()
    }

    inner class ProxyClick {
        fun selectColor() {
            val c = mViewModel.calendar.value ?: return
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(colors.toTypedArray(), colors.indexOf(c.color)) { d, which ->
                    c.color = colors[which]
                    d.dismiss()
                    show(c)
                }
                .show()
        }

        fun selectContacts() {
            val c = mViewModel.calendar.value ?: return
            pickPeople(c.members) { c.members = it; show(c) }
        }

        fun selectShareContacts() {
            val c = mViewModel.calendar.value ?: return
            pickPeople(c.shareMembers) { c.shareMembers = it; show(c) }
        }

        fun submit() {
            val c = mViewModel.calendar.value ?: return
            // The trimmed name is stored on the bean before the check, so a blank name stays
            // stored as empty while the toast asks for one.
            c.name = mDatabind.etNewCalendarName.text.toString().trim()
            if (c.name.isEmpty()) {
                ToastUtil.showToast(getString(R.string.calendar_name_needed))
                return
            }
            mViewModel.save(c)
        }

        fun deleteCalendar() {
            val c = mViewModel.calendar.value ?: return
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.calendar_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ -> mViewModel.delete(c.calendarId) }
                .show()
        }
    }
}
