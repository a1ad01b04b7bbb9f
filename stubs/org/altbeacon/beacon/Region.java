// Stand-in for the AltBeacon library (Bluetooth beacons), called with obfuscated names; no scanning happens on the JVM.
package org.altbeacon.beacon;

/** A named set of beacons; null identifiers match any beacon. */
public class Region {
    private final String uniqueId;

    public Region(String uniqueId, Object id1, Object id2, Object id3) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
