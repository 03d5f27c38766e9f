package com.lanvitec;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What the one who opens the image editor hands it and gets back: the image to edit (used once), where the
 * edited image goes (outputUri) or, in share mode, that it is sent to chats or saved; the image's origin, and
 * who is told of a cancel.
 */
public class ImageEditSession {

    /** Told when the user leaves the editor without its result. */
    public interface Callback {
        void onCancel();
    }

    private static final ImageEditSession INSTANCE = new ImageEditSession();

    private Bitmap bitmap;
    private Bitmap resultBitmap;
    private boolean shareMode;
    private Uri outputUri;
    private Uri sourceUri;
    private Callback callback = () -> { };

    public static ImageEditSession getInstance() {
        return INSTANCE;
    }

    /** Starts a session: what was set for an earlier one goes. */
    public void start(Bitmap bitmap, Uri sourceUri, Uri outputUri, boolean shareMode, Callback callback) {
        this.bitmap = bitmap;
        this.sourceUri = sourceUri;
        this.outputUri = outputUri;
        this.shareMode = shareMode;
        this.callback = callback != null ? callback : () -> { };
        this.resultBitmap = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    public boolean isShareMode() {
        return shareMode;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public Callback getCallback() {
        return callback;
    }
}
