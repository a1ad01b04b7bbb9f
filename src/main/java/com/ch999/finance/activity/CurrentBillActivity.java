/*
 * Shows the current bill of the chosen type, uploads pictures picked from the system, and opens
 * the loan and repay screens. Tabs built from TYPES set type and call refreshView, which marks the
 * tabs, shows the dialog and asks the presenter for that bill. showCurrentBill, showError or
 * showImageUrl dismisses the dialog. Each picked picture is copied into the cache and its path is
 * kept in pictures, which the submit button sends as an array. The presenter field is filled by
 * setPresenter, so it must be set before refreshView runs in onCreate.
 */
package com.ch999.finance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.finance.presenter.CurrentBillPresenter;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.baitiao.CurrentBillRequest;
import finance.contract.CurrentBillContract;

/**
 * The current bill (route currentBill, the white bill page's row 本期账单): the bill of the chosen type with its
 * items, pictures added from the system's picker and submitted (the uploaded URL shown); 借款/分期 opens billPay,
 * 还款 opens billPayment.
 */
public class CurrentBillActivity extends BaseActivity implements CurrentBillContract.View2 {
    /** Each type tab's title and the bill type it loads. */
    static final Object[][] TYPES = {{"白条账单", 1}, {"分期账单", 2}};
    /**
     * Request code that onActivityResult matches; results for any other request are ignored there.
     */
    static final int PICK_PICTURE = 1;
    private CurrentBillContract.Presenter presenter;
    /**
     * Cache file paths in the order picked. The list only grows, so every submit sends all the
     * pictures picked so far.
     */
    private final List<String> pictures = new ArrayList<>();
    private LinearLayout types;
    private LinearLayout items;
    private TextView title;
    private TextView amount;
    private TextView repayDate;
    private TextView pictureList;
    private TextView imageUrl;
    /**
     * Holds a bill type from TYPES; 1 matches the first tab, so that tab is marked and loaded on
     * open.
     */
    private int type = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_current_bill);
        new CurrentBillPresenter(this, this, new CurrentBillRequest(this));
        findViewById();
        setUp();
        refreshView();
    }

    @Override
    public void findViewById() {
        types = findViewById(R.id.current_bill_types);
        items = findViewById(R.id.current_bill_items);
        title = findViewById(R.id.current_bill_title);
        amount = findViewById(R.id.current_bill_amount);
        repayDate = findViewById(R.id.current_bill_date);
        pictureList = findViewById(R.id.current_bill_picture_list);
        imageUrl = findViewById(R.id.current_bill_image_url);
    }

    @Override
    public void setUp() {
        for (Object[] t : TYPES) {
            TextView tab = new TextView(this);
            tab.setText((String) t[0]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            // The tag is the Integer bill type, read back by the click listener and by
            // refreshView.
            tab.setTag(t[1]);
            tab.setOnClickListener(v -> {
                type = (Integer) v.getTag();
                refreshView();
            });
            types.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        findViewById(R.id.current_bill_add_picture).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE));
        // Nothing checks for pictures here, so with none picked an empty array is sent.
        findViewById(R.id.current_bill_submit_pictures).setOnClickListener(v ->
                presenter.submitImages(pictures.toArray(new String[0])));
        findViewById(R.id.current_bill_loan).setOnClickListener(v -> open("billPay"));
        findViewById(R.id.current_bill_repay).setOnClickListener(v -> open("billPayment"));
    }

    /** The chosen type's tab marked and its bill loaded. */
    @Override
    public void refreshView() {
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView tab = (TextView) types.getChildAt(i);
            // Integer equals against the autoboxed type: tag 2 with type 2 is true and marks the
            // second tab.
            boolean chosen = tab.getTag().equals(type);
            tab.setTextColor(ContextCompat.getColor(this, chosen ? R.color.finance_red : R.color.finance_text));
            tab.setBackgroundResource(chosen ? R.color.finance_billpay_chosen : android.R.color.white);
        }
        // Stays up until one of the answer callbacks dismisses it.
        dialog.show();
        presenter.selectBill(type);
    }

    private void open(String route) {
        // An empty bundle, so the opened screen gets no extras from here.
        new Router.RouterBuilder().setUrl(route).setBundle(new Bundle()).setContext(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful pick that carries a URI is ignored; for example, a cancelled
        // picker gives RESULT_CANCELED and returns here.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try {
            pictures.add(copy(data.getData()));
        } catch (IOException e) {
            // A failed copy adds nothing to pictures, and its message is shown instead.
            ToastUtils2.showMessage(this, e.getLocalizedMessage());
            return;
        }
        StringBuilder names = new StringBuilder();
        // Names are joined with newlines, with none before the first, so two pictures show as two
        // lines.
        for (String p : pictures) names.append(names.length() == 0 ? "" : "\n").append(new File(p).getName());
        pictureList.setText(names);
    }

    /** The picked picture copied into the cache, so the upload has a file of it. */
    private String copy(Uri uri) throws IOException {
        // new File(name).getName() keeps only the part after the last separator of this segment.
        String name = uri.getLastPathSegment();
        // The count keeps names apart: the first pick becomes bill-1-<name> and the second
        // bill-2-<name>. A URI with no last segment uses "picture" as the name.
        File file = new File(getCacheDir(), "bill-" + (pictures.size() + 1) + "-" + (TextUtils.isEmpty(name) ? "picture" : new File(name).getName()));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; turning that into an IOException lets the caller
            // show one message for every failure.
            if (in == null) throw new IOException("图片读取失败");
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes; try-with-resources closes
            // both streams.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getPath();
    }

    @Override
    public void setPresenter(CurrentBillContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void showCurrentBill(CurrentBillEntity bill) {
        dialog.dismiss();
        title.setText(bill.getTitle());
        amount.setText("¥" + bill.getAmount());
        repayDate.setText("还款日 " + bill.getRepayDate());
        items.removeAllViews();
        // Items are cleared first, so a bill without items shows its header over an empty list.
        if (bill.getItems() == null) return;
        for (CurrentBillEntity.ItemBean item : bill.getItems()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_finance_current_bill, items, false);
            ((TextView) row.findViewById(R.id.current_bill_item_name)).setText(item.getName());
            ((TextView) row.findViewById(R.id.current_bill_item_amount)).setText("¥" + item.getAmount());
            ((TextView) row.findViewById(R.id.current_bill_item_date)).setText(item.getDate());
            ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).bottomMargin = 1;
            items.addView(row);
        }
    }

    @Override
    public void showError(String message) {
        dialog.dismiss();
        ToastUtils2.showMessage(this, message);
    }

    @Override
    public void showImageUrl(String url) {
        dialog.dismiss();
        // Each answer overwrites the text, so only the last uploaded URL is shown.
        imageUrl.setText("已上传：" + url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog does not outlive the activity, then tagged requests are
        // cancelled and the presenter is released.
        dialog.dismiss();
        new HttpManager().cancelTag(this);
        presenter.onDestroy();
    }
}
