// Stand-in for the AltBeacon library (Bluetooth beacons), called with obfuscated names; no scanning happens on the JVM.
package org.altbeacon.beacon;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Obfuscated twins: l0 setAndroidLScanningDisabled, s getBeaconParsers. */
public final class BeaconManager {
    private static BeaconManager instance;
    private static boolean androidLScanningDisabled;
    private final List<BeaconParser> parsers = new CopyOnWriteArrayList<>();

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
}
