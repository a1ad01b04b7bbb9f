// Stand-in for the AltBeacon library (not served; there is no Bluetooth on the JVM): region events for the app: c entered, e left, g state determined.
package org.altbeacon.beacon.startup;

import org.altbeacon.beacon.Region;

public interface BootstrapNotifier {
  void c(Region region);

  void e(Region region);

  void g(int state, Region region);
}
