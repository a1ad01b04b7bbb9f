/*
 * Reads the device location once through the platform LocationManager and hands it back as an
 * RxJava 1 stream. getInstance shares one stateless instance, and the three other stream methods
 * simply return startLocation. Each subscription runs locateOnce, which checks the permission and
 * compares the cached fixes of the GPS and network providers. It then turns the newer fix into a
 * LocationData for onNext, or passes its exception to onError.
 */
package com.ch999.jiujibase.RxTools.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.gardevex.mylib.utils.LocationData;

import rx.Observable;

/**
 * One-shot location through the platform LocationManager: the newest last-known fix of the GPS or
 * network provider. Each stream emits one LocationData and completes, or fails when the location
 * permission is missing or no provider has a fix.
 */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Either a fine or a coarse grant is enough; locateOnce repeats this check before it reads any
     * provider.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context) {
        return hasLocationPermission(context);
    }

    public Observable<LocationData> startLocation(Context context) {
        // Observable.create runs this lambda again for every subscriber, on the subscribing thread
        // unless the caller applies subscribeOn, so each subscriber gets a fresh read.
        return Observable.create(s -> {
            LocationData data;
            try {
                data = locateOnce(context);
            } catch (Exception e) {
                s.onError(e);
                // Returning here keeps onNext and onCompleted from following onError, so a
                // subscriber sees exactly one terminal event.
                return;
            }
            s.onNext(data);
            s.onCompleted();
        });
    }

    public Observable<LocationData> locate(Context context) {
        return startLocation(context);
    }

    public Observable<LocationData> getLocation(Context context) {
        return startLocation(context);
    }

    public Observable<LocationData> requestLocation(Context context) {
        return startLocation(context);
    }

    /**
     * The lint warning is suppressed because the permission is checked by hand at the top, which
     * lint cannot follow.
     */
    @SuppressLint("MissingPermission")
    private LocationData locateOnce(Context context) throws Exception {
        if (!hasLocationPermission(context)) {
            throw new SecurityException("location permission not granted");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            // GPS is read first, and the strict greater-than below keeps it on a tie. For example,
            // GPS at time 1000 and network at 2000 picks network, while two fixes both at 1500
            // keep GPS.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        // This is reached when there is no LocationManager or when neither provider has a cached
        // fix.
        if (best == null) {
            throw new IllegalStateException("no location fix");
        }
        LocationData data = new LocationData();
        // Error code 0 marks success; only latitude and longitude are copied from the fix.
        data.setErrorCode(0);
        data.setLatitude(best.getLatitude());
        data.setLongitude(best.getLongitude());
        return data;
    }
}
