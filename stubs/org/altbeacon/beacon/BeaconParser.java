// Stand-in for the AltBeacon library (Bluetooth beacons), called with obfuscated names; no scanning happens on the JVM.
package org.altbeacon.beacon;

/** Holds the layout string that describes a beacon advertisement. */
public class BeaconParser {
    private String layout;

    public BeaconParser setBeaconLayout(String layout) {
        this.layout = layout;
        return this;
    }
}
