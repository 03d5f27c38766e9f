package com.android.steadywork.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.me.UserCenterFragment
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment
import theme.ThemeColorProvider

/** The main screen: the top-level pages behind the bottom tabs (message, calendar, workspace, me). */
class MainActivity : AppCompatActivity() {

    /** Each tab's view id and the page it shows; a tab whose page isn't joined yet shows its name. */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.id.tab_message to { TabPageFragment.of(R.string.main_tab_message) },
        R.id.tab_calendar to { TabPageFragment.of(R.string.main_tab_calendar) },
        R.id.tab_workspace to { WorkSpaceFragment() },
        R.id.tab_me to { UserCenterFragment() },
    )

    private var currentTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs.forEachIndexed { index, (id, _) -> findViewById<View>(id)!!.setOnClickListener { selectTab(index) } }
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    /** Shows tab [index]'s page (made on first use, kept afterwards) and marks its tab. */
    fun selectTab(index: Int) {
        currentTab = index
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tabs.forEachIndexed { i, (id, create) ->
            val tag = "tab$i"
            val page = fm.findFragmentByTag(tag)
            if (i == index) {
                if (page == null) transaction.add(R.id.main_content, create(), tag) else transaction.show(page)
            } else if (page != null) {
                transaction.hide(page)
            }
            val tab = findViewById<TextView>(id)!!
            tab.isSelected = i == index
            tab.setTextColor(if (i == index) ThemeColorProvider.getTheme().themeColors.primaryColor else Color.GRAY)
        }
        transaction.commitNow()
    }

    /** The page of a tab whose screen is not joined yet: its name. */
    class TabPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                gravity = Gravity.CENTER
                text = getString(requireArguments().getInt(ARG_TITLE))
            }

        companion object {
            private const val ARG_TITLE = "title"
            fun of(title: Int) = TabPageFragment().apply { arguments = Bundle().apply { putInt(ARG_TITLE, title) } }
        }
    }

    companion object {
        private const val KEY_TAB = "tab"

        /** The calendar tab's index (the workspace's calendar application opens it). */
        const val TAB_CALENDAR = 1
    }
}
