package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes one image source with the given options (bounds only when inJustDecodeBounds is set). */
public abstract class BitmapDecoder {

    public abstract Bitmap decode(BitmapFactory.Options options);
}
