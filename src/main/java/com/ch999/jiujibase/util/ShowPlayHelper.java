package com.ch999.jiujibase.util;

/** Holds the serial number (IMEI) of the demo machine the show-play settings screen verified, for this process. */
public class ShowPlayHelper {
    private static final ShowPlayHelper INSTANCE = new ShowPlayHelper();
    private String imei;

    public static ShowPlayHelper getInstance() {
        return INSTANCE;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
