// Stand-in for the activity router library's callback provider, which no registry serves: an
// Application implementing it supplies the callback used for URLs opened without one.
package com.github.mzule.activityrouter.router;

public interface RouterCallbackProvider {
    RouterCallback provideRouterCallback();
}
