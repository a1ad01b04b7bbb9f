/*
 * Its fields are filled in order: presenter on the first start command, then beaconInfos and
 * region once the list arrives. Ranging callbacks rely on beaconInfos being set, which holds
 * because ranging starts only after a non-empty list. onDestroy uses region to tell whether
 * ranging ever started.
 */
package ch999.app.UI.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ch999.app.UI.Model.Bean.BeaconInfoList;
import ch999.app.UI.Presenter.BeaconPresenter;

import com.gardevex.mylib.Tools.Logger;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import java.util.Collection;
import java.util.List;

/**
 * Beacon service of the main screen: loads the beacons the app reports on (BeaconPresenter), then
 * ranges for them; each listed beacon in range is reported with its distance. A scan that finds
 * none of them in range (always so here: the beacon library stand-in has no Bluetooth) ends the
 * service, and so does a failed or empty list.
 */
public class LocalBeaconService extends Service implements BeaconPresenter.BeaconView, RangeNotifier {
    private BeaconPresenter presenter;
    private List<BeaconInfoList.BeaconInfo> beaconInfos;
    private Region region;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command creates the presenter and loads the list; later starts
        // while running do nothing more. START_NOT_STICKY keeps the system from restarting the
        // service after it is killed.
        if (presenter == null) {
            presenter = new BeaconPresenter(this);
            presenter.loadBeaconInfoList(this);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onBeaconInfoLoaded(BeaconInfoList msg) {
        beaconInfos = msg == null ? null : msg.getList();
        if (beaconInfos == null || beaconInfos.isEmpty()) {
            stopSelf();
            return;
        }
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);
        // A region with all three identifiers null matches every beacon, and the filtering against
        // the list happens in didRangeBeaconsInRegion. The notifier is added before ranging
        // starts.
        region = new Region(getPackageName(), null, null, null);
        beaconManager.addRangeNotifier(this);
        beaconManager.startRangingBeaconsInRegion(region);
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        // Counts matches, not beacons: a beacon matching two list entries is reported twice and
        // counts 2.
        int reported = 0;
        for (Beacon beacon : beacons) {
            for (BeaconInfoList.BeaconInfo info : beaconInfos) {
                if (info.matches(beacon.getId1(), beacon.getId2(), beacon.getId3())) {
                    presenter.reportBeaconData(this, info.getReportUrl(), info.getRoutePath(), info.getEventType(),
                            info.getEventName(), info.getPageType(), beacon.getDistance());
                    reported++;
                }
            }
        }
        // E.g. a pass that sees three beacons, none of them listed, leaves reported at 0 and ends
        // the service.
        if (reported == 0) {
            Logger.d("beacon->none of " + beaconInfos.size() + " beacons in range");
            stopSelf();
        }
    }

    @Override
    public void onReportResult(boolean success, String msg) {
        Logger.d("beacon->report " + (success ? "sent: " : "failed: ") + msg);
    }

    @Override
    public void onLoadFailed(String msg) {
        Logger.d("beacon->list failed: " + msg);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // region stays null when the list was empty or failed; then ranging never started and
        // there is nothing to stop.
        if (region != null) {
            BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);
            beaconManager.stopRangingBeaconsInRegion(region);
            beaconManager.removeRangeNotifier(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
