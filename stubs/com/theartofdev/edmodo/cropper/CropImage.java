// Stand-in for the Android Image Cropper library (not served; its crop screen cannot run here; own code).
// b(uri) starts a crop request; S(activity) crops the source to the asked aspect ratio (centred) into a PNG in
// the app's cache and starts the crop screen's intent for result 203 carrying that file (EXTRA_RESULT); the
// screen answers with that intent, and c(data).i() gives the cropped file's Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final String ACTION_CROP = "com.theartofdev.edmodo.cropper.CROP";
    public static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /** A crop request for the image at source. */
    public static a b(Uri source) {
        return new a(source);
    }

    /** The crop screen's answer. */
    public static b c(Intent data) {
        return new b(data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class a {
        private final Uri source;
        private int aspectX = 1, aspectY = 1;

        a(Uri source) {
            this.source = source;
        }

        /** Aspect ratio of the crop. */
        public a h(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        /** Crops and starts the crop screen for result 203; nothing starts when the source can't be read. */
        public void S(Activity activity) {
            try (InputStream in = activity.getContentResolver().openInputStream(source)) {
                Bitmap image = BitmapFactory.decodeStream(in);
                if (image == null) return;
                int w = image.getWidth(), h = image.getHeight();
                int cw = Math.min(w, h * aspectX / aspectY), ch = cw * aspectY / aspectX;
                Bitmap cropped = Bitmap.createBitmap(image, (w - cw) / 2, (h - ch) / 2, cw, ch);
                File file = new File(activity.getCacheDir(), "cropped-" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                activity.startActivityForResult(new Intent(ACTION_CROP).putExtra(EXTRA_RESULT, Uri.fromFile(file)),
                        CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } catch (Exception e) {
                // an unreadable source starts no crop
            }
        }
    }

    public static final class b {
        private final Uri uri;

        b(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image. */
        public Uri i() {
            return uri;
        }
    }
}
