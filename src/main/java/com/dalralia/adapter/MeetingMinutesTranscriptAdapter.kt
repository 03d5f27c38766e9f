package com.dalralia.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import androidx.core.graphics.ColorUtils
import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.MeetingTranscriptRecord

/**
 * One line of the transcript sheet: the [record], where the searched keyword stands in its content
 * ([matchRanges]), and which of those ranges is the current match ([currentMatchRange], -1 for none).
 */
data class TranscriptRow(
    val record: MeetingTranscriptRecord,
    val matchRanges: List<IntRange> = emptyList(),
    val currentMatchRange: Int = -1,
)

/**
 * The transcript sheet's lines: the speaker over the content, every match on a light [matchBgColor] in
 * [matchTextColor], the current match on the full [matchBgColor] in [keywordTextColor].
 */
class MeetingMinutesTranscriptAdapter(
    private val normalTextColor: Int,
    private val keywordTextColor: Int,
    private val matchBgColor: Int,
    private val matchTextColor: Int,
) : BaseQuickAdapter<TranscriptRow, BaseViewHolder>(R.layout.item_meeting_minutes_transcript) {

    override fun convert(holder: BaseViewHolder, item: TranscriptRow) {
        holder.setText(R.id.tvTranscriptSpeaker, item.record.speakerName)
        holder.setTextColor(R.id.tvTranscriptSpeaker, ColorUtils.setAlphaComponent(normalTextColor, 153))
        val content = SpannableString(item.record.content)
        item.matchRanges.forEachIndexed { index, range ->
            val current = index == item.currentMatchRange
            val bg = if (current) matchBgColor else ColorUtils.setAlphaComponent(matchBgColor, 64)
            val fg = if (current) keywordTextColor else matchTextColor
            content.setSpan(BackgroundColorSpan(bg), range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.setSpan(ForegroundColorSpan(fg), range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tvTranscriptContent, content)
        holder.setTextColor(R.id.tvTranscriptContent, normalTextColor)
    }
}
