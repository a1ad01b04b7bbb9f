/*
 * Callback invoked to bind a view using the given Context.
 */
package callback;

import android.content.Context;
import android.view.View;

public interface ViewBindListener {

    void onBindView(Context context, View view);
}
