/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): file downloads over HTTP from the IM file
 * server. A download writes "<savePath>_download", resumes it with a Range request, and renames
 * it to savePath when complete; stopping a download keeps the partial file.
 */
package com.im.imsdk.common;

import android.widget.Toast;

import com.im.imsdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClientUtils {
    /** The file server's answer for a file past its expiry. */
    public static final int CODE_RESOURCE_EXPIRED = 410;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Running downloads by save path; the value is the URL. */
    private static final Map<String, String> RUNNING = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> STOPPED = new ConcurrentHashMap<>();

    public interface DownloadListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess();

        void onError(int code, String message);
    }

    public static boolean isFileDownloading(String url) {
        return url != null && RUNNING.containsValue(url);
    }

    /** Stops the download into savePath; it reports nothing more and keeps its partial file. */
    public static void stopFileDownloadTask(String savePath) {
        if (savePath != null && RUNNING.containsKey(savePath)) {
            STOPPED.put(savePath, true);
        }
    }

    public static boolean isResourceExpired(int code, boolean showToast) {
        boolean expired = code == CODE_RESOURCE_EXPIRED;
        if (expired && showToast) {
            Toast.makeText(IMContext.getInstance().getApplicationContext(), R.string.resource_has_expired, Toast.LENGTH_SHORT).show();
        }
        return expired;
    }

    public static void downloadFile(String url, String savePath, String password, DownloadListener listener) {
        if (url == null || url.isEmpty() || savePath == null || RUNNING.containsKey(savePath)) {
            IMContext.runOnMain(() -> listener.onError(-1, "no download"));
            return;
        }
        RUNNING.put(savePath, url);
        STOPPED.remove(savePath);
        EXECUTOR.execute(() -> {
            try {
                int code = download(url, savePath, password, listener);
                if (STOPPED.containsKey(savePath)) {
                    return;
                }
                if (code == 0) {
                    IMContext.runOnMain(listener::onSuccess);
                } else {
                    IMContext.runOnMain(() -> listener.onError(code, "HTTP " + code));
                }
            } catch (IOException e) {
                if (!STOPPED.containsKey(savePath)) {
                    IMContext.runOnMain(() -> listener.onError(-1, e.getMessage()));
                }
            } finally {
                RUNNING.remove(savePath);
            }
        });
    }

    /** 0 when the file is complete, else the HTTP status. */
    private static int download(String url, String savePath, String password, DownloadListener listener) throws IOException {
        File target = new File(savePath);
        File partial = new File(savePath + "_download");
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long offset = partial.exists() ? partial.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            if (password != null && !password.isEmpty()) {
                connection.setRequestProperty("X-File-Password", password);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                return status;
            }
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? offset : 0;
            long total = done + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (STOPPED.containsKey(savePath)) {
                        return -1;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long current = done;
                    IMContext.runOnMain(() -> {
                        if (!STOPPED.containsKey(savePath)) {
                            listener.onProgress(current, total);
                        }
                    });
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot move " + partial + " to " + target);
            }
            return 0;
        } finally {
            connection.disconnect();
        }
    }
}
