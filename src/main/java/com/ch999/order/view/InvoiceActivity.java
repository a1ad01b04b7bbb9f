/*
 * setUp wires the radio groups: the kind group shows the company fields, the type group shows the
 * address and take-way rows, and the take-way group switches between an address and a store.
 * loadData asks InvoicePresenter for the tips and the default title, and every reply comes back
 * through onSuccess or onFailure, keyed by a code. address and store are the shared state that
 * submit reads. Address comes from the address list, and store is set only by the store dialog. On
 * a successful submit the screen opens the application's detail and closes.
 */
package com.ch999.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.presenter.InvoicePresenter;
import com.gardevex.mylib.Routers.Router;
import com.ch999.jiujibase.util.CommonUtils;

import java.util.List;

import invoice.InvoiceResultView;

/**
 * 申请发票 for one order (routes submitInvoice.aspx and member/invoice/submitInvoice, extras subId and type, the
 * order's numeric type): an electronic or paper invoice for a person or a company, its title filled from the
 * member's default title or chosen from the titles (invoiceRise), the company's tax number, the receiver's mobile
 * and email, and for paper the delivery address, or 门店自取 with a store of the member's city. 提交申请 checks the fields, sends submitInvoiceApply and opens the
 * new application's detail.
 */
public class InvoiceActivity extends JiujiBaseActivity implements InvoiceResultView, MDToolbar.OnMenuClickListener {
    /**
     * Request code for the invoiceRise chooser, checked in onActivityResult.
     */
    static final int REQUEST_RISE = 1001;
    /** Title kinds (submitInvoiceApply's type, a title's kind) and invoice types (its invoiceType). */
    static final int KIND_PERSON = 0, KIND_COMPANY = 1, TYPE_ELECTRONIC = 1, TYPE_PAPER = 2;
    /** How a paper invoice is taken (submitInvoiceApply's takeWay): mailed to the address, or fetched at the store. */
    static final int TAKE_MAIL = 1, TAKE_STORE = 2;

    private InvoicePresenter presenter;
    private RadioGroup typeGroup, kindGroup, takeGroup;
    private EditText titleEdit, taxEdit, companyAddressEdit, companyPhoneEdit, bankEdit, bankAccountEdit, mobileEdit, emailEdit;
    private TextView addressText, tipsText;
    /**
     * The member's default address or, with none marked default, the first in the list; it stays
     * null until paper is first chosen.
     */
    private AddressBean address;
    /**
     * Set only from the store dialog, and reset to null whenever the take way changes.
     */
    private StoreBean store;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("申请发票");
        toolbar.setRightTitle("发票管理");
        toolbar.setOnMenuClickListener(this);
        typeGroup = findViewById(R.id.rg_invoice_type);
        kindGroup = findViewById(R.id.rg_invoice_kind);
        takeGroup = findViewById(R.id.rg_invoice_take);
        titleEdit = findViewById(R.id.et_invoice_title);
        taxEdit = findViewById(R.id.et_invoice_tax);
        companyAddressEdit = findViewById(R.id.et_invoice_company_address);
        companyPhoneEdit = findViewById(R.id.et_invoice_company_phone);
        bankEdit = findViewById(R.id.et_invoice_bank);
        bankAccountEdit = findViewById(R.id.et_invoice_bank_account);
        mobileEdit = findViewById(R.id.et_invoice_mobile);
        emailEdit = findViewById(R.id.et_invoice_email);
        addressText = findViewById(R.id.tv_invoice_address);
        tipsText = findViewById(R.id.tv_invoice_tips);
    }

    @Override
    public void setUp() {
        presenter = new InvoicePresenter(this);
        kindGroup.setOnCheckedChangeListener((group, id) -> findViewById(R.id.ll_invoice_company)
                .setVisibility(id == R.id.rb_invoice_company ? View.VISIBLE : View.GONE));
        typeGroup.setOnCheckedChangeListener((group, id) -> {
            addressText.setVisibility(id == R.id.rb_invoice_paper ? View.VISIBLE : View.GONE);
            takeGroup.setVisibility(id == R.id.rb_invoice_paper ? View.VISIBLE : View.GONE);
            // Addresses are requested only the first time paper is picked while no address is
            // known.
            if (id == R.id.rb_invoice_paper && address == null) presenter.loadAddressList(this);
        });
        takeGroup.setOnCheckedChangeListener((group, id) -> {
            // Switching the take way drops the chosen store, so going back to store pickup means
            // picking a store again.
            store = null;
            if (id == R.id.rb_invoice_take_store) {
                addressText.setText("自取门店");
                // The placeholder stays until a store is picked from the dialog built from the
                // city's stores.
                presenter.loadStoryInfo(this, String.valueOf(BaseInfo.getInstance(this).getInfo().getCityId()));
            } else {
                showAddress();
            }
        });
        // The chooser is opened with "choose" set to true, and its reply comes back under
        // REQUEST_RISE.
        findViewById(R.id.tv_invoice_choose_rise).setOnClickListener(v -> new Router.RouterBuilder()
                .url("invoiceRise").bundle(chooseBundle()).requestCode(REQUEST_RISE).context(this).go());
        findViewById(R.id.tv_invoice_submit).setOnClickListener(v -> submit());
    }

    private static Bundle chooseBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose", true);
        return bundle;
    }

    @Override
    public void loadData() {
        presenter.loadInvoiceTips(this);
        presenter.loadDefaultRise(this);
    }

    private void submit() {
        boolean company = kindGroup.getCheckedRadioButtonId() == R.id.rb_invoice_company;
        boolean paper = typeGroup.getCheckedRadioButtonId() == R.id.rb_invoice_paper;
        // check returns null when the fields pass and an error message otherwise.
        String error = InvoiceEditActivity.check(company, text(titleEdit), text(taxEdit), text(mobileEdit), text(emailEdit), true);
        boolean pickup = paper && takeGroup.getCheckedRadioButtonId() == R.id.rb_invoice_take_store;
        // Checks run in order: fields, then the pickup store, then the mail address. Only the
        // first error is shown.
        if (error == null && pickup && store == null) error = "请选择自取门店";
        if (error == null && paper && !pickup && address == null) error = "请选择收货地址";
        if (error != null) {
            ToastUtils2.showWarningToast(this, error);
            return;
        }
        // The "type" extra is parsed to an int and sent as the last argument.
        int orderType = CommonUtils.parseIntSafely(getIntent().getStringExtra("type"));
        // Company-only fields go as "" for a person. For a person's paper invoice fetched at a
        // store, the call gets kind 0, an empty tax number, invoice type 2, the member's city from
        // BaseInfo, take way 2 and the store's id. An electronic invoice sends 0 for the city, the
        // take way and the target id.
        presenter.submitInvoice(this, getIntent().getStringExtra("subId"),
                company ? KIND_COMPANY : KIND_PERSON, text(titleEdit), company ? text(taxEdit) : "",
                text(mobileEdit), text(emailEdit),
                paper ? TYPE_PAPER : TYPE_ELECTRONIC, pickup ? BaseInfo.getInstance(this).getInfo().getCityId() : paper ? address.getCityId() : 0,
                company ? text(companyAddressEdit) : "", company ? text(companyPhoneEdit) : "",
                company ? text(bankAccountEdit) : "", company ? text(bankEdit) : "",
                paper ? (pickup ? TAKE_STORE : TAKE_MAIL) : 0, pickup ? store.getId() : paper ? address.getId() : 0, orderType);
    }

    static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    private void fill(InvoiceRiseData rise) {
        // All company fields are filled, even from a person's title, but they are sent only when
        // the company kind is checked.
        kindGroup.check(rise.getKind() == KIND_COMPANY ? R.id.rb_invoice_company : R.id.rb_invoice_person);
        titleEdit.setText(rise.getName());
        taxEdit.setText(rise.getCreditCode());
        companyAddressEdit.setText(rise.getCompanyAddress());
        companyPhoneEdit.setText(rise.getCompanyPhone());
        bankEdit.setText(rise.getCompanyBankName());
        bankAccountEdit.setText(rise.getCompanyBank());
        // Mobile and email are replaced only when the title has them, so values already typed are
        // kept otherwise.
        if (!TextUtils.isEmpty(rise.getPhone())) mobileEdit.setText(rise.getPhone());
        if (!TextUtils.isEmpty(rise.getReceiveEmail())) emailEdit.setText(rise.getReceiveEmail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data fills the form; the "rise" extra is cast to
        // InvoiceRiseData.
        if (requestCode == REQUEST_RISE && resultCode == RESULT_OK && data != null) {
            fill((InvoiceRiseData) data.getSerializableExtra("rise"));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int code, Object data) {
        if (code == InvoicePresenter.CODE_INVOICE_TIP) {
            InvoiceManageActivity.showTips(tipsText, (List<InvoiceTipEntity>) data);
        } else if (code == InvoicePresenter.CODE_DEFAULT_RISE) {
            InvoiceRiseDefaultData rise = (InvoiceRiseDefaultData) data;
            // The default title fills the form first, and then the default data's own mobile and
            // email override the title's.
            if (rise.getTitle() != null) fill(rise.getTitle());
            if (!TextUtils.isEmpty(rise.getMobile())) mobileEdit.setText(rise.getMobile());
            if (!TextUtils.isEmpty(rise.getEmail())) emailEdit.setText(rise.getEmail());
        } else if (code == InvoicePresenter.CODE_ADDRESS_LIST) {
            for (AddressBean bean : (List<AddressBean>) data) {
                // The first entry is taken and then replaced by each default one. For [A, B
                // default, C] the result is B; with no default it is A. An empty list leaves
                // address unchanged.
                if (address == null || bean.isIsDefault()) address = bean;
            }
            showAddress();
        } else if (code == InvoicePresenter.CODE_STORY_INFO) {
            chooseStore(((StoryInfoEntity) data).getAllStore());
        } else if (code == InvoicePresenter.CODE_APPLY_RESULT) {
            InvoiceApplyResultBean result = (InvoiceApplyResultBean) data;
            // The server's message is shown when present; otherwise 提交成功 is shown.
            ToastUtils2.showSuccess(this, TextUtils.isEmpty(result.getMyMsgInfo()) ? "提交成功" : result.getMyMsgInfo());
            // The detail page is opened by the new application's id, and this form is then closed.
            new Router.RouterBuilder().url("https://m.shop.example/member/invoice/myInvoice/" + result.getId()).context(this).go();
            finish();
        }
    }

    private void showAddress() {
        // With no address, the text is left as it was.
        if (address != null) {
            addressText.setText("收货地址：" + address.getName() + "  " + address.getPhone() + "\n"
                    + address.getCityName() + address.getStreetName() + address.getAddress());
        }
    }

    /** The city's stores to fetch the paper invoice at; the chosen one is shown. */
    private void chooseStore(List<StoreBean> stores) {
        String[] names = new String[stores.size()];
        // Each entry is the store's name and address on two lines. The tapped index maps back into
        // the same stores list.
        for (int i = 0; i < names.length; i++) names[i] = stores.get(i).getName() + "\n" + stores.get(i).getAddress();
        new AlertDialog.Builder(this).setTitle("选择自取门店").setItems(names, (dialog, which) -> {
            store = stores.get(which);
            addressText.setText("自取门店：" + store.getName() + "\n" + store.getAddress());
        }).show();
    }

    @Override
    public void onFailure(int code, String error) {
        // Only failures to submit or to load stores show a toast. Failures to load the tips, the
        // default title or the addresses stay silent.
        if (code == InvoicePresenter.CODE_APPLY_RESULT || code == InvoicePresenter.CODE_STORY_INFO) ToastUtils2.showErrorToast(this, error);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The right title, 发票管理, opens the invoice management screen.
        new Router.RouterBuilder().url("invoiceManage").context(this).go();
    }
}
