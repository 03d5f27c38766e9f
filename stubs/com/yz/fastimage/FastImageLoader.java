/*
 * Stand-in for the com.yz.fastimage loader: shows an image (a still, or an animation's file when
 * play is set) named in the app's assets.
 */
package com.yz.fastimage;

import android.content.Context;
import android.widget.ImageView;

public class FastImageLoader {
    public static void load(Context context, String name, ImageView imageView, boolean play) {
        ImageSource.loadAsset(context, name, imageView);
    }
}
