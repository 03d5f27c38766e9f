/*
 * Builds each row in code, as a vertical box holding a title and an info line, coloured from the
 * current theme, and fills it from the votes list. Setting votes redraws every row.
 */
package com.vote.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.vote.bean.VoteBean
import theme.ThemeColorProvider

/** Votes as rows: the title, then who made it and its state; a tap hands the vote to [onClick]. */
class VoteListAdapter(private val onClick: (VoteBean) -> Unit) : RecyclerView.Adapter<VoteListAdapter.Holder>() {

    var votes: List<VoteBean> = emptyList()
        set(value) {
            field = value
            // The whole list is redrawn, since the new list may differ anywhere; no per-row diff
            // is made.
            notifyDataSetChanged()
        }

    class Holder(val box: LinearLayout, val title: TextView, val info: TextView) : RecyclerView.ViewHolder(box)

    override fun getItemCount(): Int = votes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val colors = ThemeColorProvider.getInstance().getColors()
        val title = TextView(context).apply { textSize = 16f; setTextColor(colors.textColor) }
        val info = TextView(context).apply { textSize = 13f; setTextColor(colors.subTextColor) }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp in pixels; at density 2.0 that is 32 px at the sides and 16 px at the top and
            // bottom.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(info)
        }
        return Holder(box, title, info)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val vote = votes[position]
        val context = holder.box.context
        holder.title.text = vote.title
        // Ended wins over voted, so a vote with status 1 that the user answered still reads as
        // ended; any other status falls through to voted or open.
        val state = when {
            vote.status == 1 -> R.string.vote_state_ended
            vote.voted -> R.string.vote_state_voted
            else -> R.string.vote_state_open
        }
        // listOfNotNull drops the creator part when creatorName is null, so the line is then just
        // the state, with no separator.
        holder.info.text = listOfNotNull(vote.creatorName?.let { context.getString(R.string.vote_by, it) }, context.getString(state))
            .joinToString("  ·  ")
        holder.box.setOnClickListener { onClick(vote) }
    }
}
