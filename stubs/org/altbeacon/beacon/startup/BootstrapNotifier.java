// Stand-in for the AltBeacon library (Bluetooth beacons), called with obfuscated names; no scanning happens on the JVM.
package org.altbeacon.beacon.startup;

import android.content.Context;

import org.altbeacon.beacon.Region;

/** Obfuscated twins: c didEnterRegion, e didExitRegion, g didDetermineStateForRegion. */
public interface BootstrapNotifier {
    Context getApplicationContext();

    void c(Region region);

    void e(Region region);

    void g(int state, Region region);
}
