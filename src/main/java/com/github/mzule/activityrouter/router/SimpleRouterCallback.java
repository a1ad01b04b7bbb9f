/*
 * Implements RouterCallback with fixed no-op behaviour, so a subclass need override only the
 * methods it uses.
 */
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

// Callback that does nothing and never intercepts a route.
public class SimpleRouterCallback implements RouterCallback {
    
    /**
     * a returns false for any context and uri without reading either one.
     */
    @Override
    public boolean a(Context context, Uri uri) {
        return false;
    }
    
    @Override
    public void b(Context context, Uri uri) {
    }
    
    @Override
    public void c(Context context, Uri uri) {
    }
    
    @Override
    public void error(Context context, Uri uri, Throwable err) {
    }
}
