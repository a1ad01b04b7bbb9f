// Stand-in for the tab layout library's tab entity (obfuscated name, not served): a tab's title.
package v1;

public interface b_2 {
  String getTabTitle();
}
