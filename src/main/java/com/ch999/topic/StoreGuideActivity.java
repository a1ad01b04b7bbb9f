/*
 * Builds a store guide as one list whose rows come from several independent requests. onCreate
 * sends the store detail, customer service, coupon and history requests, and loadServices sends
 * four service requests. Each answer stores its row in its own field (parkingRow, staffRows,
 * couponsRow, imgRow, historyRow, or one slot of serviceRows) and then calls showRows. showRows
 * rebuilds the whole list from whichever fields are filled, so rows keep a fixed order no matter
 * which answer arrives first. The store detail comes through onSucc, the staff through
 * onServiceLoaded and the history through historyView; request errors are shown as toasts.
 */
package com.ch999.topic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CustomerServiceBean;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.topic.adapter.ShopDetialAdapter;
import com.ch999.topic.model.CouponsData;
import com.ch999.topic.model.NativeData;
import com.ch999.topic.model.ParkingData;
import com.ch999.topic.model.ShopHistoryData;
import com.ch999.topic.model.ShopImgData;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.model.WxData;
import com.ch999.topic.persenter.ShopDetailPresenter;
import com.ch999.topic.persenter.ShopInfoPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardevex.baselib.http.callback.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import d1.JsonResponseCallback;
import d1.ShopHistoryCallback;
import okhttp3.Call;
import d1.ShopServiceView;

/**
 * A store's guide (routes ClientShopGuidance and https://m.shop.example/dianpudetail.aspx, int
 * extra id): the store's name and address, then the rows of ShopDetialAdapter: the parking guide
 * and the store's customer service staff as entries, its coupons (a coupon not yet received is
 * taken by its code for a logged-in member), its pictures (sliding past the end opens the album)
 * and its history; then its service rows: opening hours and phone, its repair point, the parking places
 * near it and the pick-up stores of the member's city.
 */
public class StoreGuideActivity extends AppCompatActivity implements BaseView, ShopServiceView, MDToolbar.OnMenuClickListener {
    /**
     * Read from the int extra id, 0 when it is absent; every request and link on this screen uses
     * it.
     */
    private int shopId;
    private TextView nameText, addrText;
    private ShopDetialAdapter adapter;
    private ShopInfoPresenter infoPresenter;
    /**
     * Built by onSucc from the store detail; its link carries the store's address and name along
     * with shopId.
     */
    private NativeData parkingRow;
    /**
     * Refilled in place by each onServiceLoaded; showRows copies it into the list after
     * parkingRow.
     */
    private final List<NativeData> staffRows = new ArrayList<>();
    /** Shop info, repair point, parking places, pick-up stores: each shows once it has come. */
    private final NativeData[] serviceRows = new NativeData[4];
    private CouponsData couponsRow;
    private ShopImgData imgRow;
    private ShopHistoryData historyRow;

    /** History and coupon answers of the store (the store detail comes to this screen's onSucc). */
    private final ShopHistoryCallback historyView = new ShopHistoryCallback() {
        @Override
        public void onMessage(String message) {
            ToastUtils2.show(StoreGuideActivity.this, message);
        }

        @Override
        public void onLoaded(Object data) {
            UiHelper.showResponseDialog(StoreGuideActivity.this, data.toString());
        }

        @Override
        public void onFail(String error) {
            ToastUtils2.show(StoreGuideActivity.this, error);
        }

        @Override
        public void onSucc(Object data) {
        }

        @Override
        public void onHistoryLoaded(List<ShopdetailData.HistoryBean> historyBeans) {
            // No history means no row: historyRow is not set, and showRows leaves it out.
            if (historyBeans == null || historyBeans.isEmpty()) return;
            // A fresh row each time, so a second answer replaces the history row rather than
            // adding another.
            historyRow = new ShopHistoryData();
            historyRow.setTitle(getString(R.string.shop_history_title));
            historyRow.setHistoryList(historyBeans);
            showRows();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_guide);
        shopId = getIntent().getIntExtra("id", 0);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("门店指南");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        nameText = findViewById(R.id.tv_guide_shop_name);
        addrText = findViewById(R.id.tv_guide_shop_addr);
        RecyclerView list = findViewById(R.id.rv_store_guide);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; showRows later replaces its list through setList.
        adapter = new ShopDetialAdapter(new ArrayList<>());
        // The coupon click hands over the coupon's code; the lambda returns kotlin.Unit.INSTANCE
        // because the listener is a Kotlin function type.
        adapter.setOnCouponClickListener(code -> {
            takeCoupon(code);
            return kotlin.Unit.INSTANCE;
        });
        list.setAdapter(adapter);

        // Kept in a field because takeCoupon reuses it after the login check; it reports to
        // historyView, not to this screen.
        infoPresenter = new ShopInfoPresenter(historyView);
        new ShopDetailPresenter(this, this).loadShopDetail(this, shopId, "");
        // A second presenter bound to this screen as a ShopServiceView, so that the staff answer
        // reaches onServiceLoaded or onServiceFail.
        new ShopInfoPresenter((ShopServiceView) this).loadCustomerService(String.valueOf(shopId));
        // Coupons come back through this lambda to showCoupons rather than through historyView.
        infoPresenter.loadCoupons(String.valueOf(shopId), coupons -> {
            showCoupons(coupons);
            return kotlin.Unit.INSTANCE;
        });
        infoPresenter.loadHistory(this, shopId);
        // The service requests don't wait for the detail, so their rows may appear before the
        // header is filled.
        loadServices();
    }

    private void loadServices() {
        // One TopicApi sends all four requests; each answer fills only its own serviceRows slot,
        // so they may arrive in any order.
        topicbase.TopicApi api = new topicbase.TopicApi();
        api.D(this, String.valueOf(shopId), new JsonResponseCallback<TopicMapData>(new ResponseParser()) {
            @Override
            public void onSucc(Object o, String extra, String msg, int id) {
                TopicMapData shop = (TopicMapData) o;
                // Slot 0: opening time and phone formatted into shop_service_info_text, linking to
                // the store's web detail page with this shopId.
                showService(0, R.string.shop_service_info, getString(R.string.shop_service_info_text, shop.getOpenTime(), shop.getTel()),
                        "https://m.shop.example/store/shopdetail.aspx?id=" + shopId);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // An error in any of the four requests goes to onFail, which only shows a toast;
                // the slot stays null and showRows leaves its row out.
                onFail(e.getMessage());
            }
        });
        api.E(this, String.valueOf(shopId), new JsonCallback<WxData>(this, new ResponseParser()) {
            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                WxData point = (WxData) o;
                // Slot 1: the repair point's name and address, on two lines.
                showService(1, R.string.shop_service_repair, point.getAreaName() + "\n" + point.getAreaAddress(), "https://m.shop.example/after-service/repairShop");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }
        });
        api.e(this, shopId, new JsonCallback<List<ParkingData>>(this, new ResponseParser()) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object o, String response, String msg, int id) {
                // The separator comes only before the second and later names: places A, B, C give
                // A、B、C; an empty list gives an empty text, but the row is still shown.
                StringBuilder names = new StringBuilder();
                for (ParkingData place : (List<ParkingData>) o) {
                    names.append(names.length() == 0 ? "" : "、").append(place.getParkingName());
                }
                // Slot 2 links to the parking screen with only shopId, while parkingRow also sends
                // the address and name.
                showService(2, R.string.shop_service_parking, names.toString(), "parkGuidance?shopId=" + shopId);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }
        });
        // Pick-up stores are looked up by the member's city id from BaseInfo, not by this store.
        api.y(this, String.valueOf(BaseInfo.getInstance(this).getInfo().getCityId()), new JsonCallback<List<TopicZtdData>>(this, new ResponseParser()) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object o, String response, String msg, int id) {
                StringBuilder names = new StringBuilder();
                for (StoreData2 store : (List<TopicZtdData>) o) {
                    names.append(names.length() == 0 ? "" : "、").append(store.getAreaName());
                }
                // Slot 3 joins the stores' area names with the same separator rule as the parking
                // names.
                showService(3, R.string.shop_service_pickup, names.toString(), "https://m.shop.example/stores");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }
        });
    }

    /**
     * Each service answer replaces its slot's row and redraws the list; title is a string resource
     * id.
     */
    private void showService(int slot, int title, String text, String link) {
        NativeData row = new NativeData();
        row.setTitle(getString(title));
        row.setNativeFun(text);
        row.setLink(link);
        serviceRows[slot] = row;
        showRows();
    }

    private void takeCoupon(String code) {
        // The lambda gets the login result; only when it is true is the coupon code sent through
        // infoPresenter, otherwise nothing happens.
        BaseInfo.getInstance(this).checkLogin().I4(isLogin -> {
            if (isLogin) infoPresenter.loadShopStatus(this, code);
        });
    }

    private void showCoupons(ShopdetailData.CouponListBean coupons) {
        // A null or empty coupon list adds no coupon row.
        if (coupons.getList() == null || coupons.getList().isEmpty()) return;
        couponsRow = new CouponsData();
        couponsRow.setTitle(coupons.getTitle());
        // The row's text is the fixed shop_coupon_more string, while the more-link comes from the
        // answer.
        couponsRow.setNativeFun(getString(R.string.shop_coupon_more));
        couponsRow.setMoreLink(coupons.getMoreLink());
        couponsRow.setCouponsList(coupons.getList());
        showRows();
    }

    /** The rows in their order: entries, coupons, pictures, history, services; each shows once it has come. */
    private void showRows() {
        // Rebuilt from scratch on every call, so order never depends on arrival: with only the
        // history and slot 2 loaded, the list is [history, parking places].
        List<MultiItemEntity> rows = new ArrayList<>();
        if (parkingRow != null) rows.add(parkingRow);
        rows.addAll(staffRows);
        if (couponsRow != null) rows.add(couponsRow);
        if (imgRow != null) rows.add(imgRow);
        if (historyRow != null) rows.add(historyRow);
        // Null slots are skipped, so a service that failed or hasn't answered leaves no gap.
        for (NativeData row : serviceRows) if (row != null) rows.add(row);
        adapter.setList(rows);
    }

    @Override
    public void onSucc(Object result) {
        // Answers of any other type reaching onSucc are ignored.
        if (!(result instanceof ShopdetailData)) return;
        ShopdetailData shop = (ShopdetailData) result;
        // The detail is given this screen's shopId as dpid before the adapter receives it.
        shop.setDpid(shopId);
        nameText.setText(shop.getAreaName());
        addrText.setText(shop.getAreaAddress());
        adapter.setShopData(shop);
        parkingRow = new NativeData();
        parkingRow.setTitle(getString(R.string.shop_park_guide));
        parkingRow.setNativeFun(shop.getAreaAddress());
        // Address and name are URL-encoded so that characters such as & or ? in them can't split
        // the route's query: an address containing & would otherwise start a new parameter.
        parkingRow.setLink("parkGuidance?shopId=" + shopId + "&parkingTitle=" + android.net.Uri.encode(shop.getAreaAddress())
                + "&shopName=" + android.net.Uri.encode(shop.getAreaName()));
        // A null or empty main-image list adds no album row.
        if (shop.getMainImg() != null && !shop.getMainImg().isEmpty()) {
            imgRow = new ShopImgData();
            imgRow.setTitle(getString(R.string.shop_album_title));
            imgRow.setShopImg(shop.getMainImg());
            imgRow.setLink("ShopAlbums?shopId=" + shopId);
        }
        showRows();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void onServiceLoaded(StoreCustomerService data) {
        // Cleared first so a repeated answer replaces the staff rows instead of doubling them; a
        // null list leaves no staff rows at all.
        staffRows.clear();
        if (data.getList() != null) {
            for (CustomerServiceBean staff : data.getList()) {
                NativeData row = new NativeData();
                row.setTitle(staff.getUsername());
                row.setNativeFun("评分 " + staff.getAvgScore() + " · 服务 " + staff.getServiceNum() + " 次");
                row.setLink(staff.getLink());
                staffRows.add(row);
            }
        }
        showRows();
    }

    @Override
    public void onServiceFail(String error) {
        ToastUtils2.show(this, error);
    }

    @Override
    public void closePage() {
        finish();
    }
}
