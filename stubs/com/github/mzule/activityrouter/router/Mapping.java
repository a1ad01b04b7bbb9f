// Stand-in for the activity router library's route entry, which no registry serves: one pattern
// registered by Routers.map. A pattern with "scheme://host" matches URLs of that scheme and host (both
// case-insensitive), a "#fragment" in it must match too; a bare name such as "orderlist" or
// "app/native/changeAddress" matches URLs without an http(s) scheme by host and path ("zlf://orderlist",
// "orderlist"). Path segments match one to one; a ":name" segment matches any value.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Mapping {
    final Class<? extends Activity> activity;
    final RouteHandler handler;
    private final ExtraTypes extraTypes;
    private final String scheme, host, fragment;
    private final List<String> segments;

    Mapping(String format, Class<? extends Activity> activity, RouteHandler handler, ExtraTypes extraTypes) {
        this.activity = activity;
        this.handler = handler;
        this.extraTypes = extraTypes == null ? new ExtraTypes() : extraTypes;
        if (format.contains("://")) {
            Uri uri = Uri.parse(format);
            scheme = uri.getScheme();
            host = uri.getHost();
            fragment = uri.getFragment();
            segments = uri.getPathSegments();
        } else {
            scheme = host = fragment = null;
            segments = new ArrayList<>(Arrays.asList(format.split("/")));
            segments.remove("");
        }
    }

    int placeholders() {
        int n = 0;
        for (String s : segments) if (s.startsWith(":")) n++;
        return n;
    }

    /** The URL's path parts when it matches this pattern, else null. */
    List<String> match(Uri uri) {
        List<String> parts;
        if (scheme != null) {
            if (!scheme.equalsIgnoreCase(uri.getScheme()) || !host.equalsIgnoreCase(uri.getHost())
                    || fragment != null && !fragment.equals(uri.getFragment())) {
                return null;
            }
            parts = uri.getPathSegments();
        } else {
            String urlScheme = uri.getScheme();
            if ("http".equalsIgnoreCase(urlScheme) || "https".equalsIgnoreCase(urlScheme) || uri.isOpaque()) {
                return null;
            }
            parts = new ArrayList<>();
            if (uri.getHost() != null) parts.add(uri.getHost());
            parts.addAll(uri.getPathSegments());
        }
        if (parts.size() != segments.size()) return null;
        for (int i = 0; i < parts.size(); i++) {
            String s = segments.get(i);
            if (!s.startsWith(":") && !s.equals(parts.get(i))) return null;
        }
        return parts;
    }

    /** Query parameters and placeholder values of a matching URL as typed extras; placeholders win. */
    Bundle extras(Uri uri, List<String> parts) {
        Bundle bundle = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            extraTypes.put(bundle, name, uri.getQueryParameter(name));
        }
        for (int i = 0; i < parts.size(); i++) {
            String s = segments.get(i);
            if (s.startsWith(":")) extraTypes.put(bundle, s.substring(1), parts.get(i));
        }
        return bundle;
    }
}
