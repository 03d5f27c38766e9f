/*
 * Decodes an image from the file at the URI's path with the given options; a URI without a path
 * gives null.
 */
package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/** A file:// image. */
public class FileDecoder extends BitmapDecoder {

    private final Uri uri;

    public FileDecoder(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = uri.getPath();
        return path == null ? null : BitmapFactory.decodeFile(path, options);
    }
}
