// Stand-in for the SmartRefreshLayout library (not served): the refresh layout interface (obfuscated name). p = finish refresh,
// R = finish load-more, I = start a refresh as if pulled.
package k3;

import android.view.ViewGroup;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface j_2 extends refresh.RefreshContainer {
  j_2 p();

  j_2 R();

  boolean I();

  RefreshState getState();

  ViewGroup getLayout();
}
