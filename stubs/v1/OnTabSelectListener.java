// Stand-in for the tab layout library's tab listener (renamed package, not served): g = a tab was selected, a = the selected tab was tapped again.
package v1;

public interface OnTabSelectListener {
  void g(int position);

  void a(int position);
}
