package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.FragmentMessageSearchContainerBinding
import com.android.steadywork.viewmodel.state.MessageSearchViewModel

/**
 * The message search, opened from the message tab's search icon: the search box over the search home page
 * while the box is empty, and over the results (MessageSearchFragment.search) of what it holds.
 */
class MessageSearchContainerFragment : BaseFragment<MessageSearchViewModel, FragmentMessageSearchContainerBinding>() {

    private lateinit var homeFragment: MessageSearchHomeFragment
    private lateinit var searchFragment: MessageSearchFragment

    private val inputChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            showPage(mViewModel.input.get())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.btnSearch.setOnClickListener { searchFragment.search(mViewModel.input.get()) }
        homeFragment = MessageSearchHomeFragment()
        searchFragment = MessageSearchFragment()
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_container, homeFragment)
            .add(R.id.fragment_container, searchFragment)
            .hide(searchFragment)
            .commitNow()
        mViewModel.input.addOnPropertyChangedCallback(inputChanged)
    }

    /** The home page while [keyword] is empty, else the results of [keyword]. */
    private fun showPage(keyword: String) {
        val transaction = childFragmentManager.beginTransaction()
        if (keyword.isEmpty()) {
            transaction.show(homeFragment).hide(searchFragment)
        } else {
            transaction.hide(homeFragment).show(searchFragment)
        }
        transaction.commitNow()
        searchFragment.search(keyword)
    }

    override fun onDestroyView() {
        mViewModel.input.removeOnPropertyChangedCallback(inputChanged)
        super.onDestroyView()
    }

    inner class ProxyClick {
        fun clickClearInput() {
            mViewModel.input.set("")
        }
    }

    companion object {
        /**
         * The file transfer assistant as one row for all the user's enterprises: the enterprise's own when
         * there is one, else a row of tenant 0 standing for them all; null when the user has none.
         */
        @JvmStatic
        fun mergedFileTransferAssistant(): SGroupInfoBean? {
            val assistants = appViewModel.groupListMap.values.filter { it.groupType == 11 }.sortedBy { it.tenantId }
            if (assistants.size <= 1) return assistants.firstOrNull()
            val first = assistants.first()
            return SGroupInfoBean().apply {
                groupId = first.groupId
                groupType = 11
                tenantId = 0
                groupAvatar = first.groupAvatar
                imUserId = first.imUserId
            }
        }
    }
}
