package com.android.steadywork.ui.fragment.workspace

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.bean.workspace.TeamLeaveBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.viewWithText
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/** Launches the app and taps the workspace's application [name] on its main screen; waits for the page it opens. */
fun AppHost.openWorkspaceApp(name: String) {
    launchMain().findViewById<View>(R.id.tab_workspace)!!.performClick()
    assertTrue(waitUntil { top()!!.viewWithText(name) != null })
    top()!!.viewWithText(name)!!.let { (it.parent.parent as View).performClick() }
    assertTrue(waitUntil { top() is ContainerActivity })
}

/** Opens the attendance application from the workspace and goes to its team statistics. */
fun AppHost.openTeamStatistics() {
    openWorkspaceApp("Attendance")
    assertTrue(waitUntil { top()!!.viewWithText("Turn on attendance") != null })
    top()!!.findViewById<View>(R.id.tab_statistics_nav)!!.performClick()
    assertTrue(waitUntil { top()!!.viewWithText("Team") != null })
    (top()!!.viewWithText("Team")!!.parent as View).performClick()
    assertTrue(waitUntil { page<TeamStatisticsPunchFragment>()?.let { rowNames(it).size == 5 } == true })
}

/** The resumed page of type [T] on the top activity. */
inline fun <reified T : Fragment> AppHost.page(): T? =
    pages((top() as FragmentActivity).supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.isVisible }

/** Every page under [fm], its children too. */
fun pages(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }

/** The members a team list page holds. */
fun rowNames(page: Fragment): List<String> =
    (page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as BaseQuickAdapter<*, *>).data.map {
        when (it) {
            is ClockInDetailsBean -> it.userName
            is TeamLeaveBean -> it.userName
            else -> it.toString()
        }
    }

/** Picks item [index] of the list dialog on screen. */
fun AppHost.pick(index: Int) {
    assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    dialog.listView.performItemClick(null, index, index.toLong())
    idle()
}
