/*
 * Receiver that shows, clears or saves a bitmap at a given quality.
 */
package listener;

import android.graphics.Bitmap;

public interface ImageSink
{
  void setImage(Bitmap image);

  void clearImage();
  
  void saveImage(String name, Bitmap bitmap, int quality);
}
