// Stand-in for the picture selector library (not served): the result listener under its plain name; it is the
// selector's listener u2.j_2, whose a(...) hands the picked media to onResult.
package selector;

import java.util.List;

public interface OnSelectResultListener<T> extends u2.j_2<T> {
  void onResult(List<T> result);

  @Override
  default void a(List<T> result) {
    onResult(result);
  }
}
