package com.android.steadywork.app.widget.calendar

/** Lays out busy blocks of one day, in minutes from midnight: merged spans, or side-by-side columns of overlaps. */
object BusyTimeLayout {

    /** A block from [startMinute] to [endMinute]; [sourceIndex] is its item's place in the caller's list. */
    data class Range(val startMinute: Int, val endMinute: Int, val sourceIndex: Int)

    /** A block in column [index] of the [count] columns its group of overlapping blocks needs. */
    data class Positioned(val range: Range, val index: Int, val count: Int)

    /** The spans the blocks cover: overlapping or touching blocks become one (its source is the first block's). */
    fun merge(ranges: List<Range>): List<Range> {
        val merged = mutableListOf<Range>()
        for (r in ranges.sortedBy { it.startMinute }) {
            val last = merged.lastOrNull()
            if (last != null && r.startMinute <= last.endMinute) {
                merged[merged.size - 1] = last.copy(endMinute = maxOf(last.endMinute, r.endMinute))
            } else {
                merged += r
            }
        }
        return merged
    }

    /**
     * Each block in the first column free at its start, within its group (blocks linked by overlaps); the group's
     * blocks share its column count.
     */
    fun columns(ranges: List<Range>): List<Positioned> {
        val out = mutableListOf<Positioned>()
        var group = mutableListOf<Pair<Range, Int>>()
        var columnEnds = mutableListOf<Int>()
        var groupEnd = -1
        fun flush() {
            group.forEach { (r, c) -> out += Positioned(r, c, columnEnds.size) }
            group = mutableListOf()
            columnEnds = mutableListOf()
        }
        for (r in ranges.sortedWith(compareBy({ it.startMinute }, { it.endMinute }))) {
            if (group.isNotEmpty() && r.startMinute >= groupEnd) flush()
            val free = columnEnds.indexOfFirst { it <= r.startMinute }
            val column = if (free >= 0) free else columnEnds.size.also { columnEnds += 0 }
            columnEnds[column] = r.endMinute
            group += r to column
            groupEnd = maxOf(if (group.size == 1) r.endMinute else groupEnd, r.endMinute)
        }
        flush()
        return out
    }
}
