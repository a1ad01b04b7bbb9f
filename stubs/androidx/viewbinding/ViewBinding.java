// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served): the generated bindings' root.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
