/*
 * Stand-in for TUIChat's FaceManager, with the app's big-emoji animations: text with emoji codes,
 * and a text that is a single face code shown as that face's animation.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.steadywork.app.util.EmojiUtil;
import com.yz.fastimage.FastImageLoader;

public class FaceManager {

    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        textView.setText(text);
    }

    /**
     * When the text is exactly one face code, shows its animation in the image view and returns
     * the code; otherwise "".
     */
    public static String getTextEmojiAnimation(String text, ImageView imageView, int playCount) {
        if (text == null) {
            return "";
        }
        for (FaceBean.Gifface face : EmojiUtil.INSTANCE.getFaceMap().values()) {
            if (text.equals(face.getFaceName())) {
                getSuperAnimation(face.getGifName(), imageView, true);
                return face.getFaceName();
            }
        }
        return "";
    }

    public static void getSuperAnimation(String name, ImageView imageView) {
        getSuperAnimation(name, imageView, true);
    }

    public static void getSuperAnimation(String name, ImageView imageView, boolean play) {
        FastImageLoader.load(imageView.getContext(), name, imageView, play);
    }
}
