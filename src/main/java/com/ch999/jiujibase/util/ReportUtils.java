package com.ch999.jiujibase.util;

import android.text.TextUtils;

import com.ch999.jiujibase.data.ModelMachineRecordEntity;

import java.util.List;

/**
 * Adds up how long the demo machine show page was visible, per day, product and store; MainActivity
 * uploads the totals from MachineRecordHelper.
 */
public class ReportUtils {
    private static final ReportUtils INSTANCE = new ReportUtils();

    public static ReportUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param date yyyy-MM-dd
     * @param span visible time in ms, added to what that day already holds for ppid and shopId
     */
    public synchronized void record(String date, String ppid, String shopId, long span) {
        MachineRecordHelper helper = MachineRecordHelper.getInstance();
        List<ModelMachineRecordEntity> records = helper.getRecords();
        ModelMachineRecordEntity day = null;
        for (ModelMachineRecordEntity entity : records) {
            if (TextUtils.equals(entity.getDate(), date)) {
                day = entity;
                break;
            }
        }
        if (day == null) {
            day = new ModelMachineRecordEntity();
            day.setDate(date);
            records.add(day);
        }
        ModelMachineRecordEntity.RecordBean bean = null;
        for (ModelMachineRecordEntity.RecordBean item : day.getRecordBeans()) {
            if (TextUtils.equals(item.getPpid(), ppid) && TextUtils.equals(item.getShopid(), shopId)) {
                bean = item;
                break;
            }
        }
        if (bean == null) {
            bean = new ModelMachineRecordEntity.RecordBean();
            bean.setPpid(ppid);
            bean.setShopid(shopId);
            day.getRecordBeans().add(bean);
        }
        bean.setDuration(bean.getDuration() + span);
        helper.saveRecords(records);
    }
}
