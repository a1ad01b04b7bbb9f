// Stand-in for the SmartRefreshLayout library (not served): the refresh layout interface under the short package name the
// search list imports it by; the library's layout interface extends it.
package api;

public interface RefreshLayout extends k3.j_2 {}
