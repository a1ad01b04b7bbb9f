/*
 * Reads the battery when the screen opens and lets the user compare its estimated capacity with a
 * design capacity they type in. onCreate inflates the binding, wires the buttons in setUp and
 * fills the readings in refreshView, which also stores estimatedCapacity. checkHealth then works
 * from that stored value, not from a fresh reading. The input panel (llValue) and the result panel
 * (llView) swap visibility between a check and a reset through tvAgin.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.databinding.LayoutBatteryhealthBinding;

/**
 * Battery health ("Battery", https://m.shop.example/event/1952.html): the device's battery level,
 * charging state, voltage and health from the sticky battery broadcast, and its full-charge capacity
 * estimated from BatteryManager's charge counter at the current level. "检测" compares that estimate
 * with the design capacity the user enters and shows the health percentage.
 */
public class BatteryHealthActivity extends JiujiBaseActivity {
    private LayoutBatteryhealthBinding binding;
    /** Full-charge capacity in mAh estimated from the charge counter, 0 when the device gives none. */
    private int estimatedCapacity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setUp and refreshView, because both work through it.
        binding = LayoutBatteryhealthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUp();
        refreshView();
    }

    @Override
    public void setUp() {
        binding.back.setOnClickListener(v -> finish());
        binding.test.setOnClickListener(v -> checkHealth());
        // Returns to the input state: clears the typed capacity and swaps the result panel back
        // for the input panel.
        binding.tvAgin.setOnClickListener(v -> {
            binding.et.setText("");
            binding.llView.setVisibility(View.GONE);
            binding.llValue.setVisibility(View.VISIBLE);
        });
        binding.llgoto.setOnClickListener(v -> {
            // resolveActivity guards against devices with no activity for the power usage summary,
            // where startActivity would throw ActivityNotFoundException.
            Intent usage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            if (usage.resolveActivity(getPackageManager()) != null) {
                startActivity(usage);
            } else {
                ToastUtils2.showMessage(this, "当前设备不支持查看耗电详情");
            }
        });
        // The bar runs from 0 to 100, so checkHealth can set the health percentage on it directly.
        binding.customProgress4.setMax(100);
    }

    /** Reads the battery as the device reports it now. */
    @Override
    public void refreshView() {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last value without keeping a registration, so nothing needs unregistering; null means no
        // sticky value was available.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            binding.capacity.setText("--");
            binding.chageStats.setText("未读取到电池信息");
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Level becomes a whole percent by integer division, e.g. 45 of 100 gives 45 and 3 of 7
        // gives 42. A missing level or a non-positive scale gives 0, which also makes the capacity
        // unknown below.
        int percent = level < 0 || scale <= 0 ? 0 : level * 100 / scale;
        binding.capacity.setText(percent + "%");
        binding.wave.setWaterLevelRatio(percent / 100f);
        binding.chageStats.setText(chargeText(battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)));
        // Voltage arrives in millivolts, so 3850 shows as "3.85V"; a missing extra shows 0.00V.
        binding.voltage.setText(String.format("电压：%.2fV", battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f));
        binding.health.setText("电池状态：" + healthText(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)));
        BatteryManager manager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // Without the battery service the counter counts as 0. Any non-positive counter leaves the
        // capacity unknown.
        int chargeCounter = manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        // The counter is the charge left in µAh; at p% the full charge is counter / p * 100.
        estimatedCapacity = chargeCounter > 0 && percent > 0 ? (int) ((long) chargeCounter / 10 / percent) : 0;
        // Worked example: a counter of 2,000,000 µAh at 50% gives 2000000 / 10 / 50 = 4000 mAh. A
        // value of 0 shows 未知 and makes checkHealth stop early.
        binding.tvAvgCapacity.setText(estimatedCapacity > 0 ? estimatedCapacity + "mAh" : "未知");
    }

    /**
     * Validates the typed design capacity, shows estimatedCapacity as a percentage of it, and
     * swaps the input panel for the result panel.
     */
    private void checkHealth() {
        String input = binding.et.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils2.showMessage(this, "请输入电池设计容量");
            return;
        }
        int design = Integer.parseInt(input);
        if (design <= 0) {
            ToastUtils2.showMessage(this, "请输入正确的电池设计容量");
            return;
        }
        // The estimate comes from the last refreshView; 0 means the counter or the level was
        // unavailable.
        if (estimatedCapacity <= 0) {
            ToastUtils2.showMessage(this, "无法读取电池容量，请稍后再试");
            return;
        }
        // Rounded to the nearest percent and capped at 100, e.g. 3600 of 4000 gives 90, while 4200
        // of 4000 would give 105 and shows as 100.
        int health = Math.min(100, Math.round(estimatedCapacity * 100f / design));
        binding.customProgress4.setProgress(health);
        binding.healthPoint.setText("电池健康度 " + health + "%");
        binding.tvValue.setText("预估容量 " + estimatedCapacity + "mAh / 设计容量 " + design + "mAh");
        // Three bands: 80 and above, 60 to 79, and below 60.
        binding.healthHint.setText(health >= 80 ? "电池状态良好，可放心使用"
                : health >= 60 ? "电池有一定损耗，注意合理充电" : "电池损耗较大，建议更换电池");
        binding.llValue.setVisibility(View.GONE);
        binding.llView.setVisibility(View.VISIBLE);
    }

    /**
     * Only charging and full get their own text; discharging, not charging and unknown all read as
     * 未充电.
     */
    private static String chargeText(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "充电中";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "已充满";
            default:
                return "未充电";
        }
    }

    /**
     * Statuses with no case here, such as unspecified failure, fall through to 未知.
     */
    private static String healthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "良好";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "过热";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "损坏";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "电压过高";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "温度过低";
            default:
                return "未知";
        }
    }
}
