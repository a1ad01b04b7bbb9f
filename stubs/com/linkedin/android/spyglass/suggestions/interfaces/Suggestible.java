// Stand-in for the mentions library's Suggestible (not served): an item offered as a suggestion; r() is its display text.
package com.linkedin.android.spyglass.suggestions.interfaces;

public interface Suggestible {
  String r();
}
