/*
 * Builds the workspace tab in onViewCreated: theme colors, a four-column grid of applications and
 * a drag helper. A successful answer fills the grid and is also published to
 * appViewModel.enterpriseAppList. A drag can start only from a row's sort handle, and only while
 * the adapter reports dragging enabled; each move reorders adapter.data in place, and leaving sort
 * mode sends that list to the server. Taps go through openApplication, which any FragmentActivity
 * can call and which picks a native page, the calendar tab or an H5 page by application type.
 */
package com.android.steadywork.ui.fragment.workspace

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.workspace.WorkSpaceAdapter
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.fragment.customerservice.CustomerServiceWorkSpaceAgentFragment
import com.android.steadywork.viewmodel.request.RequestWorkspaceViewModel
import drag.DragSupport
import java.util.Collections
import me.hgj.jetpackmvvm.state.ResultState
import theme.ThemeColorProvider

/**
 * The workspace tab: the current enterprise's applications with their unread counts. A tap opens the
 * application; in sort mode the rows are dragged by their handles and the order is kept on the server.
 */
class WorkSpaceFragment : Fragment(R.layout.fragment_workspace) {

    private val requestWorkspaceViewModel by lazy { ViewModelProvider(this)[RequestWorkspaceViewModel::class.java] }
    private val adapter = WorkSpaceAdapter()
    private lateinit var tvSort: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colors are read once, when the view is made; nothing here applies them again later.
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        view.setBackgroundColor(colors.backgroundColor)
        view.findViewById<TextView>(R.id.tvWorkspaceTitle)!!.setTextColor(colors.textColor)
        tvSort = view.findViewById(R.id.tvSort)!!
        tvSort.setTextColor(colors.primaryColor)
        val rvApps = view.findViewById<RecyclerView>(R.id.rvApps)!!
        // Four applications per row.
        rvApps.layoutManager = GridLayoutManager(requireContext(), 4)
        rvApps.adapter = adapter
        val itemTouchHelper = ItemTouchHelper(DragCallback())
        itemTouchHelper.attachToRecyclerView(rvApps)
        // The adapter calls this from a row's sort handle; since DragCallback turns off long-press
        // drag, this is the only way a drag starts.
        adapter.onRequestDragFromSortHandle = { itemTouchHelper.startDrag(it) }
        // In sort mode taps do nothing, so touching a row to move it does not also open it.
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.sortModeEnabled) openApp(adapter.data[position])
        }
        // Each tap flips sort mode, and turning it off saves the order.
        tvSort.setOnClickListener { setSortMode(!adapter.sortModeEnabled) }

        requestWorkspaceViewModel.enterpriseAppsResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> {
                    adapter.setList(state.data)
                    // Published for other pages of the app, and only on success.
                    appViewModel.enterpriseAppList.value = state.data
                }
                is ResultState.Error -> ToastUtil.showToast(state.error.errorMsg)
                is ResultState.Loading -> {}
            }
        }
        // Asked for each time the view is created.
        requestWorkspaceViewModel.getEnterpriseApps()
    }

    /** Sort mode shows the drag handles; leaving it keeps the order the rows were left in. */
    private fun setSortMode(enabled: Boolean) {
        adapter.sortModeEnabled = enabled
        tvSort.setText(if (enabled) R.string.workspace_sort_done else R.string.workspace_sort)
        // adapter.data is the list that onMove reorders in place, so the order sent is the order
        // on screen.
        if (!enabled) requestWorkspaceViewModel.sortEnterpriseApps(adapter.data)
    }

    /**
     * When no tenant is current, 0 is passed.
     */
    private fun openApp(app: EnterpriseAppBean) = openApplication(requireActivity(), app.applicationType, appViewModel.currentTenantId.value ?: 0)

    /** Moves the dragged application over the others while the adapter allows dragging. */
    private inner class DragCallback : ItemTouchHelper.Callback() {
        // Off, so drags begin only from the sort handle through startDrag.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Returning 0 flags forbids any move, so nothing can be dragged outside sort mode or
            // with an adapter that does not implement DragSupport.
            val support = recyclerView.adapter as? DragSupport
            if (support == null || !support.isDragEnabled()) return 0
            // All four directions, since a grid row's neighbours sit beside it as well as above
            // and below.
            val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(drag, 0)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // A holder not bound to an adapter position gives a negative value, and the move is
            // then refused.
            if (from < 0 || to < 0) return false
            // Swapping one step at a time shifts the rows in between. Example: moving from 1 to 3
            // in A B C D swaps 1 with 2, then 2 with 3, giving A C D B; moving back from 3 to 1
            // swaps 3 with 2, then 2 with 1.
            if (from < to) for (i in from until to) Collections.swap(adapter.data, i, i + 1)
            else for (i in from downTo to + 1) Collections.swap(adapter.data, i, i - 1)
            // Only the move is announced, so the other rows keep their views and animate into
            // place.
            adapter.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

    companion object {
        /** The votes application's list page. */
        const val VOTE_LIST_FRAGMENT = "com.vote.ui.VoteListFragment"

        /** Opens the application of [applicationType] in [tenantId]: its own page, the calendar tab, or its H5 page. */
        fun openApplication(activity: FragmentActivity, applicationType: Int, tenantId: Int) {
            when (applicationType) {
                ApplicationType.Attendance.type -> ContainerActivity.openActivity(activity, PunchMainFragment::class.java, Bundle())
                // Inside MainActivity the schedule application is its calendar tab; elsewhere the
                // calendar page opens in a container.
                ApplicationType.Schedule.type -> if (activity is MainActivity) activity.selectTab(MainActivity.TAB_CALENDAR)
                    else ContainerActivity.openActivity(activity, CalendarHomeFragment::class.java, Bundle())
                // Opened by class name, so the votes page is found at run time rather than
                // referenced here.
                ApplicationType.Vote.type -> ContainerActivity.openActivity(activity, VOTE_LIST_FRAGMENT, Bundle())
                ApplicationType.CustomerService.type -> ContainerActivity.openActivity(activity, CustomerServiceWorkSpaceAgentFragment::class.java, Bundle())
                else -> WebH5Activity.openActivity(
                    activity,
                    ApplicationType.values().firstOrNull { it.type == applicationType } ?: ApplicationType.Unknow,
                    tenantId,
                    "#/app/$applicationType",
                    UrlConfig.getH5Url().replace("#/", ""),
                    true,
                    true,
                )
            }
        }
    }
}
