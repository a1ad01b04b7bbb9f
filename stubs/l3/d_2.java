// Stand-in for the SmartRefreshLayout library (not served): refresh listener (obfuscated name); b = a refresh was started.
package l3;

import k3.j_2;

public interface d_2 {
  void b(j_2 refreshLayout);
}
