/*
 * Loads the province list and the member's credit info together, then submits the business form
 * with the chosen province. The presenter answers every task through onLoadSuccess or onLoadFail
 * with the task id it was given. That id decides how the Object data is cast: a province list, a
 * credit entity or the submit's message. A province button's click sets the province field, and
 * the submit reads it.
 */
package com.ch999.finance.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.finance.presenter.CreditPresenter2;

import java.util.List;
import java.util.Locale;

/**
 * The credit application (route baitiao: the white bill page's 申请提额, and the user centre for a credit audit in
 * state 14): the member's credit info, the business form (type, the province of the business chosen from the area
 * tree, address, years) and the amount asked for, submitted with 提交申请.
 */
public class CreditApplyActivity extends BaseActivity implements CreditPresenter2.CreditView {
    /**
     * Task ids handed to the presenter and back. Each id picks one branch of onLoadSuccess and one
     * cast, so they must stay distinct.
     */
    static final int TASK_PROVINCES = 1;
    static final int TASK_CREDIT_INFO = 2;
    static final int TASK_SUBMIT = 3;
    private CreditPresenter2 presenter;
    private TextView info;
    private RadioGroup provinces;
    private EditText type;
    private EditText address;
    private EditText years;
    private EditText money;
    /**
     * Empty until a province is tapped, so a submit before that sends an empty province.
     */
    private String province = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_credit_apply);
        presenter = new CreditPresenter2(this, this);
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        info = findViewById(R.id.credit_apply_info);
        provinces = findViewById(R.id.credit_apply_provinces);
        type = findViewById(R.id.credit_apply_type);
        address = findViewById(R.id.credit_apply_address);
        years = findViewById(R.id.credit_apply_years);
        money = findViewById(R.id.credit_apply_money);
    }

    @Override
    public void setUp() {
        findViewById(R.id.credit_apply_submit).setOnClickListener(v -> presenter.submitCreditInfo(TASK_SUBMIT,
                type.getText().toString(), province, address.getText().toString(), years.getText().toString(),
                money.getText().toString()));
    }

    @Override
    public void refreshView() {
        // Each answer is matched by its task id, so the order in which the two loads come back
        // does not matter here.
        presenter.loadProvinces(TASK_PROVINCES);
        presenter.loadCreditInfo(TASK_CREDIT_INFO);
    }

    /** The presenter hands the provinces (a list), the credit info and the submit's message by task. */
    @Override
    @SuppressWarnings("unchecked")
    public void onLoadSuccess(int taskId, Object data) {
        if (taskId == TASK_PROVINCES) {
            showProvinces((List<ProvinceData>) data);
        } else if (taskId == TASK_CREDIT_INFO) {
            UserCreditInfoEntity entity = (UserCreditInfoEntity) data;
            // Locale.CHINA fixes the number format, and %.2f gives two decimals, so a limit of
            // 5000 shows as ¥5000.00.
            info.setText(String.format(Locale.CHINA, "申请人 %s  %s\n当前额度 ¥%.2f", entity.getRealName(), entity.getMobile(),
                    entity.getCreditLimit()));
        } else if (taskId == TASK_SUBMIT) {
            ToastUtils2.showMessage(this, (String) data);
        }
    }

    @Override
    public void onLoadFail(int taskId, String errMsg) {
        // A failure of any task, the province load included, is only shown as a message.
        ToastUtils2.showMessage(this, errMsg);
    }

    private void showProvinces(List<ProvinceData> list) {
        provinces.removeAllViews();
        // Six dp converted to pixels for this screen. The right padding is three times that, which
        // spaces the buttons apart.
        int padding = DensityUtils.dip2px(this, 6);
        for (ProvinceData p : list) {
            RadioButton button = new RadioButton(this);
            button.setText(p.getName());
            button.setTextSize(15);
            button.setTextColor(ContextCompat.getColor(this, R.color.finance_text));
            button.setPadding(padding, padding, padding * 3, padding);
            // Only the name is kept. The RadioGroup keeps a single button checked, so tapping
            // another button replaces the province.
            button.setOnClickListener(v -> province = p.getName());
            provinces.addView(button);
        }
    }
}
