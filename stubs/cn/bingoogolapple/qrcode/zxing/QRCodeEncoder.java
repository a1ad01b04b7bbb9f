// Stand-in for the QR code library's encoder (not served), built on zxing core: a square QR code bitmap in the
// given colour on white, with an optional logo drawn at its centre (a fifth of its width).
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {
  private QRCodeEncoder() {}

  /** The QR code, or null when the content cannot be encoded. */
  public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    hints.put(EncodeHintType.MARGIN, 0);
    BitMatrix matrix;
    try {
      matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
    } catch (WriterException | IllegalArgumentException e) {
      return null;
    }
    int[] pixels = new int[size * size];
    for (int y = 0; y < size; y++) {
      for (int x = 0; x < size; x++) pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
    }
    Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    if (logo != null) {
      int side = size / 5;
      int left = (size - side) / 2;
      new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
    }
    return bitmap;
  }

}
