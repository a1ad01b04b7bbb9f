package image;

import android.graphics.BitmapFactory;

/** Bitmap helpers. */
public class BitmapUtils {
    /** The size of the image at path, read without decoding it (0 x 0 when unreadable). */
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
