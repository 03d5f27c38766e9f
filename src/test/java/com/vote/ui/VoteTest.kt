package com.vote.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.fragment.workspace.openWorkspaceApp
import com.android.steadywork.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VoteTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        // Pages left open would still get the app-wide night-mode changes of later tests.
        host.controllers.reversed().forEach { c -> runCatching { c.pause().stop().destroy() } }
        host.stopServers()
    }

    private fun tap(view: View) {
        view.performClick()
        host.idle()
        host.follow()
    }

    private fun tap(id: Int) = tap(host.top()!!.findViewById<View>(id)!!)

    /** Back on the page under a finished one, as Android resumes it. */
    private fun resumeTop() {
        host.controllers.last { it.get() === host.top() }.restart().resume()
        host.idle()
    }

    private fun edits(group: ViewGroup): List<EditText> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap { if (it is EditText) listOf(it) else if (it is ViewGroup) edits(it) else emptyList() }

    @Test
    fun createListTakePartAndSeeTheCounts() {
        val server = host.startServers()
        host.openWorkspaceApp("Votes")
        assertTrue(host.waitUntil { host.top()!!.findViewById<View>(R.id.btnCreate) != null })
        tap(R.id.btnCreate)

        // An empty title is refused: nothing reaches the server.
        tap(R.id.btnFinish)
        assertEquals(host.app.getString(R.string.vote_title_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(server.vote.votes.isEmpty())

        host.top()!!.findViewById<EditText>(R.id.etTitle)!!.setText("Team lunch")
        host.top()!!.findViewById<RecyclerView>(R.id.rvQuestions)!!.let { rv ->
            val (question, a, b) = edits(rv)
            question.setText("Where?"); a.setText("Noodles"); b.setText("Pizza")
        }
        tap(R.id.btnFinish)
        assertTrue(host.waitUntil { server.vote.votes.size == 1 && host.top()?.findViewById<View>(R.id.btnCreate) != null })
        assertEquals(listOf("Noodles", "Pizza"), server.vote.votes[0].questions[0].options.map { it.content })

        // The list shows the new vote; a tap opens its detail, from where the user takes part.
        resumeTop()
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Team lunch") != null })
        tap(host.top()!!.viewWithText("Team lunch")!!.parent as View)
        assertTrue(host.waitUntil { host.top()?.findViewById<TextView>(R.id.tvTitle)?.text == "Team lunch" })
        // The vote has no end time: the end-time field doesn't show when it was made.
        assertEquals("", host.top()!!.findViewById<TextView>(R.id.tvEndTime)!!.text.toString())
        tap(R.id.btnSingle)
        assertTrue(host.waitUntil { host.top()?.findViewById<TextView>(R.id.tvTitle)?.text == "Team lunch" && host.top()?.viewWithText("Pizza") is RadioButton })
        assertTrue(host.top()!!.findViewById<View>(R.id.headerCard)!!.bottom <= host.top()!!.findViewById<View>(R.id.rvQuestions)!!.top)
        tap(R.id.btnSubmit)
        assertEquals(host.app.getString(R.string.vote_answer_all), ShadowToast.getTextOfLatestToast())
        tap(host.top()!!.viewWithText("Pizza")!!)
        tap(R.id.btnSubmit)
        assertTrue(host.waitUntil { server.vote.votes[0].participantCount == 1 && host.top()?.findViewById<View>(R.id.btnSingle) != null })
        assertEquals(listOf(0, 1), server.vote.votes[0].questions[0].options.map { it.count })

        // Back on the detail, the counts come from the server and the user can't vote again.
        resumeTop()
        assertTrue(host.waitUntil { host.top()?.viewWithText(host.app.getString(R.string.vote_option_result, "Pizza", 1, 100)) != null })
        assertEquals(View.GONE, host.top()!!.findViewById<View>(R.id.btnSingle)!!.visibility)
        assertEquals(View.VISIBLE, host.top()!!.findViewById<View>(R.id.btnRow3)!!.visibility)
    }
}
