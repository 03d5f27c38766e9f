/*
 * Stand-in for the app's meeting-minutes card helper (TUIChat, modified): a meeting's time range
 * from its start and end ("yyyy-MM-dd HH:mm:ss"), the end shortened to HH:mm on the same day.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MeetingMinutesMessageUtils {

    public static String formatTime(String startTime, String endTime) {
        Date start = parse(startTime);
        if (start == null) {
            return "";
        }
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date end = parse(endTime);
        if (end == null) {
            return full.format(start);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        String endText = day.format(start).equals(day.format(end))
                ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(end) : full.format(end);
        return full.format(start) + " - " + endText;
    }

    private static Date parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
