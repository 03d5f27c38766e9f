/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the upgrade of the chat data an older SDK left on the device.
 * The older SDK kept chat files under filesDir/chat_files/<tenantId>_<groupId>/; the current one keeps them per
 * tenant and conversation (FileUtil.getChatFileDir). The upgrade moves every file over, telling its progress.
 */
package com.im.imsdk.upgrade;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IMDataUpgrade {

    public interface UpgradeListener {
        /** Percent of the files moved, 0 to 100, on the main thread. */
        void onProgress(int percent);

        void onFinish();
    }

    /** Where the older SDK kept chat files. */
    public static File getLegacyChatFileRoot() {
        return new File(IMContext.getInstance().getApplicationContext().getFilesDir(), "chat_files");
    }

    /** Whether the older SDK left chat files to move. */
    public static boolean isUpgradeNeeded() {
        return !legacyFiles().isEmpty();
    }

    /** Moves the older SDK's chat files into the current layout, off the main thread. */
    public static void upgrade(UpgradeListener listener) {
        new Thread(() -> {
            List<File> files = legacyFiles();
            int done = 0;
            for (File file : files) {
                File chatDir = file.getParentFile();
                String name = chatDir.getName();
                int split = name.indexOf('_');
                int tenantId = Integer.parseInt(name.substring(0, split));
                File target = new File(FileUtil.getChatFileDir(name.substring(split + 1), tenantId), file.getName());
                target.getParentFile().mkdirs();
                if (!file.renameTo(target)) {
                    target.delete();
                    file.renameTo(target);
                }
                done++;
                int percent = done * 100 / files.size();
                IMContext.runOnMain(() -> listener.onProgress(percent));
            }
            deleteRecursively(getLegacyChatFileRoot());
            IMContext.runOnMain(listener::onFinish);
        }, "im-data-upgrade").start();
    }

    private static List<File> legacyFiles() {
        List<File> files = new ArrayList<>();
        File[] chats = getLegacyChatFileRoot().listFiles();
        if (chats == null) {
            return files;
        }
        for (File chat : chats) {
            File[] children = chat.isDirectory() && chat.getName().matches("\\d+_.+") ? chat.listFiles() : null;
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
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
