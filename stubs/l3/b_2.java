// Stand-in for the SmartRefreshLayout library (not served): load-more listener (obfuscated name); o = a load-more was started.
package l3;

import k3.j_2;

public interface b_2 {
  void o(j_2 refreshLayout);
}
