// Stand-in for the AltBeacon library (not served; there is no Bluetooth on the JVM): a set of beacons by identifiers (null matches any).
package org.altbeacon.beacon;

public class Region {
  private final String uniqueId;
  private final Identifier id1;
  private final Identifier id2;
  private final Identifier id3;

  public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
    this.uniqueId = uniqueId;
    this.id1 = id1;
    this.id2 = id2;
    this.id3 = id3;
  }

  public String getUniqueId() {
    return uniqueId;
  }
}
