package ch999.app.UI.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Beacon service of the main screen. Scanning needs the device's Bluetooth, which the beacon
 * library stand-in does not have, so the service ends itself once started.
 */
public class LocalBeaconService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
