// Replacement for RxPermissions (on this project's RxJava 1 replacement), written for this project's callers.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Obfuscated twins: g isGranted, n request. The grant state is the Activity's own (checkSelfPermission);
 * missing permissions are asked for through the Activity, and the state read after asking is emitted.
 */
public class RxPermissions {
    static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean g(String permission) {
        return isGranted(permission);
    }

    /** On subscribe asks for the missing permissions, then emits true only if every one is granted, and completes. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(s -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) missing.add(permission);
            }
            if (!missing.isEmpty()) activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            boolean granted = true;
            for (String permission : permissions) granted &= isGranted(permission);
            s.onNext(granted);
            s.onCompleted();
        });
    }

    public Observable<Boolean> n(String... permissions) {
        return request(permissions);
    }
}
