/*
 * Lets the group's owner and admins manage it: it reloads the group setting from
 * RequestGroupSettingViewModel on every resume and copies the member type and join rule into the
 * state view model that the layout binds. Every change goes back through the same request view
 * model. The three dialog helpers below build their lists from the cached group, so before the
 * first successful load they show no members. A success on leaveResult deletes the local
 * conversation and closes the page.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.group.GroupSettingInfo
import com.android.steadywork.data.model.bean.group.GroupSettingReq
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.databinding.FragmentGroupManagerBinding
import com.android.steadywork.viewmodel.request.RequestGroupSettingViewModel
import com.android.steadywork.viewmodel.state.GroupManagerViewModel
import com.im.imsdk.conversation.ConversationManager
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 群管理 (arguments: groupId, myTenantId), for the group's owner and admins: join confirmation, mute management,
 * the admins; the owner also transfers the group or disbands it.
 */
class GroupManagerFragment : BaseFragment<GroupManagerViewModel, FragmentGroupManagerBinding>() {

    private val requestGroupViewModel: RequestGroupSettingViewModel by viewModels()
    /**
     * Read from the arguments on every access; a missing key yields an empty id rather than null.
     */
    private val groupId get() = requireArguments().getString(ChatMoreFragment.KEY_GROUP_ID).orEmpty()
    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    private val tenantId get() = requireArguments().getInt(ChatMoreFragment.KEY_TENANT_ID)
    /**
     * Last group setting delivered by groupResult; null until the first success, which makes the
     * pickers below list nobody.
     */
    private var group: GroupSettingInfo? = null

    inner class ProxyClick {
        /**
         * Sends the negation of the bound value, so a tap asks for the opposite rule; the bound
         * field itself changes only when groupResult delivers.
         */
        fun invitationConfirmation() =
            requestGroupViewModel.update(GroupSettingReq(groupId, tenantId, allowAutoJoin = !mViewModel.allowAutoJoin.get()))

        /**
         * Forwards this page's own arguments, so MuteManageFragment reads the same group id and
         * tenant keys.
         */
        fun mute() = startContainerActivity(MuteManageFragment::class.java, requireArguments())

        /**
         * Only the members whose admin state the user changed reach setAdmins.
         */
        fun groupManager() = pickAdmins(R.string.group_manager_admins, group?.members.orEmpty()) { changes ->
            requestGroupViewModel.setAdmins(groupId, tenantId, changes)
        }

        fun transferOfGroupOwner() = pickNewOwner(R.string.group_manager_transfer, group?.members.orEmpty()) {
            // it is the chosen member's IM user id.
            requestGroupViewModel.transferOwner(groupId, tenantId, it)
        }

        fun disbandGroup() = confirmDisband(R.string.group_manager_disband_confirm) { requestGroupViewModel.disband(groupId, tenantId) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made on pages opened from here, such as the
        // mute page.
        requestGroupViewModel.getGroup(groupId, tenantId)
    }

    override fun createObserver() {
        requestGroupViewModel.groupResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { info ->
                group = info
                // myMemberType decides what the bound layout offers, for example whether the
                // owner-only actions appear.
                mViewModel.myMemberType.set(info.myMemberType)
                mViewModel.allowAutoJoin.set(info.allowAutoJoin)
            }, {
                // it is the error message parseState passes to the failure branch.
                showToast(it)
                // the switch shows the stored rule again
                mDatabind.invalidateAll()
            })
        }
        requestGroupViewModel.leaveResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                // Removes the local conversation for this group and tenant before the page closes.
                ConversationManager.getInstance().deleteConversation(groupId, tenantId)
                finish()
            }, { showToast(it) })
        }
    }
}

/** The members but the owner, the admins checked; the changes (IM id to on) go to [setAdmins] at once (a group's or a subscription's). */
internal fun Fragment.pickAdmins(title: Int, all: List<SGroupUserInfoBean>, setAdmins: (changes: List<Pair<String, Boolean>>) -> Unit) {
    // Members of type 1 are left out, and type 2 starts checked. For example, with A (type 2) and
    // B (type 0), unchecking A and checking B yields [(A, false), (B, true)]. Confirming with
    // nothing changed still calls setAdmins with an empty list.
    val members = all.filter { it.memberType != 1 }
    // Indexed like members; the dialog's listener writes into this array, so it holds the current
    // choices when OK is pressed.
    val checked = members.map { it.memberType == 2 }.toBooleanArray()
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMultiChoiceItems(members.map { it.nickName ?: it.imUserId }.toTypedArray(), checked) { _, which, on -> checked[which] = on }
        .setPositiveButton(android.R.string.ok) { _, _ ->
            setAdmins(members.indices.filter { checked[it] != (members[it].memberType == 2) }.map { members[it].imUserId to checked[it] })
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Picks the new owner among the members but the owner. */
internal fun Fragment.pickNewOwner(title: Int, all: List<SGroupUserInfoBean>, transfer: (imUserId: String) -> Unit) {
    // A tap on a name transfers at once, with no second confirmation.
    val members = all.filter { it.memberType != 1 }
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setItems(members.map { it.nickName ?: it.imUserId }.toTypedArray()) { _, which -> transfer(members[which].imUserId) }
        .show()
}

/** Asks [message] before [disband]. */
internal fun Fragment.confirmDisband(message: Int, disband: () -> Unit) {
    // The cancel button has no listener, so it only dismisses the dialog.
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> disband() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
