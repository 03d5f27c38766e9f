/*
 * Shows a bottom-sheet dialog that lists meeting transcript records and lets the user filter them
 * by keyword and step through highlighted matches. Each keyword edit calls renderRows, which
 * rebuilds rows and match references through buildRows and occurrencesOf. It then marks the first
 * match as current, hands the rows to the adapter and refreshes the counter and scroll position.
 * The up and down buttons call moveToMatch, which moves the current highlight with wraparound and
 * redraws only the affected rows. The local functions share rows, matchRefs and currentMatch, and
 * every matchRefs entry indexes into the current rows, so the two are always replaced together. It
 * returns null when there is no live hosting activity.
 */
package com.android.steadywork.app.ext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.android.steadywork.R
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.databinding.DialogMeetingMinutesTranscriptBinding
import com.dalralia.adapter.MeetingMinutesTranscriptAdapter
import com.dalralia.adapter.TranscriptRow
import com.dalralia.data.model.MeetingTranscriptRecord
import theme.ThemeColorProvider
import kotlin.math.max

fun Fragment.showMeetingMinutesTranscriptDialog(records: List<MeetingTranscriptRecord> = emptyList()): MaterialDialog? {
    val context = activity ?: return null
    if (context.isFinishing || context.isDestroyed) return null
    val binding = DialogMeetingMinutesTranscriptBinding.inflate(layoutInflater)
    // Snapshots the caller's list so every search filters the same records even if the caller
    // later changes its list.
    val sourceRecords = records.toList()
    val sheetController = ThemeColorProvider.getInstance().getThemeColor()
    val adapter = MeetingMinutesTranscriptAdapter(
        normalTextColor = sheetController.textColor(),
        keywordTextColor = -1,
        matchBgColor = sheetController.highlightColor(),
        matchTextColor = sheetController.textColor()
    )
    // Mutable state captured by the local functions below: the displayed rows, one (row, range)
    // reference per match, and the index of the current match, or -1 when there are none.
    var rows = mutableListOf<TranscriptRow>()
    var matchRefs: List<Pair<Int, Int>> = emptyList()
    var currentMatch = -1
    val dialogBehavior = BottomSheet(LayoutMode.WRAP_CONTENT)
    val dialog = MaterialDialog(context, dialogBehavior)
    dialog.cancelable(true)
    dialog.cancelOnTouchOutside(true)
    dialog.customView(null, binding.root, false, true)
    dialogBehavior.setBackgroundColor(
        dialog.view,
        ContextCompat.getColor(dialog.context, R.color.transparent),
        0f
    )
    ShapeViewUtil.applySolid(
        view = binding.llTranscriptSheetRoot,
        fillColor = sheetController.sheetBackgroundColor(),
        corners = ShapeViewUtil.CornerRadiiDp(16f, 16f, 0f, 0f)
    )
    ShapeViewUtil.applySolid(
        view = binding.llTranscriptHeader,
        fillColor = sheetController.headerBackgroundColor(),
        corners = ShapeViewUtil.CornerRadiiDp(16f, 16f, 0f, 0f)
    )
    binding.vTranscriptMatchDivider.setBackgroundColor(sheetController.dividerColor())
    binding.rvTranscriptRecords.layoutManager = LinearLayoutManager(dialog.context)
    binding.rvTranscriptRecords.adapter = adapter

    fun scrollToCurrentMatch() {
        if (currentMatch < 0) return
        val rowIndex = matchRefs[currentMatch].first
        val layoutManager = binding.rvTranscriptRecords.layoutManager as? LinearLayoutManager ?: return
        // Places the match about a third of the way down the list; post defers the scroll until
        // the list has been laid out with the new rows.
        val offset = binding.rvTranscriptRecords.height / 3
        binding.rvTranscriptRecords.post {
            layoutManager.scrollToPositionWithOffset(rowIndex, offset)
        }
    }

    fun updateMatchUi(keyword: String) {
        val hasKeyword = keyword.isNotEmpty()
        binding.tvTranscriptMatchCount.isVisible = hasKeyword
        binding.vTranscriptMatchDivider.isVisible = hasKeyword
        binding.ivTranscriptMatchUp.isVisible = hasKeyword
        binding.ivTranscriptMatchDown.isVisible = hasKeyword
        binding.ivTranscriptSearchClear.isVisible = hasKeyword
        // For example, the second of five matches reads 2/5.
        binding.tvTranscriptMatchCount.text = if (matchRefs.isEmpty()) "0/0" else "${currentMatch + 1}/${matchRefs.size}"
        // Stepping only makes sense with at least two matches, so the arrows are dimmed and
        // disabled otherwise.
        val enabled = matchRefs.size > 1
        binding.ivTranscriptMatchUp.isEnabled = enabled
        binding.ivTranscriptMatchDown.isEnabled = enabled
        binding.ivTranscriptMatchUp.alpha = if (enabled) 1f else 0.3f
        binding.ivTranscriptMatchDown.alpha = if (enabled) 1f else 0.3f
    }

    fun moveToMatch(delta: Int) {
        if (matchRefs.size <= 1) return
        val total = matchRefs.size
        val changedRows = mutableSetOf<Int>()
        if (currentMatch >= 0) {
            val (oldRow, _) = matchRefs[currentMatch]
            // Clears the highlight on the previously current match so only one match is marked at
            // a time.
            rows[oldRow] = rows[oldRow].copy(currentMatchRange = -1)
            changedRows.add(oldRow)
        }
        // Kotlin mod is non-negative for a positive divisor, so stepping up from 0 with 5 matches
        // wraps to 4 and stepping down from 4 wraps to 0.
        currentMatch = (currentMatch + delta).mod(total)
        val (newRow, newRangeIndex) = matchRefs[currentMatch]
        rows[newRow] = rows[newRow].copy(currentMatchRange = newRangeIndex)
        changedRows.add(newRow)
        // Rebinds only the one or two rows whose current range changed, not the whole list.
        changedRows.forEach(adapter::notifyItemChanged)
        binding.tvTranscriptMatchCount.text = "${currentMatch + 1}/${matchRefs.size}"
        scrollToCurrentMatch()
    }

    fun renderRows(rawKeyword: String) {
        val keyword = rawKeyword.trim()
        val pair = buildRows(sourceRecords, keyword)
        rows = pair.first
        matchRefs = pair.second
        // Every new keyword restarts navigation at the first match.
        currentMatch = if (matchRefs.isEmpty()) -1 else 0
        if (currentMatch >= 0) {
            val (rowIndex, rangeIndex) = matchRefs[currentMatch]
            rows[rowIndex] = rows[rowIndex].copy(currentMatchRange = rangeIndex)
        }
        // The adapter receives the same list that moveToMatch later edits in place by index.
        adapter.setNewInstance(rows)
        binding.rvTranscriptRecords.isVisible = rows.isNotEmpty()
        binding.tvTranscriptEmpty.isVisible = rows.isEmpty()
        binding.tvTranscriptEmpty.setText(
            if (keyword.isEmpty()) R.string.meeting_minutes_transcript_empty
            else R.string.meeting_minutes_transcript_search_empty
        )
        updateMatchUi(rawKeyword)
        scrollToCurrentMatch()
    }

    binding.llTranscriptSheetRoot.requestFocus()
    // Keeps the keyboard hidden on show and stops it from resizing the sheet.
    dialog.onShow {
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }
    // The body takes 92% of the screen minus the header, but never less than 240dp.
    val metrics = dialog.context.resources.displayMetrics
    val screenHeight = metrics.heightPixels
    val minWorkspaceHeight = (240 * metrics.density).toInt()
    val fixedHeaderMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY)
    // Measures the header at full screen width with unbounded height so its height is known before
    // the sheet is laid out.
    binding.llTranscriptHeader.measure(
        fixedHeaderMeasureSpec,
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val headerHeight = binding.llTranscriptHeader.measuredHeight
    val minSheetHeight = (screenHeight * 0.92f).toInt()
    // For example, a 2000px-tall screen at density 3 with a 150px header gives max(1840 - 150,
    // 720) = 1690px for the body and a 1840px peek height.
    val workspaceHeight = max(minSheetHeight - headerHeight, minWorkspaceHeight)
    val workspaceLayoutParams = binding.flTranscriptBody.layoutParams
    workspaceLayoutParams.height = workspaceHeight
    binding.flTranscriptBody.layoutParams = workspaceLayoutParams
    dialog.setPeekHeight(headerHeight + workspaceHeight)
    // Detaches the adapter and releases the binding once the sheet is gone.
    dialog.onDismiss {
        binding.rvTranscriptRecords.adapter = null
        binding.unbind()
    }

    binding.flTranscriptClose.setOnClickListener { dialog.dismiss() }
    // Setting empty text triggers afterTextChanged, so clearing also re-renders the full list.
    binding.ivTranscriptSearchClear.setOnClickListener { binding.etTranscriptKeyword.setText("") }
    binding.ivTranscriptMatchUp.setOnClickListener { moveToMatch(-1) }
    binding.ivTranscriptMatchDown.setOnClickListener { moveToMatch(1) }
    binding.etTranscriptKeyword.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Every edit rebuilds all rows from the snapshot rather than narrowing the previous
            // result.
            renderRows(s?.toString().orEmpty())
        }
    })
    // The search action only hides the keyboard and consumes the event; filtering already happened
    // while typing.
    binding.etTranscriptKeyword.setOnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            true
        } else {
            false
        }
    }

    // The first render uses an empty keyword, so all records are shown with no matches and the
    // counter hidden.
    renderRows("")
    dialog.show()
    return dialog
}

private fun buildRows(
    records: List<MeetingTranscriptRecord>,
    keyword: String
): Pair<MutableList<TranscriptRow>, MutableList<Pair<Int, Int>>> {
    // Records match on speaker name or content, ignoring case, but only content is scanned for
    // highlight ranges. A record matching only by speaker therefore appears with no matches.
    val filteredRecords = if (keyword.isEmpty()) {
        records
    } else {
        records.filter { record ->
            record.speakerName.contains(keyword, ignoreCase = true) ||
                record.content.contains(keyword, ignoreCase = true)
        }
    }
    val newRows = mutableListOf<TranscriptRow>()
    // Each match is referenced as (row index, index of the range within that row).
    val newMatchRefs = mutableListOf<Pair<Int, Int>>()
    filteredRecords.forEach { record ->
        val matchRanges = occurrencesOf(record.content, keyword)
        newRows.add(TranscriptRow(record, matchRanges))
        // A row at index 2 with three ranges adds (2, 0), (2, 1) and (2, 2), keeping references in
        // reading order.
        matchRanges.indices.forEach { index -> newMatchRefs.add(newRows.lastIndex to index) }
    }
    return newRows to newMatchRefs
}

private fun occurrencesOf(
    source: String,
    keyword: String
): List<IntRange> {
    // An empty keyword must return early: indexOf would find it at startIndex every time, and
    // startIndex would never advance.
    if (keyword.isEmpty() || source.isEmpty()) return emptyList()
    val ranges = mutableListOf<IntRange>()
    var startIndex = 0
    while (startIndex <= source.length - keyword.length) {
        val index = source.indexOf(keyword, startIndex, ignoreCase = true)
        if (index < 0) break
        ranges.add(index until index + keyword.length)
        // Resumes after the whole match, so matches never overlap: searching "aaa" for "aa" yields
        // only 0..1.
        startIndex = index + keyword.length
    }
    return ranges
}
