// Stand-in for the AltBeacon library (Bluetooth beacons), called with obfuscated names; no scanning happens on the JVM.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Obfuscated twins: l0 setAndroidLScanningDisabled, s getBeaconParsers. Ranging runs scan cycles;
 * with no Bluetooth here a cycle finds no beacon, so each ranged region's notifiers hear once, on the
 * main thread, that none is in range.
 */
public final class BeaconManager {
    private static BeaconManager instance;
    private static boolean androidLScanningDisabled;
    private final List<BeaconParser> parsers = new CopyOnWriteArrayList<>();
    private final List<RangeNotifier> rangeNotifiers = new CopyOnWriteArrayList<>();
    private final List<Region> rangedRegions = new CopyOnWriteArrayList<>();

    private BeaconManager() {
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) instance = new BeaconManager();
        return instance;
    }

    public static void l0(boolean disabled) {
        androidLScanningDisabled = disabled;
    }

    public List<BeaconParser> s() {
        return parsers;
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        if (!rangeNotifiers.contains(notifier)) rangeNotifiers.add(notifier);
    }

    public void removeRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.remove(notifier);
    }

    /** Starts a scan cycle for the region; its result (no beacon seen) reaches the notifiers. */
    public void startRangingBeaconsInRegion(final Region region) {
        rangedRegions.add(region);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!rangedRegions.contains(region)) return;
            for (RangeNotifier notifier : rangeNotifiers) {
                notifier.didRangeBeaconsInRegion(new ArrayList<Beacon>(), region);
            }
        });
    }

    public void stopRangingBeaconsInRegion(Region region) {
        rangedRegions.remove(region);
    }
}
