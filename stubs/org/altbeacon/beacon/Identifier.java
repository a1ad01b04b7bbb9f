// Stand-in for the AltBeacon library (not served; there is no Bluetooth on the JVM): one beacon identifier.
package org.altbeacon.beacon;

public class Identifier {
  private final String value;

  public Identifier(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
