/*
 * Queries MediaStore on a new thread for each image's file path and album (bucket) name, newest
 * first by DATE_ADDED. It groups them into an insertion-ordered map whose first key is ALL_IMAGES.
 * The map is posted back to the main thread and handed to the activity's onImagesLoaded, unless by
 * then the activity is finishing or destroyed. Each call to execute starts its own thread and
 * query.
 */
package album;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lanvitec.IMGGalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.GalleryImage;

/**
 * Reads the device's images (MediaStore), newest first, off the main thread, and hands the gallery its albums:
 * "所有图片" (all images) first, then one per folder.
 */
public class ImageLoadTask {

    public static final String ALL_IMAGES = "\u6240\u6709\u56fe\u7247";

    private final IMGGalleryActivity activity;

    public ImageLoadTask(IMGGalleryActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, List<GalleryImage>> groups = load();
            main.post(() -> {
                // Checked on the main thread when the post runs, because the query can outlast the
                // activity.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.onImagesLoaded(groups);
                }
            });
        }).start();
    }

    @SuppressWarnings("deprecation")
    private Map<String, List<GalleryImage>> load() {
        // LinkedHashMap keeps ALL_IMAGES first, then albums in the order their newest image
        // appears in the cursor.
        Map<String, List<GalleryImage>> groups = new LinkedHashMap<>();
        List<GalleryImage> all = new ArrayList<>();
        groups.put(ALL_IMAGES, all);
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // With a null cursor the result is just ALL_IMAGES with an empty list.
            if (cursor == null) {
                return groups;
            }
            int data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucket = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(data);
                // A row without a path is left out of every group, including ALL_IMAGES.
                if (path == null || path.isEmpty()) {
                    continue;
                }
                GalleryImage image = new GalleryImage(Uri.fromFile(new File(path)));
                all.add(image);
                String album = cursor.getString(bucket);
                if (album != null && !album.isEmpty()) {
                    // The same GalleryImage goes into ALL_IMAGES and its album's list; an image
                    // with a null or empty album name appears only under ALL_IMAGES.
                    groups.computeIfAbsent(album, key -> new ArrayList<>()).add(image);
                }
            }
        } catch (RuntimeException e) {
            // no permission to read the images: the gallery stays empty
        }
        return groups;
    }
}
