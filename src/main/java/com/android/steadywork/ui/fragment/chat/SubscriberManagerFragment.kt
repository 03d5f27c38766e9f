/*
 * Shows one subscription's management page for the id in the arguments. Each resume asks
 * RequestSubscriptionViewModel for the subscription. The answer is kept in subscription, replaces
 * the member type first taken from the arguments, and names the members of type 2 on the admin
 * row. The three ProxyClick actions pick from the kept member list and send admin changes, a new
 * owner or a disband for the same id. Of their results only the disband is observed here, and its
 * success closes the page.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.SubscriptionInfo
import com.android.steadywork.databinding.FragmentSubscriberManagerBinding
import com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment
import com.android.steadywork.viewmodel.request.RequestSubscriptionViewModel
import com.android.steadywork.viewmodel.state.SubscriberManagerViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 订阅号管理 (argument [ScanSubscriptionQrcodeResultFragment.KEY_ID]): the admin rows of a subscription, as a group's
 * management page has them: its admins among the followers (named on their row); transferring ownership and
 * disbanding show only to its owner (argument [KEY_MEMBER_TYPE] 1, then as the server answers).
 */
class SubscriberManagerFragment : BaseFragment<SubscriberManagerViewModel, FragmentSubscriberManagerBinding>() {

    private val requestSubscriptionViewModel: RequestSubscriptionViewModel by viewModels()
    private val id: String get() = arguments?.getString(ScanSubscriptionQrcodeResultFragment.KEY_ID).orEmpty()
    /**
     * Null until the first answer arrives, and until then the pickers get an empty member list.
     */
    private var subscription: SubscriptionInfo? = null

    inner class ProxyClick {
        /** The followers but the owner, the admins checked, as a group's management picks them. */
        fun groupManager() = pickAdmins(R.string.subscription_managers, subscription?.members.orEmpty()) { changes ->
            requestSubscriptionViewModel.setAdmins(id, changes)
        }

        fun transferOfGroupOwner() = pickNewOwner(R.string.subscription_transfer, subscription?.members.orEmpty()) {
            requestSubscriptionViewModel.transferOwner(id, it)
        }

        fun disbandGroup() = confirmDisband(R.string.subscription_disband_confirm) { requestSubscriptionViewModel.disband(id) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.subscription_manage_title))
        // A starting value from the arguments, 0 when there are none. The server's memberType
        // replaces it once the subscription loads.
        mViewModel.myMemberType.set(arguments?.getInt(KEY_MEMBER_TYPE) ?: 0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made while the page was covered show when it
        // returns.
        requestSubscriptionViewModel.getSubscription(id)
    }

    override fun createObserver() {
        requestSubscriptionViewModel.subscriptionResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { info ->
                subscription = info
                mViewModel.myMemberType.set(info.memberType)
                // Admins are the members whose memberType is 2, each shown by nickname or, lacking
                // one, by IM id, joined with the default ", ". For example, Amy and a nameless u42
                // read "Amy, u42".
                mDatabind.groupManagerUser.rightTextView.text = info.members.filter { it.memberType == 2 }.joinToString { it.nickName ?: it.imUserId }
            }, { showToast(it) })
        }
        requestSubscriptionViewModel.disbandResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { finish() }, { showToast(it) })
        }
    }

    companion object {
        const val KEY_MEMBER_TYPE = "memberType"
    }
}
