/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the chat's local files (kept under
 * filesDir/im/<tenant>/<group>) and file-type icons.
 */
package com.im.imsdk.utils;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.v1.V2TIMCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileUtil {

    public static boolean isZip(String fileName) {
        return fileName != null && fileName.toLowerCase(Locale.ROOT).endsWith(".zip");
    }

    /** The file at path, or null when there is none. */
    public static File getPathToFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /** The icon image name for a file name or URL, by its extension. */
    public static String getFileTypeRes(String fileName) {
        if (fileName == null) {
            return "file_default_icon.png";
        }
        String name = fileName.toLowerCase(Locale.ROOT);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "pdf":
                return "file_pdf_icon.png";
            case "doc":
            case "docx":
                return "file_word_icon.png";
            case "xls":
            case "xlsx":
                return "file_excel_icon.png";
            case "ppt":
            case "pptx":
                return "file_ppt_icon.png";
            case "zip":
            case "rar":
            case "7z":
                return "file_zip_icon.png";
            case "txt":
                return "file_txt_icon.png";
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                return "file_image_icon.png";
            case "mp4":
            case "mov":
                return "file_video_icon.png";
            default:
                return "file_default_icon.png";
        }
    }

    public static File getChatFileDir(String groupId, int tenantId) {
        return new File(IMContext.getInstance().getApplicationContext().getFilesDir(), "im/" + tenantId + "/" + groupId);
    }

    /** Where a chat file is saved when downloaded. */
    public static String getChatFilePath(String groupId, int tenantId, String uuid, String fileName) {
        return new File(getChatFileDir(groupId, tenantId), uuid + "_" + fileName).getPath();
    }

    /** Deletes the conversations' local messages and files. */
    public static void deleteChatStorage(List<GroupKey> groupKeys, V2TIMCallback callback) {
        List<GroupKey> keys = new ArrayList<>(groupKeys);
        new Thread(() -> {
            for (GroupKey key : keys) {
                MessageCenter.getInstance().clearMessages(key.getGroupId(), key.getTenantId());
                deleteRecursively(getChatFileDir(key.getGroupId(), key.getTenantId()));
            }
            IMContext.runOnMain(callback::onSuccess);
        }).start();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
