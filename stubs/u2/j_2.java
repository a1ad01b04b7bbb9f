// Stand-in for the picture selector library (not served; its gallery UI cannot run here): the result listener (obfuscated name); a = the picked media, onCancel = nothing picked.
package u2;

import java.util.List;

public interface j_2<T> {
  void a(List<T> result);

  void onCancel();
}
