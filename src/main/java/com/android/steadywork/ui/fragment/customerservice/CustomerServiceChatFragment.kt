/*
 * Shows one customer service's sessions and its waiting customers, for the service, name and
 * tenant copied from the arguments into CustomerServiceViewModel. RequestCustomerServiceViewModel
 * fetches consult users page by page. The state view model holds the paging, both lists and the
 * accept result, and receives status choices, accepts and IM conversation changes. This fragment
 * renders the LiveData it exposes. reload() resets the page index to 1 before each fetch, and a
 * successful accept calls it again so both lists refresh.
 */
package com.android.steadywork.ui.fragment.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.customerservice.CustomerServiceConsultUserBean
import com.android.steadywork.data.model.bean.customerservice.CustomerServiceWaitAssignUserBean
import com.android.steadywork.viewmodel.request.RequestCustomerServiceViewModel
import com.android.steadywork.viewmodel.request.RequestMessageViewModel
import com.android.steadywork.viewmodel.state.CustomerServiceViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.state.ResultState
import theme.ThemeColorProvider

/**
 * One customer service's page for its agent (arguments "service_im_user_id", "service_name", "tenant_id"): its
 * consult sessions, all, ongoing or ended, newest first and kept in step with the IM, and the customers waiting for
 * an agent, who can be accepted (the server starts her session; both lists reload). A session opens its chat.
 */
class CustomerServiceChatFragment : Fragment() {

    private val viewModel: CustomerServiceViewModel by viewModels()
    private val requestViewModel: RequestCustomerServiceViewModel by viewModels()

    /**
     * Session rows reuse the shared item layout with the accept button hidden and the last
     * message's search text as the preview.
     */
    private val sessionAdapter = object : BaseQuickAdapter<CustomerServiceConsultUserBean, BaseViewHolder>(R.layout.item_customer_service_session) {
        override fun convert(holder: BaseViewHolder, item: CustomerServiceConsultUserBean) {
            holder.setText(R.id.tvName, item.nickName)
            // With no conversation info or no last message, the preview is null.
            holder.setText(R.id.tvMessage, item.conversationInfo?.lastMessage?.message?.let { RequestMessageViewModel.searchText(it) })
            holder.setGone(R.id.tvAccept, true)
        }
    }

    /**
     * Waiting rows hide the preview and tint the accept button with the theme's primary color.
     */
    private val waitingAdapter = object : BaseQuickAdapter<CustomerServiceWaitAssignUserBean, BaseViewHolder>(R.layout.item_customer_service_session) {
        override fun convert(holder: BaseViewHolder, item: CustomerServiceWaitAssignUserBean) {
            holder.setText(R.id.tvName, item.nickName)
            holder.setGone(R.id.tvMessage, true)
            holder.setTextColor(R.id.tvAccept, ThemeColorProvider.getInstance().getThemeColor().primaryColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_service_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty id and name and tenant 0.
        viewModel.serviceImUserId = arguments?.getString("service_im_user_id").orEmpty()
        viewModel.serviceName = arguments?.getString("service_name").orEmpty()
        viewModel.tenantId = arguments?.getInt("tenant_id") ?: 0
        view.requireViewById<RelativeLayout>(R.id.titleLayout).initClose(this, viewModel.serviceName)

        view.requireViewById<RecyclerView>(R.id.rvSessions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sessionAdapter
        }
        sessionAdapter.setOnItemClickListener { _, _, position ->
            val session = sessionAdapter.getItem(position)
            // Opens the session's group chat with its tenant and nickname.
            startChatActivity(session.imGroupId, 6, session.tenantId, session.nickName)
        }
        view.requireViewById<RecyclerView>(R.id.rvWaiting).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = waitingAdapter
        }
        // Child clicks reach the listener only for ids registered here, so this line is what makes
        // the accept button respond.
        waitingAdapter.addChildClickViewIds(R.id.tvAccept)
        // The accept goes through the state view model, and its result is observed below so a
        // success can reload.
        waitingAdapter.setOnItemChildClickListener { _, _, position -> viewModel.acceptSession(waitingAdapter.getItem(position)) }

        val tvOngoing = view.requireViewById<TextView>(R.id.tvOngoing)
        // Status 0, 1 and 2 go to the state view model for the all, ongoing and ended tabs.
        view.requireViewById<View>(R.id.tvAll).setOnClickListener { viewModel.selectStatus(0) }
        tvOngoing.setOnClickListener { viewModel.selectStatus(1) }
        view.requireViewById<View>(R.id.tvEnded).setOnClickListener { viewModel.selectStatus(2) }

        viewModel.sessions.observe(viewLifecycleOwner) {
            sessionAdapter.setList(it)
            // The ongoing tab's label is refreshed with every session list, using the count the
            // view model holds.
            tvOngoing.text = getString(R.string.customer_service_ongoing, viewModel.ongoingCount)
        }
        viewModel.waitingList.observe(viewLifecycleOwner) { waitingAdapter.setList(it) }
        // IM conversation changes go to the state view model, and a null event is ignored.
        eventViewModel.customerServiceConversationInfoChangedEvent.observe(viewLifecycleOwner) { info ->
            info?.let { viewModel.onConversationInfoChanged(it) }
        }
        // Success hands the page over with a flag that is true only while consultPageIndex is 1,
        // as reload() sets it. Errors toast, and loading is ignored.
        requestViewModel.consultUsersResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> viewModel.onConsultUsersLoaded(state.data.toMutableList(), viewModel.consultPageIndex == 1)
                is ResultState.Error -> ToastUtil.showToast(state.error.errorMsg)
                is ResultState.Loading -> {}
            }
        }
        // A successful accept reloads both lists from the first page.
        viewModel.acceptResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> reload()
                is ResultState.Error -> ToastUtil.showToast(state.error.errorMsg)
                is ResultState.Loading -> {}
            }
        }
        reload()
    }

    /** The sessions from their first page, and the waiting list. */
    private fun reload() {
        // Reset first, so the consult result that follows is flagged as page 1.
        viewModel.consultPageIndex = 1
        requestViewModel.getConsultUsers(viewModel.serviceImUserId, viewModel.tenantId, viewModel.consultPageIndex, viewModel.pageSize)
        viewModel.loadWaitingList()
    }
}
