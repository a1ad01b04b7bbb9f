// Stand-in for the Tencent location SDK's manager (not served; no SDK positioning here): answers a
// request with the device's newest last-known fix from the platform LocationManager (GPS or network
// provider), posted on the caller's looper; with no fix or no permission it answers error 1.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    private final Map<TencentLocationListener, Handler> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        listeners.put(listener, handler);
        // Answers once only, unlike the Tencent SDK, which keeps delivering fixes until
        // removeUpdates; the request's settings are ignored.
        handler.post(() -> {
            if (!listeners.containsKey(listener)) return;
            Location fix = lastFix();
            if (fix == null) {
                listener.onLocationChanged(null, 1, "no location fix");
            } else {
                listener.onLocationChanged(new Fix(fix.getLatitude(), fix.getLongitude()), TencentLocation.ERROR_OK, "OK");
            }
        });
        // Always 0, even with no fix or no permission; that failure shows only as error 1 in the
        // posted callback.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private Location lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;

        Fix(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }
    }
}
