/* Stand-in for the app's chat face (TUIChat, modified): one big emoji's still and animation. */
package com.tencent.qcloud.tuikit.tuichat.component.face;

import java.io.Serializable;

public class FaceBean implements Serializable {

    public static class Gifface implements Serializable {
        private final String faceName;
        private final String fileName;
        private final String gifName;
        private final String superAnimationPath;
        private final int width;
        private final int height;

        public Gifface(String faceName, String fileName, String gifName, String superAnimationPath, int width, int height) {
            this.faceName = faceName;
            this.fileName = fileName;
            this.gifName = gifName;
            this.superAnimationPath = superAnimationPath;
            this.width = width;
            this.height = height;
        }

        /** The text code of the face, such as [smile]. */
        public String getFaceName() {
            return faceName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getGifName() {
            return gifName;
        }

        public String getSuperAnimationPath() {
            return superAnimationPath;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
