package com.ch999.jiujibase.util;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;

import java.util.ArrayList;
import java.util.List;

import config.PreferenceUtils;

/**
 * The demo machine display times ReportUtils records, kept as JSON in the app preferences, and
 * the device id they are uploaded under.
 */
public class MachineRecordHelper {
    private static final String KEY = "machine_records";
    private static final MachineRecordHelper INSTANCE = new MachineRecordHelper();

    public static MachineRecordHelper getInstance() {
        return INSTANCE;
    }

    /** The stored records, oldest day first; empty when nothing was recorded. */
    public List<ModelMachineRecordEntity> getRecords() {
        String json = PreferenceUtils.getString(KEY, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, ModelMachineRecordEntity.class);
    }

    void saveRecords(List<ModelMachineRecordEntity> records) {
        PreferenceUtils.putString(KEY, JSON.toJSONString(records));
    }

    public String getDeviceId() {
        return CommonUtils.getOrCreateDeviceId();
    }
}
