/*
 * Stand-in for TUICore's FileUtil: file sizes for people, and opening a file with the app the
 * system picks for it (through the app's file provider).
 */
package com.tencent.qcloud.tuicore.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.im.imsdk.common.IMContext;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.ROOT, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    public static void openFile(String path, String fileName) {
        Context context = IMContext.getInstance().getApplicationContext();
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".tuicore.fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName == null ? path : fileName.replace(' ', '_'));
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // the file's own name: a chat file is stored as "<uuid>_<name>"
        intent.putExtra(Intent.EXTRA_TITLE, fileName == null ? file.getName() : fileName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.file_no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
