// Stand-in for the AltBeacon library (not served; there is no Bluetooth on the JVM): the scanner. l0 = debug logging on/off, s = its packet parsers. Nothing is ever scanned.
package org.altbeacon.beacon;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BeaconManager {
  private static BeaconManager instance;
  private static boolean debug;
  private final List<BeaconParser> parsers = new ArrayList<>();

  private BeaconManager() {}

  public static synchronized BeaconManager getInstanceForApplication(Context context) {
    if (instance == null) instance = new BeaconManager();
    return instance;
  }

  public static void l0(boolean enabled) {
    debug = enabled;
  }

  public List<BeaconParser> s() {
    return parsers;
  }
}
