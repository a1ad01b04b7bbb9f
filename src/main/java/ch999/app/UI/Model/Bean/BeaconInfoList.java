package ch999.app.UI.Model.Bean;

import java.util.List;

/**
 * 信标信息列表: the beacons the app reports on. Each one is named by its three identifiers and
 * tells where its events go (the full report URL) and what they say (page route, event type and
 * name, page type).
 */
public class BeaconInfoList {
    private List<BeaconInfo> list;

    public List<BeaconInfo> getList() {
        return list;
    }

    public static class BeaconInfo {
        private String uuid;
        private int major;
        private int minor;
        private String reportUrl;
        private String routePath;
        private String eventType;
        private String eventName;
        private int pageType;

        /** Whether a beacon with these identifiers is this one (the uuid in any letter case). */
        public boolean matches(String beaconUuid, int beaconMajor, int beaconMinor) {
            return uuid != null && uuid.equalsIgnoreCase(beaconUuid) && major == beaconMajor && minor == beaconMinor;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getRoutePath() {
            return routePath;
        }

        public String getEventType() {
            return eventType;
        }

        public String getEventName() {
            return eventName;
        }

        public int getPageType() {
            return pageType;
        }
    }
}
