/*
 * Stand-in for the app's chat-file expiry helper (TUIChat, modified): a file's expiry date
 * ("yyyy-MM-dd HH:mm:ss", empty for none) against now.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.text.TextUtils;

import com.workim.test.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FileExpiryUtil {

    private static Date parse(String expiryDate) {
        if (TextUtils.isEmpty(expiryDate)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(expiryDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /** False for no date or an unreadable one. */
    public static boolean isExpiry(String expiryDate) {
        Date date = parse(expiryDate);
        return date != null && !date.after(new Date());
    }

    /**
     * The time left: whole days when a day or more, else hours (at least 1); with the "expired" text
     * when it has passed. shortForm drops nothing here: both forms read the same in this app.
     */
    public static CharSequence getExpiryCountDown(Context context, String expiryDate, boolean shortForm) {
        Date date = parse(expiryDate);
        if (date == null) {
            return "";
        }
        long left = date.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            return context.getString(R.string.file_expired);
        }
        long days = TimeUnit.MILLISECONDS.toDays(left);
        if (days >= 1) {
            return context.getString(R.string.file_expiry_days, (int) days);
        }
        return context.getString(R.string.file_expiry_hours, (int) Math.max(1, TimeUnit.MILLISECONDS.toHours(left)));
    }
}
