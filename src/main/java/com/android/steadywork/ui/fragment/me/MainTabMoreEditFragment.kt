package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.databinding.ActivityMainTabMoreEditBinding
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.adapter.me.MainTabEditAdapter
import com.yz.fastimage.FastImageView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 设置-外观-主页标签: the main screen's tabs on its bar and in "more"; a tap moves a tab to the other list.
 * Saving keeps both lists and restarts the main screen in the kept order.
 */
class MainTabMoreEditFragment : BaseFragment<BaseViewModel, ActivityMainTabMoreEditBinding>() {

    private val shownAdapter = MainTabEditAdapter(shown = true)
    private val moreAdapter = MainTabEditAdapter(shown = false)

    inner class ProxyClick

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initRightText(
            getString(R.string.appearance_main_tab), "nav_back.png", getString(R.string.save),
            { requireActivity().finish() }, { save() },
        )
        // The binding fills the title bar with the primary colour: its texts and icon go white on it.
        val bar = mDatabind.titleLayout.titleLayout
        bar.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
        bar.findViewById<TextView>(R.id.tvRight)?.setTextColor(Color.WHITE)
        bar.findViewById<FastImageView>(R.id.ivBack)?.setTintColor(Color.WHITE)
        val (shown, more) = MainActivity.keptTabs()
        shownAdapter.setNewInstance(shown.toMutableList())
        moreAdapter.setNewInstance(more.toMutableList())
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = shownAdapter
        mDatabind.recyclerView2.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView2.adapter = moreAdapter
        shownAdapter.setOnItemClickListener { _, _, position -> move(shownAdapter, moreAdapter, position) }
        moreAdapter.setOnItemClickListener { _, _, position -> move(moreAdapter, shownAdapter, position) }
    }

    /** Moves the tab at [position] of [from] to the end of [to]; the bar keeps at least one editable tab. */
    private fun move(from: MainTabEditAdapter, to: MainTabEditAdapter, position: Int) {
        if (from === shownAdapter && from.data.size == 1) return
        val key = from.getItem(position)
        from.removeAt(position)
        to.addData(key)
    }

    private fun save() {
        CacheUtil.mainTabs = shownAdapter.data.toList()
        CacheUtil.mainTabsMore = moreAdapter.data.toList()
        startActivity(
            Intent(requireActivity(), MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
