package model;

import android.net.Uri;

/** An image of the device's gallery, and whether it is picked. */
public class GalleryImage {

    private final Uri uri;
    private boolean selected;

    public GalleryImage(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }
}
