// Stand-in for the AltBeacon library (Bluetooth beacons), called with obfuscated names; no scanning happens on the JVM.
package org.altbeacon.beacon;

/** One beacon seen in a scan: its three identifiers and its estimated distance in metres. */
public class Beacon {
    private final String id1;
    private final int id2;
    private final int id3;
    private final double distance;

    public Beacon(String id1, int id2, int id3, double distance) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.distance = distance;
    }

    public String getId1() {
        return id1;
    }

    public int getId2() {
        return id2;
    }

    public int getId3() {
        return id3;
    }

    public double getDistance() {
        return distance;
    }
}
