// Stand-in for the tab layout library's tab listener (obfuscated name, not served): g = selected, a = reselected.
package v1;

public interface c_2 extends OnTabSelectListener {}
