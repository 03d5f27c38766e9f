package com.android.steadywork.ui.fragment.registration

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.databinding.FragmentEnterpriseSearchBinding
import com.android.steadywork.viewmodel.request.RequestEnterpriseViewModel
import com.android.steadywork.viewmodel.state.EnterpriseSearchViewModel
import me.hgj.jetpackmvvm.state.ResultState
import theme.ThemeColorProvider

/**
 * 搜索企业: searches enterprises by name or UEN, a page at a time (pull up for the next), shows how many were
 * found or that none were; tapping one applies to join it.
 */
class EnterpriseSearchFragment : BaseFragment<EnterpriseSearchViewModel, FragmentEnterpriseSearchBinding>() {

    private val requestEnterpriseViewModel: RequestEnterpriseViewModel by viewModels()
    private val results = mutableListOf<EnterpriseInfo>()
    private val adapter = ResultAdapter()

    inner class ProxyClick {
        fun clearKeyword() {
            mViewModel.keyword.set("")
            mViewModel.pageIndex = 0
            mViewModel.totalCount = 0
            results.clear()
            adapter.notifyDataSetChanged()
            mDatabind.tvResultCount.text = ""
            mDatabind.llEmpty.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvEnterprise.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvEnterprise.adapter = adapter
        mDatabind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(0)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        mDatabind.refreshLayout.setEnableLoadMore(false)
        mDatabind.refreshLayout.setOnRefreshListener { search(0) }
        mDatabind.refreshLayout.setOnLoadMoreListener { search(mViewModel.pageIndex + 1) }
    }

    private fun search(pageIndex: Int) {
        val keyword = mViewModel.keyword.get().trim()
        if (keyword.isEmpty()) {
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.refreshLayout.finishLoadMore()
            return
        }
        mViewModel.pageIndex = pageIndex
        requestEnterpriseViewModel.searchEnterprise(keyword, pageIndex, mViewModel.pageSize)
    }

    override fun createObserver() {
        requestEnterpriseViewModel.searchResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> {
                    if (mViewModel.pageIndex == 0) results.clear()
                    results.addAll(state.data.list)
                    mViewModel.totalCount = state.data.total
                    adapter.notifyDataSetChanged()
                    mDatabind.refreshLayout.finishRefresh()
                    mDatabind.refreshLayout.finishLoadMore()
                    mDatabind.refreshLayout.setEnableLoadMore(results.size < mViewModel.totalCount)
                    mDatabind.tvResultCount.text = getString(R.string.enterprise_search_count_format, mViewModel.totalCount)
                    mDatabind.llEmpty.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
                }
                is ResultState.Error -> {
                    mDatabind.refreshLayout.finishRefresh(false)
                    mDatabind.refreshLayout.finishLoadMore(false)
                    if (mViewModel.pageIndex > 0) mViewModel.pageIndex--
                    showToast(state.error.errorMsg)
                }
                else -> {}
            }
        }
        requestEnterpriseViewModel.applyResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> showToast(getString(R.string.enterprise_apply_sent))
                is ResultState.Error -> showToast(state.error.errorMsg)
                else -> {}
            }
        }
    }

    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = results.size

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
            val enterprise = results[position]
            (holder.itemView as TextView).text = enterprise.name
            holder.itemView.setOnClickListener { requestEnterpriseViewModel.applyEnterprise(enterprise.tenantId) }
        }
    }
}
