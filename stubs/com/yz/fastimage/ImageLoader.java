/* Stand-in for the com.yz.fastimage GIF loader: shows the GIF named in the app's assets. */
package com.yz.fastimage;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {
    public static void loadGif(Context context, String name, ImageView imageView) {
        ImageSource.loadAsset(context, name, imageView);
    }
}
