/*
 * Lists the member's invoice titles and manages each one from its row. Adding and editing both
 * open the edit screen with REQUEST_EDIT, and a RESULT_OK return reloads the list. Setting a
 * default or deleting reports through onSuccess, which shows a toast and also reloads. The choose
 * extra is read twice: once for the toolbar title and once for whether rows hand the tapped title
 * back.
 */
package com.ch999.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.presenter.InvoicePresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.List;

import invoice.InvoiceResultView;

/**
 * 发票抬头 (route invoiceRise): the member's titles (getTitleList), each with 设为默认 (setDefault), 编辑
 * (invoiceEdit) and 删除 (deleteTitle); 新增抬头 opens invoiceEdit for a new one. Opened with the extra choose (from
 * the invoice application), tapping a title hands it back as the extra rise.
 */
public class InvoiceRiseActivity extends JiujiBaseActivity implements InvoiceResultView, MDToolbar.OnMenuClickListener {
    private static final int REQUEST_EDIT = 1002;
    private InvoicePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_rise);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle(getIntent().getBooleanExtra("choose", false) ? "选择发票抬头" : "发票抬头");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        // 0 stands for a new title, so edit puts no id extra for it.
        findViewById(R.id.tv_invoice_add_rise).setOnClickListener(v -> edit(0));
        presenter = new InvoicePresenter(this);
        loadData();
    }

    @Override
    public void loadData() {
        presenter.loadRiseDataList(this, 1);
    }

    private void edit(int id) {
        Bundle bundle = new Bundle();
        if (id > 0) bundle.putInt("id", id);
        new Router.RouterBuilder().url("invoiceEdit").bundle(bundle).requestCode(REQUEST_EDIT).context(this).go();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or one that did not save, leaves the list as it was.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) loadData();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int code, Object data) {
        if (code == InvoicePresenter.CODE_RISE_LIST) {
            show((List<InvoiceRiseData>) data);
        } else if (code == InvoicePresenter.CODE_RISE_DETAIL || code == InvoicePresenter.CODE_INVOICE_TITLE) {
            // Both answers reload the whole list, so the default tag and the deleted rows match
            // the server afterwards.
            ToastUtils2.showSuccess(this, code == InvoicePresenter.CODE_RISE_DETAIL ? "已设为默认" : "已删除");
            loadData();
        }
    }

    private void show(List<InvoiceRiseData> rises) {
        LinearLayout list = findViewById(R.id.ll_invoice_list);
        // Cleared so that every reload redraws the list from scratch.
        list.removeAllViews();
        boolean choose = getIntent().getBooleanExtra("choose", false);
        for (InvoiceRiseData rise : rises) {
            // Any kind other than KIND_COMPANY is shown as 个人.
            boolean company = rise.getKind() == InvoiceActivity.KIND_COMPANY;
            // Company rows add the tax number after the kind, as "单位    税号：" followed by the code;
            // personal rows show only "个人".
            View row = InvoiceManageActivity.addRow(list, rise.getName(), rise.isDefault() ? "默认" : "",
                    (company ? "单位" : "个人") + (company ? "    税号：" + rise.getCreditCode() : ""));
            row.findViewById(R.id.ll_row_actions).setVisibility(View.VISIBLE);
            // The current default has no 设为默认 button, only its 默认 tag.
            row.findViewById(R.id.tv_row_default).setVisibility(rise.isDefault() ? View.GONE : View.VISIBLE);
            row.findViewById(R.id.tv_row_default).setOnClickListener(v -> presenter.loadInvoiceContent(this, String.valueOf(rise.getId())));
            row.findViewById(R.id.tv_row_edit).setOnClickListener(v -> edit(rise.getId()));
            // The id is sent as text, the same way as for setting a default.
            row.findViewById(R.id.tv_row_delete).setOnClickListener(v -> presenter.loadInvoiceTitle(this, String.valueOf(rise.getId())));
            if (choose) {
                row.setOnClickListener(v -> {
                    // The chosen title goes back whole as the "rise" extra, so the caller needs no
                    // second request.
                    setResult(RESULT_OK, new Intent().putExtra("rise", rise));
                    finish();
                });
            }
        }
        // The empty notice shows when the answer held no titles.
        findViewById(R.id.tv_invoice_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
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
