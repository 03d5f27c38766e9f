/*
 * Lists the user's attendance applications and opens the full application record in a web page.
 * The list comes from one request made in initData. Each result replaces the adapter's contents,
 * and a failed request shows its message as a toast. The record row opens the web activity on the
 * attendance application's record route for the current tenant.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentPunchApplyBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.workspace.PunchApplyAdapter
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/** The apply tab: the user's attendance applications and how each stands; the first row opens all the records. */
class PunchApplyFragment : BaseFragment<BaseViewModel, FragmentPunchApplyBinding>() {

    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }
    private val adapter = PunchApplyAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        // The record row shows the approval application's icon, not the attendance one.
        mDatabind.flApplyRecordIconBg.setImageName(EnterpriseAppBean.getIcon(ApplicationType.Approval.type))
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
    }

    override fun createObserver() {
        requestAttendanceViewModel.appliesResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { adapter.setList(it) }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        // A single request with no arguments; the observer above fills the list when it answers.
        requestAttendanceViewModel.getPunchApplies()
    }

    inner class ProxyClick {
        /** The application records page of the attendance application. */
        fun applyRecord() {
            // Tenant 0 is passed when no tenant is known yet. "#/" is removed from the H5 base
            // address, and the route supplies its own after the application path.
            WebH5Activity.openActivity(
                requireActivity(), ApplicationType.Attendance, appViewModel.currentTenantId.value ?: 0,
                APPLY_RECORD_ROUTE, UrlConfig.getH5Url().replace("#/", ""), true, true,
            )
        }
    }

    companion object {
        /**
         * Appended to the H5 base address; the page's hash route follows the attendance path.
         */
        const val APPLY_RECORD_ROUTE = "attendance/#/applyRecord"
    }
}
