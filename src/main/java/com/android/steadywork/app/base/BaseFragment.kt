package com.android.steadywork.app.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.ui.activity.ContainerActivity
import kotlin.reflect.KClass
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import theme.ThemeColorProvider

/** The base of the app's pages: a bound layout, its view model, and the ways pages open others. */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /** Whether the page's root takes the theme's content background; pages that paint their own say no. */
    open fun shouldApplyThemeContentBgToRoot(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (shouldApplyThemeContentBgToRoot()) {
            view.setBackgroundColor(ThemeColorProvider.getInstance().getThemeColor().backgroundColor)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showLoading(message: String) {
        showLoadingExt(requireActivity(), message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onDestroyView() {
        dismissLoadingExt()
        super.onDestroyView()
    }

    /** Opens the fragment class [fragmentName] (a canonical name) in a ContainerActivity. */
    fun startContainerActivity(fragmentName: String?) {
        startContainerActivity(fragmentName, Bundle())
    }

    fun startContainerActivity(fragmentName: String?, bundle: Bundle) {
        fragmentName ?: return
        ContainerActivity.openActivity(requireContext(), fragmentName, bundle)
    }

    fun startContainerActivity(fragment: Class<*>) {
        startContainerActivity(fragment.canonicalName, Bundle())
    }

    fun startContainerActivity(fragment: Class<*>, bundle: Bundle) {
        startContainerActivity(fragment.canonicalName, bundle)
    }

    fun startContainerActivity(fragment: KClass<*>) {
        startContainerActivity(fragment.java.canonicalName, Bundle())
    }

    /** Opens a chat page (the fragment [fragmentName]) in a ContainerActivity started with [intentFlags]. */
    fun startChatActivity(fragmentName: String?, bundle: Bundle, intentFlags: Int) {
        fragmentName ?: return
        ContainerActivity.openActivity(requireContext(), fragmentName, bundle, intentFlags)
    }

    /**
     * Goes to the page [fragmentName]; [navId] names it as a destination of the app's navigation,
     * which the container opens by its fragment class.
     */
    fun startFragmentJump(navId: Int, fragmentName: String?, bundle: Bundle) {
        startContainerActivity(fragmentName, bundle)
    }

    /** Closes the page: the activity that holds it. */
    fun finish() {
        activity?.finish()
    }

    /** Goes back one page: pops this fragment, or closes its activity when it is the only one. */
    fun closePager() {
        val fm = parentFragmentManager
        if (fm.backStackEntryCount > 0) fm.popBackStack() else activity?.finish()
    }
}
