/*
 * Decodes an image bundled in the app's assets, taking the asset's name from the URI's path. It
 * returns null instead of throwing when the path is missing or the asset cannot be opened.
 */
package decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** An asset:// image: the URI's path names the asset. */
public class AssetDecoder extends BitmapDecoder {

    private final Context context;
    private final Uri uri;

    public AssetDecoder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        // Asset names are relative, so "/img/a.png" becomes "img/a.png".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
