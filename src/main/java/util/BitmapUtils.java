package util;

public class BitmapUtils {

    /** The largest power of two not above [rawSampleSize] (at least 1), as BitmapFactory takes it. */
    public static int inSampleSize(int rawSampleSize) {
        int size = 1;
        while (size * 2 <= rawSampleSize) {
            size *= 2;
        }
        return size;
    }
}
