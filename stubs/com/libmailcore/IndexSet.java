// Stand-in for MailCore2's com.libmailcore.IndexSet: a set of unsigned indexes (UIDs) kept as sorted ranges.
package com.libmailcore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IndexSet {
    /** Range start to range end, both inclusive; ranges never touch or overlap. */
    private final TreeMap<Long, Long> ranges = new TreeMap<>();

    public static IndexSet indexSet() {
        return new IndexSet();
    }

    public static IndexSet indexSetWithIndex(long index) {
        IndexSet set = new IndexSet();
        set.addIndex(index);
        return set;
    }

    public void addIndex(long index) {
        addRange(new Range(index, 0));
    }

    public void addRange(Range range) {
        long start = range.location;
        long end = range.length < 0 || start + range.length < start ? Long.MAX_VALUE : start + range.length;
        Map.Entry<Long, Long> before = ranges.floorEntry(start);
        if (before != null && before.getValue() >= start - 1) {
            start = before.getKey();
            end = Math.max(end, before.getValue());
        }
        Iterator<Map.Entry<Long, Long>> after = ranges.tailMap(start, true).entrySet().iterator();
        while (after.hasNext()) {
            Map.Entry<Long, Long> next = after.next();
            if (end != Long.MAX_VALUE && next.getKey() > end + 1) break;
            end = Math.max(end, next.getValue());
            after.remove();
        }
        ranges.put(start, end);
    }

    public void addIndexSet(IndexSet other) {
        if (other == null) return;
        for (Range range : other.allRanges()) addRange(range);
    }

    public void removeIndex(long index) {
        Map.Entry<Long, Long> entry = ranges.floorEntry(index);
        if (entry == null || entry.getValue() < index) return;
        ranges.remove(entry.getKey());
        if (entry.getKey() < index) ranges.put(entry.getKey(), index - 1);
        if (entry.getValue() > index) ranges.put(index + 1, entry.getValue());
    }

    public boolean containsIndex(long index) {
        Map.Entry<Long, Long> entry = ranges.floorEntry(index);
        return entry != null && entry.getValue() >= index;
    }

    public int count() {
        long total = 0;
        for (Map.Entry<Long, Long> entry : ranges.entrySet()) total += entry.getValue() - entry.getKey() + 1;
        return (int) Math.min(total, Integer.MAX_VALUE);
    }

    public Range[] allRanges() {
        List<Range> result = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : ranges.entrySet()) {
            result.add(new Range(entry.getKey(), entry.getValue() - entry.getKey()));
        }
        return result.toArray(new Range[0]);
    }
}
