// Stand-in for the activity router library's ExtraTypes, which no registry serves: for one route, which
// URL parameters (query or :placeholder) become extras of which type; names not listed stay Strings.
package com.github.mzule.activityrouter.router;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ExtraTypes {
    private static final int STRING = 0, INT = 1, LONG = 2, BOOLEAN = 3, FLOAT = 4, DOUBLE = 5;
    private final Map<String, Integer> types = new HashMap<>();
    private Map<String, String> transfer;

    /** URL parameter name to extra key; null keeps the names. */
    public void t(Map<String, String> transfer) {
        this.transfer = transfer;
    }

    /** Names put as int extras. */
    public void q(String[] names) {
        set(names, INT);
    }

    /** Names put as boolean extras ("true" or "1" is true). */
    public void l(String[] names) {
        set(names, BOOLEAN);
    }

    public void setLongExtra(String[] names) {
        set(names, LONG);
    }

    public void setFloatExtra(String[] names) {
        set(names, FLOAT);
    }

    public void setDoubleExtra(String[] names) {
        set(names, DOUBLE);
    }

    private void set(String[] names, int type) {
        if (names != null) {
            for (String name : names) types.put(name, type);
        }
    }

    /** Puts one URL parameter into the bundle; a value that is not a number of its type throws NumberFormatException. */
    void put(Bundle bundle, String name, String value) {
        String key = transfer != null && transfer.containsKey(name) ? transfer.get(name) : name;
        Integer type = types.get(name);
        switch (type == null ? STRING : type) {
            case INT: bundle.putInt(key, Integer.parseInt(value)); break;
            case LONG: bundle.putLong(key, Long.parseLong(value)); break;
            case BOOLEAN: bundle.putBoolean(key, "true".equalsIgnoreCase(value) || "1".equals(value)); break;
            case FLOAT: bundle.putFloat(key, Float.parseFloat(value)); break;
            case DOUBLE: bundle.putDouble(key, Double.parseDouble(value)); break;
            default: bundle.putString(key, value);
        }
    }
}
