/*
 * Loads a group's announcements once, through the group request view model, and shows them in a
 * two-page pager. Page 0 holds all announcements; page 1 holds those whose publisherId equals my
 * IM user id for the tenant. Both pages are filtered by the trimmed search text, ignoring case.
 * Any change to that text, or a new load, rebinds both pages through PageAdapter, which gives each
 * page a fresh RowAdapter. The publish button shows only for a nonzero member type.
 */
package com.android.steadywork.ui.fragment.announcement

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean
import com.android.steadywork.databinding.FragmentAnnouncementListBinding
import com.android.steadywork.ui.fragment.announcement.viewmodel.AnnouncementListViewModel
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.android.steadywork.viewmodel.request.RequestGroupSettingViewModel
import com.google.android.material.tabs.TabLayoutMediator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.hgj.jetpackmvvm.ext.parseState
import theme.ThemeColorProvider

/**
 * 群公告 (arguments: groupId, myTenantId, and myMemberType from the group's settings): the group's announcements,
 * newest first, in two tabs: all of them and those I published; the search box keeps those holding its text. The
 * group's owner and admins publish new ones.
 */
class AnnouncementListFragment : BaseFragment<AnnouncementListViewModel, FragmentAnnouncementListBinding>() {

    /**
     * Does the network calls; mViewModel only holds the search text.
     */
    private val requestGroupViewModel: RequestGroupSettingViewModel by viewModels()
    /**
     * Read from the arguments on each access; a missing id gives an empty string.
     */
    private val groupId get() = requireArguments().getString(ChatMoreFragment.KEY_GROUP_ID).orEmpty()
    /**
     * getInt gives 0 when the key is absent.
     */
    private val tenantId get() = requireArguments().getInt(ChatMoreFragment.KEY_TENANT_ID)
    /**
     * Order matters: shown() treats index 0 as all and any other index as mine.
     */
    private val tabs = listOf(R.string.all, R.string.announcement_tab_mine)
    /**
     * Replaced whole on each successful load; it starts empty, so the pages draw nothing before
     * the first result.
     */
    private var announcements: List<GroupAnnouncementBean> = emptyList()
    /**
     * One instance is kept, so notifyDataSetChanged on it rebinds the pager's pages.
     */
    private val pages = PageAdapter()

    inner class ProxyClick {
        fun back() = finish()

        /** A new announcement, written in a dialog. */
        fun onPublishClick() {
            // A plain EditText inside the dialog; on OK its trimmed text is sent, and blank or
            // whitespace-only input is dropped without a request.
            val input = EditText(requireContext())
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.announcement_publish)
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    input.text.toString().trim().takeIf { it.isNotEmpty() }?.let { requestGroupViewModel.publishAnnouncement(groupId, tenantId, it) }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        // Clearing the observable field updates the bound search box and, through the callback set
        // in initView, the pages.
        fun deleteText() = mViewModel.inputText.set("")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.statusBar.layoutParams.height = App.getStatusBarHeight()
        // Any nonzero member type shows the button; a missing argument reads as 0 and hides it.
        mDatabind.pubBtn.visibility = if (requireArguments().getInt(KEY_MEMBER_TYPE) != 0) View.VISIBLE else View.GONE
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        mDatabind.tabLayout.setTabTextColors(colors.tabsTextNormalColor, colors.primaryColor)
        mDatabind.tabLayout.setSelectedTabIndicatorColor(colors.tabsIndicatorColor)
        mDatabind.viewPager.adapter = pages
        // The mediator names the tabs from tabs and keeps tab and page selection in step; it needs
        // the pager's adapter set first, as done on the line above.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab, i -> tab.text = getString(tabs[i]) }.attach()
        mViewModel.inputText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Each change of the search text rebinds both pages, rebuilding their row adapters
            // with the new filter.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = pages.notifyDataSetChanged()
        })
        // One request when the view is made; the result comes to the observer in createObserver.
        requestGroupViewModel.getAnnouncements(groupId, tenantId)
    }

    override fun createObserver() {
        // Observed with the view's lifecycle, so the callback stops when the view is destroyed.
        requestGroupViewModel.announcementsResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                // On success the list is replaced and the pages rebuilt; on failure a toast shows
                // and the previous list stays.
                announcements = it
                pages.notifyDataSetChanged()
            }, { showToast(it) })
        }
    }

    /** The announcements of tab [page] (all, or mine) that hold the search text. */
    private fun shown(page: Int): List<GroupAnnouncementBean> {
        // " Meeting " matches "team meeting at 3" because it is trimmed and compared ignoring
        // case; an empty keyword matches every content.
        val keyword = mViewModel.inputText.get().trim()
        val me = appViewModel.getMyImUserIdByTenantId(tenantId)
        // For page 0 the publisher check is skipped by short-circuit.
        return announcements.filter { (page == 0 || it.publisherId == me) && it.content.contains(keyword, true) }
    }

    /** One list per tab. */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Always two pages, one per tab.
         */
        override fun getItemCount() = tabs.size

        /**
         * Each page is a bare RecyclerView filling the pager page; it gets its rows in
         * onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
            }) {}

        /**
         * position is the tab index, passed to shown() to pick all or mine.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = RowAdapter(shown(position))
        }
    }

    /** An announcement's text over who published it and when. */
    private class RowAdapter(val rows: List<GroupAnnouncementBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Padding is in raw pixels, not scaled by density.
                setPadding(32, 24, 32, 24)
                setTextColor(ThemeColorProvider.getInstance().getThemeColor().textColor)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            // publishTime is read as epoch milliseconds and formatted in the default locale and
            // time zone, with a new formatter for each row.
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(row.publishTime))
            (holder.itemView as TextView).text = "${row.content}\n${row.publisherName}  $time"
        }
    }

    companion object {
        /** My role in the group (1 owner, 2 admin, 0 member): the owner and admins may publish. */
        const val KEY_MEMBER_TYPE = "myMemberType"
    }
}
