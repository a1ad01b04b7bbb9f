// Stand-in for the image compressor library (not served): scales an image down to at most 1280 px on its long
// side and writes it to the cache folder as JPEG at quality 80 (PNG when setFocusAlpha(true) keeps transparency).
// launch() works on the calling thread and reports to the listener.
package imagecompressutil.example.com.lubancompresslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class ImageCompressor {
  private static final int MAX_SIDE = 1280;
  private final Context context;
  private Uri source;
  private boolean focusAlpha;
  private CompressListener listener;

  public ImageCompressor(Context context) {
    this.context = context;
  }

  public ImageCompressor load(Uri uri) {
    source = uri;
    return this;
  }

  public ImageCompressor setFocusAlpha(boolean focusAlpha) {
    this.focusAlpha = focusAlpha;
    return this;
  }

  public ImageCompressor setCompressListener(CompressListener listener) {
    this.listener = listener;
    return this;
  }

  public void launch() {
    if (listener != null) listener.onStart(Collections.singletonList(source));
    try {
      Uri result = compress();
      if (listener != null) listener.onSuccess(result);
    } catch (IOException e) {
      if (listener != null) listener.error(e.getMessage());
    }
  }

  private Uri compress() throws IOException {
    Bitmap bitmap;
    try (InputStream in = context.getContentResolver().openInputStream(source)) {
      bitmap = in == null ? null : BitmapFactory.decodeStream(in);
    }
    if (bitmap == null) throw new IOException("Cannot read image " + source);
    int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
    if (longSide > MAX_SIDE) {
      float scale = (float) MAX_SIDE / longSide;
      bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
          Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
    boolean png = focusAlpha && bitmap.hasAlpha();
    File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + (png ? ".png" : ".jpg"));
    try (OutputStream os = new FileOutputStream(out)) {
      if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, os)) {
        throw new IOException("Cannot write " + out);
      }
    }
    return Uri.fromFile(out);
  }
}
