/*
 * Builds three tabs from the pages list, where each entry pairs a label resource with a factory.
 * The ViewPager2 adapter creates every page from its factory, and TabLayoutMediator takes the
 * labels from the same list. The order in pages is therefore both the tab order and the meaning of
 * the KEY_TAB index.
 */
package com.android.steadywork.ui.fragment.registration

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentEnterpriseManageBinding
import com.android.steadywork.viewmodel.state.EnterpriseManageViewModel
import com.google.android.material.tabs.TabLayoutMediator
import theme.ThemeColorProvider

/**
 * 企业管理: tabs of my enterprises, the enterprises' invitations to me and my applications to join one.
 * The argument [KEY_TAB] opens a tab other than the first.
 */
class EnterpriseManageFragment : BaseFragment<EnterpriseManageViewModel, FragmentEnterpriseManageBinding>() {

    /**
     * The order is significant: index 1 must stay the invitation page to match TAB_INVITATION.
     */
    private val pages: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.enterprise_tab_mine to { MyEnterpriseFragment() },
        R.string.enterprise_tab_invitation to { EnterpriseInvitationFragment() },
        R.string.enterprise_tab_join to { JoinEnterpriseFragment() },
    )

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        mDatabind.tabLayout.setTabTextColors(colors.tabsTextNormalColor, colors.primaryColor)
        mDatabind.tabLayout.setSelectedTabIndicatorColor(colors.tabsIndicatorColor)
        // Factories rather than instances are stored, because the state adapter may need to create
        // a page again.
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position].second()
        }
        // attach links the tabs and the pager, so the tab labels come from the same list as the
        // pages.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, i -> tab.text = getString(pages[i].first) }.attach()
        // Without arguments, or without the key, the first tab opens. false jumps straight to the
        // page without scrolling through the others.
        mDatabind.viewPager.setCurrentItem(arguments?.getInt(KEY_TAB) ?: 0, false)
    }

    companion object {
        const val KEY_TAB = "tab"
        /**
         * Callers pass this under KEY_TAB to open the invitations tab; it must equal that page's
         * index in pages.
         */
        const val TAB_INVITATION = 1
    }
}
