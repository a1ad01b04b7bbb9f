package beacon;

import android.content.Context;

import org.altbeacon.beacon.BeaconManager;

/**
 * Made once the beacon region bootstrap is set up; keeps the application's beacon manager (the
 * beacon SDK here reports no beacons).
 */
public class BeaconHelper {
    private final BeaconManager beaconManager;

    public BeaconHelper(Context context) {
        beaconManager = BeaconManager.getInstanceForApplication(context.getApplicationContext());
    }
}
