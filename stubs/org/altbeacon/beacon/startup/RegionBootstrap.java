// Stand-in for the AltBeacon library (Bluetooth beacons), called with obfuscated names; no scanning happens on the JVM.
package org.altbeacon.beacon.startup;

import org.altbeacon.beacon.Region;

/** Would wake the app when beacons of the region appear; the notifier is never called here. */
public class RegionBootstrap {
    private final BootstrapNotifier notifier;
    private final Region region;
    private boolean disabled;

    public RegionBootstrap(BootstrapNotifier notifier, Region region) {
        this.notifier = notifier;
        this.region = region;
    }

    /** Obfuscated disable: stops monitoring. */
    public void g() {
        disabled = true;
    }
}
