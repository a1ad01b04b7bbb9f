// Stand-in for the image compressor library (not served): the outcome of a compression.
package imagecompressutil.example.com.lubancompresslib;

import android.net.Uri;
import java.util.List;

public interface CompressListener {
  void onStart(List<Uri> uriList);

  void onSuccess(Uri file);

  void error(String msg);
}
