/*
 * Looks for a photo taken or saved moments ago. It queries external images newest first, takes
 * only the top row, and returns its content URI if it was modified within 30 seconds. It also
 * remembers the last URI it returned so that the same image is not offered twice.
 */
package com.torvinor.bauhinia.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ch999.im.imui.utils.ImPreferenceKeys;

public class GetImgUtils {

    private GetImgUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Returns the newest image if it was modified within the last 30 seconds
     * and has not been returned before, otherwise null.
     */
    public static Uri getLastPic(Context mActivity) {
        // Selection clause that skips rows whose size is zero.
        String ALL_PHOTOS = "_size>0";
        Uri pictureUri = null;
        ContentResolver resolver = mActivity.getContentResolver();
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, ALL_PHOTOS, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        try {
        if (cursor.moveToNext()) {

            long now = System.currentTimeMillis();
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            pictureUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(imageId));

            long time;
            time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
            // DATE_MODIFIED is in seconds and now is in milliseconds, hence the scaling; e.g. time
            // 1000 gives 1000000, so now 1025000 is valid (25000 < 30000) and now 1031000 is not.
            Boolean isValid = now - time * 1000 < 30 * 1000;
            if (isValid) {
                String oldpath = ImPreferenceKeys.getString("lastPicPath");
                if (pictureUri == null) {
                    return null;
                }
                // Same URI as last time means this photo was already returned, so null is returned
                // instead.
                if (pictureUri.toString().equals(oldpath)) {
                    return null;
                }
                // Store before returning so the next call with an unchanged newest image yields
                // null.
                ImPreferenceKeys.putString("lastPicPath",pictureUri.toString());
                return pictureUri;
            } else {
                return null;
            }

        }
        return null;
        } finally {
            cursor.close();
        }
    }
}
