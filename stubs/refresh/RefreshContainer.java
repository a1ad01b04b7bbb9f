// Stand-in for the SmartRefreshLayout library (not served): the refresh layout interface under the short name the news
// reply screen's load-more listener takes it by; the library's obfuscated layout interface (k3.j_2) extends it.
package refresh;

public interface RefreshContainer {}
