/*
 * Lets the user pick forward targets and hands the choice back through an EventBus ForwardEvent.
 * loadTargets fills targets once, first from the SDK's conversations and then from the app's
 * contacts, and the adapter draws targets and marks those in picked. In single mode a tap sends
 * that one target; in multi mode taps add to or remove from picked, and the title bar's send
 * button sends them. send posts the event tagged with the source argument and finishes the
 * activity.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuicore.component.TitleBarLayout
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.yz.fastimage.FastImageView
import org.greenrobot.eventbus.EventBus

/**
 * The forward picker: the user's chats and contacts in the tenant (myTenantId); the picked targets go back to
 * the page that asked ("source") in a ForwardEvent. One tap picks when isMultiSelect is off; otherwise taps mark
 * targets and the title bar's send button picks them.
 */
class ForwardFragment : Fragment() {

    /**
     * Every row of the list, filled once in onViewCreated before the adapter is set.
     */
    private val targets = mutableListOf<ForwardUserBean>()
    /**
     * A linked set, so a target can't be picked twice and targets are sent in the order they were
     * picked.
     */
    private val picked = linkedSetOf<ForwardUserBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val tenantId = args.getInt("myTenantId")
        val multiSelect = args.getBoolean("isMultiSelect")
        // Conversations of group type 6 are listed only when this is true.
        val isCustomerService = args.getBoolean("isCustomerService")
        loadTargets(tenantId, isCustomerService)
        val titleBar = view.requireViewById<TitleBarLayout>(R.id.forward_title_bar)
        titleBar.setTitle(getString(R.string.forward_pick_title))
        titleBar.setOnLeftClickListener { requireActivity().finish() }
        if (multiSelect) {
            titleBar.setRightText(getString(R.string.forward_send))
            // Send with nothing picked does nothing, and toList hands the event its own list
            // rather than the live set.
            titleBar.setOnRightClickListener { if (picked.isNotEmpty()) send(picked.toList()) }
        }
        val list = view.requireViewById<RecyclerView>(R.id.forward_target_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_forward_target, parent, false)
            ) {}

            override fun getItemCount() = targets.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val target = targets[position]
                holder.itemView.requireViewById<FastImageView>(R.id.forward_target_avatar).setImageHeaderUrl(target.avatar)
                holder.itemView.requireViewById<TextView>(R.id.forward_target_name).text = target.name
                // INVISIBLE keeps the check mark's space, so names line up whether picked or not.
                holder.itemView.requireViewById<View>(R.id.forward_target_check).visibility =
                    if (target in picked) View.VISIBLE else View.INVISIBLE
                holder.itemView.setOnClickListener {
                    if (!multiSelect) {
                        send(listOf(target))
                    } else {
                        // remove returns false when the target was not picked, so one tap picks it
                        // and the next unpicks it.
                        if (!picked.remove(target)) picked += target
                        // Uses the holder's current position rather than the one captured at bind
                        // time, which may no longer match.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }
            }
        }
    }

    /** The tenant's chats, newest first, then the contacts without a chat yet. */
    private fun loadTargets(tenantId: Int, isCustomerService: Boolean) {
        val chattedWith = mutableSetOf<String>()
        // Keeps only this tenant's conversations, drops those with group status 3, and drops group
        // type 6 unless isCustomerService.
        ConversationManager.getInstance().conversationList
            .filter { it.tenantId == tenantId && it.groupStatus != 3 && (isCustomerService || it.groupType != 6) }
            .forEach { conversation ->
                targets += ForwardUserBean().apply {
                    // Any group type other than 0 counts as a group.
                    isGroup = conversation.groupType != 0
                    groupId = conversation.groupId
                    myTenantId = tenantId
                    imUserId = conversation.imUserId.orEmpty()
                    name = conversation.groupName.orEmpty()
                    avatar = conversation.avatar.orEmpty()
                }
                // Records who already has a conversation, so the contacts pass below skips them
                // and no one is listed twice.
                conversation.imUserId?.let { chattedWith += it }
            }
        appViewModel.getContactUserList(tenantId).filter { it.imUserId !in chattedWith }.forEach { contact ->
            targets += ForwardUserBean().apply {
                // Contacts never set isGroup, so they go out with the bean's default.
                groupId = contact.imGroupId.orEmpty()
                myTenantId = tenantId
                imUserId = contact.imUserId.orEmpty()
                // An empty alias counts as none, so the nickname shows instead.
                name = contact.userAlias?.takeIf { it.isNotEmpty() } ?: contact.nickName.orEmpty()
                avatar = contact.avatar.orEmpty()
            }
        }
    }

    private fun send(list: List<ForwardUserBean>) {
        // The event carries the source argument with the picked list, and the picker then closes.
        EventBus.getDefault().post(ForwardEvent(requireArguments().getInt("source"), list))
        requireActivity().finish()
    }
}
