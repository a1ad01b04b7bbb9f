// Stand-in for the SmartRefreshLayout library (not served): a refresh header under the short package name the search
// list imports it by; the library's header interface extends it.
package api;

public interface RefreshHeader extends k3.g_2 {}
