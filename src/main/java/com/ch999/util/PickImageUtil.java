package com.ch999.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.gardevex.mylib.utils.FileUtils;

import java.io.File;

/**
 * Takes a photo with the camera app into a new file of the app's working folder; the result comes
 * back with request code 100, and handleResult gives the photo's URI.
 */
public class PickImageUtil {
    public static final int REQUEST_CAMERA = 100;
    private static Uri photoUri;

    public static void startCamera(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
    }

    public static void startCamera(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext()), REQUEST_CAMERA);
    }

    private static Intent cameraIntent(Context context) {
        File file = new File(FileUtils.getFilePath(context, System.currentTimeMillis() + ".jpg"));
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** The photo taken, or null when this result is not a successful camera result. */
    public static Uri handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) return null;
        return photoUri;
    }
}
