package com.android.steadywork.ui.fragment.registration

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.bindadapter.CustomBindAdapter
import com.android.steadywork.data.model.bean.enterprise.EnterpriseApply
import com.android.steadywork.databinding.FragmentJoinEnterpriseBinding
import com.android.steadywork.viewmodel.request.RequestEnterpriseViewModel
import com.android.steadywork.viewmodel.state.JoinEnterpriseViewModel
import me.hgj.jetpackmvvm.state.ResultState
import theme.ThemeColorProvider

/** 加入企业: my applications to join enterprises (pull to refresh), and the way to go and apply to one. */
class JoinEnterpriseFragment : BaseFragment<JoinEnterpriseViewModel, FragmentJoinEnterpriseBinding>() {

    private val requestEnterpriseViewModel: RequestEnterpriseViewModel by viewModels()
    private val adapter = ApplyAdapter()

    inner class ProxyClick {
        /** 去申请: search an enterprise and apply to it. */
        fun goApply() {
            startContainerActivity(EnterpriseSearchFragment::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        CustomBindAdapter.bindBackgroundColor(mDatabind.btnGoApply, ThemeColorProvider.getInstance().getThemeColor().primaryColor)
        mDatabind.rvApply.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvApply.adapter = adapter
        mDatabind.refreshLayout.setEnableLoadMore(false)
        mDatabind.refreshLayout.setOnRefreshListener { requestEnterpriseViewModel.getMyApplications() }
    }

    override fun createObserver() {
        requestEnterpriseViewModel.applicationsResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> {
                    mDatabind.refreshLayout.finishRefresh()
                    mViewModel.applications.clear()
                    mViewModel.applications.addAll(state.data)
                    adapter.notifyDataSetChanged()
                    mDatabind.llEmpty.visibility = if (state.data.isEmpty()) View.VISIBLE else View.GONE
                }
                is ResultState.Error -> {
                    mDatabind.refreshLayout.finishRefresh(false)
                    showToast(state.error.errorMsg)
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requestEnterpriseViewModel.getMyApplications()
    }

    private inner class ApplyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = mViewModel.applications.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setTextColor(ThemeColorProvider.getInstance().getThemeColor().textColor)
            },
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val apply: EnterpriseApply = mViewModel.applications[position]
            val status = when (apply.status) {
                1 -> R.string.enterprise_apply_approved
                2 -> R.string.enterprise_apply_refused
                else -> R.string.enterprise_apply_waiting
            }
            (holder.itemView as TextView).text = "${apply.enterprise.name} · ${getString(status)}"
        }
    }
}
