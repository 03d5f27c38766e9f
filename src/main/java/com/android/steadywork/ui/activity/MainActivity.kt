package com.android.steadywork.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.fragment.me.UserCenterFragment
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment
import com.android.steadywork.ui.fragment.message.MessageFragment
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import theme.ThemeColorProvider

/** The main screen: the top-level pages behind the bottom tabs (message, calendar, workspace, me), and mail. */
class MainActivity : AppCompatActivity() {

    /** Each tab's view id and the page it shows; a tab whose page isn't joined yet shows its name. */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.id.tab_message to { MessageFragment() },
        R.id.tab_calendar to { CalendarHomeFragment() },
        R.id.tab_workspace to { WorkSpaceFragment() },
        R.id.tab_me to { UserCenterFragment() },
        R.id.tab_more to { MoreTabsFragment() },
    )

    private var currentTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.main_tab_bar)!!.setBackgroundColor(ThemeColorProvider.getTheme().themeColors.tabBackgroundColor)
        tabs.forEachIndexed { index, (id, _) -> findViewById<View>(id)!!.setOnClickListener { selectTab(index) } }
        // Mail opens the e-mail home over the main screen.
        findViewById<View>(R.id.tab_mail)!!.setOnClickListener { startActivity(Intent(this, EmailHomeActivity::class.java)) }
        findViewById<TextView>(R.id.tab_mail)!!.setTextColor(Color.GRAY)
        // The user's session (contacts, chat groups, cards) loads as the main screen opens, before any tab is used.
        ViewModelProvider(this)[RequestUserViewModel::class.java].loadSession()
        val shown = arrangeTabs()
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: tabs.indexOfFirst { it.first == TAB_IDS[shown.first()] })
    }

    /** The app's one main screen (singleTask) started again, as after a new primary colour: shown afresh. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        recreate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    /**
     * Puts mail, then the editable tabs on the bar in the order kept by MainTabMoreEditFragment, then me; tabs moved to
     * "more" leave the bar and are listed on the more tab's page, which shows only when there are any.
     * Returns the keys of the tabs on the bar.
     */
    private fun arrangeTabs(): List<String> {
        val (shown, more) = keptTabs()
        val bar = findViewById<LinearLayout>(R.id.main_tab_bar)!!
        val views = (listOf(R.id.tab_mail) + (shown + more).map { TAB_IDS.getValue(it) } + R.id.tab_more + R.id.tab_me).map { findViewById<View>(it)!! }
        bar.removeAllViews()
        views.forEach { bar.addView(it) }
        more.forEach { findViewById<View>(TAB_IDS.getValue(it))!!.visibility = View.GONE }
        findViewById<View>(R.id.tab_more)!!.visibility = if (more.isEmpty()) View.GONE else View.VISIBLE
        return shown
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

    /** The more tab's page: the tabs moved off the bar; a tap shows that tab's page. */
    class MoreTabsFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val main = requireActivity() as MainActivity
            return LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                keptTabs().second.forEach { key ->
                    addView(TextView(context).apply {
                        text = getString(EDITABLE_TABS.getValue(key))
                        textSize = 16f
                        setPadding(48, 40, 48, 40)
                        setOnClickListener { main.selectTab(main.tabs.indexOfFirst { it.first == TAB_IDS[key] }) }
                    })
                }
            }
        }
    }

    companion object {
        private const val KEY_TAB = "tab"

        /** The tabs that can be moved between the bar and "more", by key, with their names; me stays on the bar. */
        val EDITABLE_TABS: Map<String, Int> = linkedMapOf(
            "message" to R.string.main_tab_message,
            "calendar" to R.string.main_tab_calendar,
            "workspace" to R.string.main_tab_workspace,
        )

        private val TAB_IDS = mapOf("message" to R.id.tab_message, "calendar" to R.id.tab_calendar, "workspace" to R.id.tab_workspace)

        /** The editable tabs on the bar and in "more", as kept; every tab is on the bar until edited. */
        fun keptTabs(): Pair<List<String>, List<String>> {
            val more = CacheUtil.mainTabsMore.filter { it in EDITABLE_TABS }
            val shown = (CacheUtil.mainTabs ?: EDITABLE_TABS.keys.toList()).filter { it in EDITABLE_TABS && it !in more }
            val missing = EDITABLE_TABS.keys.filter { it !in shown && it !in more }
            return (shown + missing) to more
        }

        /** The calendar tab's index (the workspace's calendar application opens it). */
        const val TAB_CALENDAR = 1
    }
}
