/*
 * Shows the attendance onboarding and turns attendance on when its button is tapped. The button
 * asks the request view model to enable punching. The status result is written into this page's
 * view model for the layout. Once it reports attendance on, the page tells its parent
 * PunchMainFragment, which reloads the status and swaps this page out.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentPunchNewApplyBinding
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import com.android.steadywork.viewmodel.state.PunchViewModel
import me.hgj.jetpackmvvm.ext.parseState

/** Attendance onboarding: what the application does, and the button that turns it on for the user. */
class PunchNewApplyFragment : BaseFragment<PunchViewModel, FragmentPunchNewApplyBinding>() {

    /**
     * A separate instance from the parent's, because it is scoped to this fragment; the parent
     * learns of the change only through onPunchEnabled.
     */
    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.logo.setImageName(EnterpriseAppBean.getIcon(ApplicationType.Attendance.type))
        mDatabind.tvTitle.setText(R.string.punch_new_apply_title)
        mDatabind.tvDesc.setText(R.string.punch_new_apply_desc)
        mDatabind.btnSteadyLogin.setText(R.string.punch_new_apply_enable)
    }

    override fun createObserver() {
        requestAttendanceViewModel.punchStatusResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                mViewModel.enabled.set(it.enabled)
                mViewModel.ruleName.set(it.ruleName)
                // as? gives null when the parent is not PunchMainFragment, and in that case the
                // page simply stays.
                if (it.enabled) (parentFragment as? PunchMainFragment)?.onPunchEnabled()
            }, { ToastUtil.showToast(it) })
        }
    }

    inner class ProxyClick {
        /** Turns attendance on; the home then shows the day's punches. */
        fun clickEnterApp() {
            // The result arrives through punchStatusResult in the observer above.
            requestAttendanceViewModel.enablePunch()
        }
    }
}
