/*
 * Edits one invoice title or creates a new one. findViewById binds the views and reads the id
 * extra, setUp wires the listeners, and loadData fetches the stored title only when the id is
 * positive, so onCreate must call them in that order. Results arrive in onSuccess by request code:
 * a stored title fills every field, a company lookup fills a list of tappable hints, and a save
 * closes the screen with RESULT_OK. filledName links the hints, the loaded title and the title
 * watcher, so that a filled-in name does not start another lookup.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.presenter.InvoicePresenter;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.List;
import java.util.regex.Pattern;

import invoice.InvoiceResultView;

import static com.ch999.order.view.InvoiceActivity.text;

/**
 * 编辑抬头 (route invoiceEdit, extra id: the title to edit, none for a new one): the title's kind, name, a
 * company's tax number and registration details, the receiver's mobile and email, and whether it is the default.
 * Typing a company name looks companies up (comanyInfo) and a found one fills the name and tax number; 保存 checks
 * the fields and sends saveTitle.
 */
public class InvoiceEditActivity extends JiujiBaseActivity implements InvoiceResultView, MDToolbar.OnMenuClickListener {
    /** A tax number (纳税人识别号): 15, 17, 18 or 20 digits or capital letters. */
    private static final Pattern TAX_NUMBER = Pattern.compile("[0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20}");
    /**
     * The whole text must match: a local part, @, a domain, and at least one dot part after it. An
     * address with nothing after a dot, or with no dot at all after the @, fails.
     */
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private InvoicePresenter presenter;
    private RadioGroup kindGroup;
    private EditText titleEdit, taxEdit, companyAddressEdit, companyPhoneEdit, bankEdit, bankAccountEdit, mobileEdit, emailEdit;
    private CheckBox defaultBox;
    private LinearLayout companyHints;
    /**
     * 0 when the extra is missing, which marks a new title; the toolbar title and loadData both
     * test it.
     */
    private int id;
    /**
     * Copied from the loaded title and sent back unchanged on save; it stays 0 for a new title.
     */
    private int customType;
    /** The name a found company filled in, so that filling it does not look it up again. */
    private String filledName;

    /**
     * The message for the first field that is wrong, or null: every title needs its name; a company's needs a valid
     * tax number; the mobile must be a mobile number (when optional, only if given); an email, if given, must be one.
     */
    static String check(boolean company, String title, String taxNumber, String mobile, String email, boolean mobileRequired) {
        // The checks run in a fixed order and the first failure wins. For example, a company title
        // with an empty name gets the title message, not the tax-number one.
        if (title.isEmpty()) return "请输入发票抬头";
        if (company && taxNumber.isEmpty()) return "请输入纳税人识别号";
        // matches() needs the whole text to fit one alternative, so a 16-character number fails:
        // no alternative allows 16 characters.
        if (company && !TAX_NUMBER.matcher(taxNumber).matches()) return "纳税人识别号格式不正确";
        // With mobileRequired false, an empty mobile passes but a malformed non-empty one does
        // not. Every call shown passes false.
        if ((mobileRequired || !mobile.isEmpty()) && !StringUtils.isMobile(mobile)) return "请输入正确的手机号";
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) return "请输入正确的邮箱";
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_edit);
        // findViewById must run first, because setUp and loadData use the views and the id that it
        // sets.
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        id = getIntent().getIntExtra("id", 0);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle(id > 0 ? "编辑抬头" : "新增抬头");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        kindGroup = findViewById(R.id.rg_invoice_kind);
        titleEdit = findViewById(R.id.et_invoice_title);
        taxEdit = findViewById(R.id.et_invoice_tax);
        companyAddressEdit = findViewById(R.id.et_invoice_company_address);
        companyPhoneEdit = findViewById(R.id.et_invoice_company_phone);
        bankEdit = findViewById(R.id.et_invoice_bank);
        bankAccountEdit = findViewById(R.id.et_invoice_bank_account);
        mobileEdit = findViewById(R.id.et_invoice_mobile);
        emailEdit = findViewById(R.id.et_invoice_email);
        defaultBox = findViewById(R.id.cb_invoice_default);
        companyHints = findViewById(R.id.ll_invoice_company_hint);
    }

    @Override
    public void setUp() {
        presenter = new InvoicePresenter(this);
        // Switching the kind shows or hides the company-only block and drops any hints found under
        // the previous kind.
        kindGroup.setOnCheckedChangeListener((group, checked) -> {
            findViewById(R.id.ll_invoice_company).setVisibility(company() ? View.VISIBLE : View.GONE);
            companyHints.removeAllViews();
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Old hints are cleared on every edit, so they never describe a name that is no
                // longer typed.
                companyHints.removeAllViews();
                String name = s.toString().trim();
                // A lookup needs the company kind and at least two characters after trimming, so a
                // single character or a personal title never queries. A name equal to filledName
                // is skipped, which stops the name that a hint or the loaded title just set from
                // querying again.
                if (company() && name.length() >= 2 && !name.equals(filledName)) presenter.loadCompanyInfo(InvoiceEditActivity.this, name);
            }
        });
        findViewById(R.id.tv_invoice_save).setOnClickListener(v -> save());
    }

    private boolean company() {
        return kindGroup.getCheckedRadioButtonId() == R.id.rb_invoice_company;
    }

    @Override
    public void loadData() {
        // A new title (id 0) starts with blank fields and with the kind the layout preselects.
        if (id > 0) presenter.loadRiseDataById(this, id);
    }

    private void save() {
        boolean company = company();
        // The mobile is optional here. A title can therefore be saved with only a name, plus a
        // valid tax number when it is a company title.
        String error = check(company, text(titleEdit), text(taxEdit), text(mobileEdit), text(emailEdit), false);
        if (error != null) {
            ToastUtils2.showWarningToast(this, error);
            return;
        }
        // The company-only fields are sent as "" for a personal title, so values typed before
        // switching to 个人 are dropped. The email, mobile, default flag and customType are sent for
        // both kinds.
        presenter.saveInvoiceDraft(this, id, company ? InvoiceActivity.KIND_COMPANY : InvoiceActivity.KIND_PERSON,
                text(titleEdit), company ? text(taxEdit) : "",
                company ? text(companyAddressEdit) : "", company ? text(bankAccountEdit) : "", company ? text(bankEdit) : "",
                company ? text(companyPhoneEdit) : "", customType, text(emailEdit), text(mobileEdit), defaultBox.isChecked());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int code, Object data) {
        if (code == InvoicePresenter.CODE_INVOICE_RISE) {
            InvoiceRiseData rise = (InvoiceRiseData) data;
            customType = rise.getCustomType();
            // Checking the button fires the kind listener, which shows the company block for a
            // company title before its fields are filled.
            kindGroup.check(rise.getKind() == InvoiceActivity.KIND_COMPANY ? R.id.rb_invoice_company : R.id.rb_invoice_person);
            // Set before setText, because setText runs the title watcher at once; this makes the
            // watcher skip a lookup for the name being loaded.
            filledName = rise.getName();
            titleEdit.setText(rise.getName());
            taxEdit.setText(rise.getCreditCode());
            companyAddressEdit.setText(rise.getCompanyAddress());
            companyPhoneEdit.setText(rise.getCompanyPhone());
            bankEdit.setText(rise.getCompanyBankName());
            bankAccountEdit.setText(rise.getCompanyBank());
            mobileEdit.setText(rise.getPhone());
            emailEdit.setText(rise.getReceiveEmail());
            defaultBox.setChecked(rise.isDefault());
        } else if (code == InvoicePresenter.CODE_COMPANY_INFO) {
            // Clearing first replaces hints from an earlier answer instead of stacking new ones
            // below them.
            companyHints.removeAllViews();
            for (InvoiceCompanyInfoData info : (List<InvoiceCompanyInfoData>) data) {
                TextView hint = new TextView(this);
                // Each hint shows the company name above its tax number.
                hint.setText(info.getName() + "\n" + info.getCreditCode());
                hint.setTextSize(13);
                hint.setTextColor(getResources().getColor(R.color.es_b));
                hint.setPadding(0, 12, 0, 12);
                hint.setOnClickListener(v -> {
                    // The same order as for a loaded title: filledName is set before the name, so
                    // the watcher does not look the chosen company up again. The hints are removed
                    // afterwards.
                    filledName = info.getName();
                    titleEdit.setText(info.getName());
                    taxEdit.setText(info.getCreditCode());
                    companyHints.removeAllViews();
                });
                companyHints.addView(hint);
            }
        } else if (code == InvoicePresenter.CODE_INVOICE_SAVE) {
            // An empty message from the answer falls back to "保存成功".
            ToastUtils2.showSuccess(this, StringUtils.isEmpty((String) data) ? "保存成功" : (String) data);
            // RESULT_OK lets the opener, such as the title list, know that it should reload.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFailure(int code, String error) {
        ToastUtils2.showErrorToast(this, error);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
