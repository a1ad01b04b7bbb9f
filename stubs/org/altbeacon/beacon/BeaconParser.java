// Stand-in for the AltBeacon library (not served; there is no Bluetooth on the JVM): a beacon packet layout.
package org.altbeacon.beacon;

public class BeaconParser {
  private String layout;

  public BeaconParser setBeaconLayout(String layout) {
    this.layout = layout;
    return this;
  }
}
