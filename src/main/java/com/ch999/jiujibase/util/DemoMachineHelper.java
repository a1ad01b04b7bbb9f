package com.ch999.jiujibase.util;

import config.PreferenceUtils;

/**
 * Remembers the demo machine (演示机) whose statistics were last reported: its code and sku id.
 */
public class DemoMachineHelper {
    private static final DemoMachineHelper INSTANCE = new DemoMachineHelper();

    public static DemoMachineHelper getInstance() {
        return INSTANCE;
    }

    public void save(String code, String skuId) {
        PreferenceUtils.putString("demo_machine_code", code);
        PreferenceUtils.putString("demo_machine_sku_id", skuId);
    }
}
