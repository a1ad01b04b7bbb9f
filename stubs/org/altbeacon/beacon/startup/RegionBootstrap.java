// Stand-in for the AltBeacon library (not served; there is no Bluetooth on the JVM): watches a region for the app in the background; g starts watching. With no
// Bluetooth here the notifier is never called.
package org.altbeacon.beacon.startup;

import org.altbeacon.beacon.Region;

public class RegionBootstrap {
  private final BootstrapNotifier notifier;
  private final Region region;

  public RegionBootstrap(BootstrapNotifier notifier, Region region) {
    this.notifier = notifier;
    this.region = region;
  }

  public void g() {}
}
