/*
 * Shows one order's detail page and handles what the user does on it. The order id comes from the
 * host activity's intent. OrderDetailPresenter loads the order on every resume, on
 * pull-to-refresh, on retry and when a countdown ends, and showOrderDetail then redraws every
 * section from the returned NewOrderData, ending with the union (joint) order block. Click
 * handlers and presenter callbacks read the orderData and unionInfo fields left by the latest
 * load, so they expect a load to have finished. Order buttons go to OrderActionPresenter, while
 * remark edits and picture uploads go through short-lived OrderPresenter instances that answer in
 * onSucc2/onFail2 and onSucc3/onFail3.
 */
package com.ch999.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.p_2;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.RouteNavigator;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.order.OrderActivity;
import com.ch999.order.R;
import com.ch999.order.adapter.DetailPageProductAdapter;
import com.ch999.order.adapter.OrderAttachmentAdapter;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.presenter.OrderActionPresenter;
import com.ch999.order.presenter.OrderDetailPresenter;
import com.ch999.order.presenter.OrderPresenter;
import com.ch999.order.view.InvoiceView;
import com.ch999.order.view.OrderStateFragment;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageData;
import com.ch999.util.StatusBarUtil;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.gcssloop.widget.RCImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.gardevex.mylib.utils.LocationData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import k3.j_2;

/**
 * Acts as the view for several presenters at once: order detail, invoice, order actions, order
 * status and upload results. Callbacks it has no use for are left with empty bodies at the end of
 * the class.
 */
public class NewOrderDetailFragment extends BaseFragment implements MDToolbar.OnMenuClickListener, View.OnClickListener
        , InvoiceView, LoadingLayout2.LoadingListener, OrderActionPresenter.OrderActionView
        , OrderPresenter.OrderResultView, OrderPresenter.UploadResultView {
    /** Request code of the picture picked for 上传图片 (the order's attachments). */
    private static final int PICK_ATTACHMENT = 0x1002;
    /**
     * Filled in and made visible only by showLocation, which runs after showOrderDetail asks for
     * the current location for a shop order.
     */
    private TextView shopDistanceText;
    /** The remark sent by the last 修改订单备注, shown once the backend has taken it. */
    private String pendingRemark;
    private String unusedString;
    private MDToolbar toolbar;
    private RCImageView bgImageTop;
    /**
     * Holds the amount part of the pay description, the text after the currency sign, as split out
     * in showOrderDetail.
     */
    private String payDescriptionValue;
    private AppCompatTextView namePhoneText;
    private AppCompatTextView addressText;
    private RoundButton modifyAddressButton;
    private TextView orderStateText;//订单状态标签
    private TextView tips1Text;
    private TextView tips2Text;
    private LinearLayout hintLayout;
    private LinearLayout topRightContent;
    private LinearLayout logisticsStatusContent;//物流状态布局
    private ImageView logisticsStatusIcon;//物流状态图标
    private TextView logisticsStatusText;//物流状态文本
    private TextView subIdText;//订单子号
    private TextView submitTimeText;//订单提交时间
    private RelativeLayout deliveryTimeLayout;//订单完成时间
    private TextView deliveryTimeText;//订单完成时间文本
    private LinearLayout integralLayout;//本次消费可获得的积分布局
    private TextView integralText;//本次消费可获得的积分文本
    private LinearLayout remarkLayout;//备注布局
    private TextView remarkText;//备注文本
    private TextView payTypeText;//支付方式
    private TextView distributionTypeText;//配送方式
    private ConstraintLayout receiveCredentialsLayout;//领取凭证布局
    private LinearLayout warehouseLayout;//区域仓库布局
    private TextView warehouseText;//区域仓库文本
    private ImageView tagImage;//3小时极速达小图标
    private LinearLayout receiptStatusLayout;//发票状态布局
    private LinearLayout receiptNameLayout;//发票抬头布局
    private LinearLayout receiptContentLayout;//发票内容布局
    private TextView receiptStatusText;//发票状态文本
    private TextView receiptShowText;//查看发票文本
    private LinearLayout addWechatCardLayout;//添加微信卡片布局
    private TextView receiptNameText;//发票抬头文本内容
    private TextView receiptContentText;//发票内容文本内容
    private MyRecyclerView productList;//订单商品列表
    private TextView totalMoneyText;//订单总金额
    private RelativeLayout discountLayout;//优惠金额布局
    private TextView discountText;//优惠金额文本
    private RelativeLayout integralDiscountLayout;//积分折扣布局
    private TextView integralDiscountText;//积分折扣文本
    private RelativeLayout jiujiCoinDiscountLayout;//九机币折扣布局
    private TextView jiujiCoinDiscountText;//九机币折扣文本
    private TextView jiujiCoinDiscountHint;//九机币折扣提示文本
    private RelativeLayout oldDiscountLayout;//以旧换新补贴布局
    private TextView oldDiscountText;//以旧换新补贴文本
    private TextView paidMoneyText;//已付金额
    private TextView moneyText;//需支付
    private TextView promptText;//提示文案
    private RelativeLayout expressLayout;//邮费
    private TextView expressText;//邮费金额
    private LinearLayout attachmentLayout;//订单附件布局
    private RecyclerView attachmentList;//订单附件列表
    private LinearLayout customerServiceLayout;//联系客服布局
    private ImageView customerServiceIcon;//联系客服图标
    private TextView customerServiceText;//联系客服文本
    private LinearLayout buttonsLayout;//主订单按钮布局
    private LinearLayout buttonItemLayout;//按钮列表
    private TextView repairTipTitleText, repairTipText;
    private LinearLayout unionInfoLayout;//联合订单信息布局
    private TextView unionOrderIdText;//子订单编号
    private TextView unionTotalText;//子订单总额
    private TextView unionDiscountText;//子订单优惠
    private RelativeLayout unionDiscountLayout;//子订单优惠布局
    private TextView unionExpressText;
    private RelativeLayout unionExpressLayout;//子订单邮费布局
    private TextView unionPaidText;//子订单已付款
    private TextView unionMoneyText;//子订单需要付款
    private LinearLayout unionPayLayout;//联合支付布局
    private SwitchButton unionPaySwitch;//联合支付开关
    private LinearLayout linkInfoLayout;
    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private LinearLayout repairTipLayout;
    private LinearLayout repairTipClickLayout;
    private ImageView repairTipIcon;

    /**
     * Taken from getContext in onCreateView before initViews runs, and used by most click
     * handlers, toasts and dialogs.
     */
    private Context context;

    /**
     * At most one countdown runs at a time. startCountDown cancels the old timer before it makes a
     * new one, and onDestroy cancels it so onFinish cannot reload a destroyed page.
     */
    private CountDownTimer countDownTimer;
    /**
     * Replaced on each showOrderDetail call and read later by the click handlers. It can be null
     * before the first load or after a load that returned no data.
     */
    private NewOrderData orderData;
    /**
     * Read from the intent extra "orderId", or from "orderid" when that key is absent. It is
     * passed unchanged to every presenter request.
     */
    private String orderId;
    /**
     * Reset from orderData by updateUnionInfo on each load, null included. It is later passed to
     * the button handler only when union pay is switched on.
     */
    private NewOrderData.UnionInfoBean unionInfo;
    private OrderDetailPresenter orderDetailPresenter;
    private OrderActionPresenter orderButtonPresenter;

    //文本前插入定位图标
    private SpannableStringBuilder buildLocationText(String text) {
        // The five characters of "image" are a placeholder that the icon span covers, and the
        // following space keeps a gap between the icon and the text. For example "距您1.2km" becomes
        // the icon, a space, then "距您1.2km".
        SpannableStringBuilder builder = new SpannableStringBuilder("image " + text);
        Drawable locationDrawable = ContextCompat.getDrawable(baseContext, R.mipmap.icon_location_red);
        if (locationDrawable != null) {
            // An image span draws its drawable at the drawable's bounds, so it is sized here to a
            // 14dp square to match the line height.
            locationDrawable.setBounds(0, 0, DensityUtils.dip2px(baseContext, 14), DensityUtils.dip2px(baseContext, 14));
        }
        builder.setSpan(new CenterAlignImageSpan(locationDrawable), 0, 5, 1);
        return builder;
    }

    private void onChangeAddressClick(View view) {
        Bundle bundle = new Bundle();
        // Prefixing the numeric id with an empty string turns it into the String that the bundle
        // key carries.
        bundle.putString("orderId", "" + orderData.getOrderId());
        RouteNavigator.INSTANCE.startActivityWithBundleForResult(requireActivity(), "app/native/changeAddress", bundle, 1799);
    }


    //保修详情
    private void onAfterSaleClick(View view) {
        // This handler is attached only when the after-sale tips exist and are shown, so
        // getAfterSaleTips is non-null here. Nothing opens when the tip has no url.
        if (!TextUtils.isEmpty(orderData.getAfterSaleTips().getUrl()))
            new Router.RouterBuilder()
                    .url(orderData.getAfterSaleTips().getUrl())
                    .context(context)
                    .go();
    }

    //服务人员
    private void onServiceStaffClick(int position, View view) {
        // The position is the index the avatar was built with in showOrderDetail. That list is
        // rebuilt on every load, so the index matches the current serviceStaffs list.
        new Router.RouterBuilder()
                .url(orderData.getStatus().getServiceStaffs().get(position).getServiceUrl())
                .context(context)
                .go();
    }

    //门店地址点击
    private void onShopClick(NewOrderData.AddressBean.ShopBean shopBean, View view) {
        Bundle shopInfoBundle = new Bundle();
        // The shop page takes its id as a string, so the area id is turned into one. The parking
        // title is sent empty.
        shopInfoBundle.putString("shopId", shopBean.getArea().getAreaId() + "");
        shopInfoBundle.putString("parkingTitle", "");
        shopInfoBundle.putString("shopName", shopBean.getArea().getAreaName());
        new Router.RouterBuilder()
                .bundle(shopInfoBundle)
                .url(RouterPaths.shopDetail)
                .context(baseContext)
                .go(); //跳转到指定ACTIVITY
    }

    //发票点击
    private void onInvoiceClick(View view) {
        requestInvoice();
    }

    private void onLinkInfoClick(NewOrderData.LinkInfo data, View view) {
        new Router.RouterBuilder()
                .url(data.getUrl())
                .context(baseContext)
                .go();
    }

    private void onOrderButtonClick(int position, View view) {
        //数据准备
        if (orderData != null) {
            // Gathers the order fields that an action may need, such as the id, trade date, order
            // type and delivery type, plus the cancel reasons used by a cancel action.
            ButtonsBean.OrderExtraData orderExtraData = new ButtonsBean.OrderExtraData(
                    "" + orderData.getOrderId(),
                    orderData.getOrderRecord().getTradeDate(),
                    orderData.getOrderRecord().getOrderType(),
                    orderData.getOrderRecord().getDeliveryType()
            );
            orderExtraData.setOrderCancerReasons(orderData.getOrderCancerReasons());
            // The union order is passed only when it has a pay id, its pay row is shown and the
            // switch is on. In every other case the action gets null and acts on this order alone.
            if (unionInfo != null && !StringUtils.isEmpty(unionInfo.getUnionPayId()) && unionPayLayout.getVisibility() == View.VISIBLE && unionPaySwitch.isChecked()) {
                orderButtonPresenter.handleAction(orderExtraData, orderData.getButtons().get(position), unionInfo, OrderActivity.class.getName());
            } else orderButtonPresenter.handleAction(orderExtraData, orderData.getButtons().get(position), null, OrderActivity.class.getName());
        }
    }

    private void onUnionOrderClick(View view) {
        new Router.RouterBuilder()
                .url(unionInfo.getUnionOrderUrl())
                .context(context)
                .go();
    }

    private void onRetryClick(View view) {
        // loadData runs again before the reload, so the loading layout is reset and both
        // presenters are created anew.
        loadData();
        orderDetailPresenter.loadOrderInfo(orderId);
    }

    private void onRefresh(j_2 refreshLayout) {
        orderDetailPresenter.loadOrderInfo(orderId);
    }

    private void requestInvoice() {
        // For an invoice that can still be applied for, the invoice info is fetched first, and
        // onInvoiceInfo then opens its url. Otherwise the invoice's open link is opened directly.
        if (orderData.getEinvoice().isInvoiceApply()) {
            orderDetailPresenter.loadInvoiceOrderInfo(orderId, orderData.getNumberOrderType(orderData.getOrderRecord().getOrderType()));
        } else {
            new Router.RouterBuilder()
                    .url(orderData.getEinvoice().getOpenLink())
                    .context(context)
                    .go();
        }
    }

    /**
     * The caller clears buttonItemLayout before this runs, so a reload does not stack a second set
     * of buttons. Each button is a 64×24dp pill with a 10dp left margin.
     */
    private void addButtons() {
        for (int i = 0; i < orderData.getButtons().size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(baseContext).inflate(R.layout.item_detail_button, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 64), DensityUtils.dip2px(context, 24));
            layoutParams.setMargins(DensityUtils.dip2px(context, 10), 0, 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(10);
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(DensityUtils.dip2px(context, 12));
            // Both the half-dp outline and the text use the button's font color. Color.parseColor
            // accepts only forms such as "#RRGGBB", "#AARRGGBB" or a named color, and throws
            // IllegalArgumentException on anything else.
            myGrad.setStroke(DensityUtils.dip2px(context, 0.5f), Color.parseColor(orderData.getButtons().get(i).getFontColor()));
            myGrad.setColor(context.getResources().getColor(R.color.es_w));
            textView.setBackgroundDrawable(myGrad);
            textView.setTextColor(Color.parseColor(orderData.getButtons().get(i).getFontColor()));
            textView.setText(orderData.getButtons().get(i).getText());
            // A lambda can only capture an effectively final value, so the loop index is copied
            // before the listener is built.
            int finalI = i;
            textView.setOnClickListener((View v) -> onOrderButtonClick(finalI, v));
            buttonItemLayout.addView(textView);
        }
    }

    /**
     * Counts down from the server's "now" to the end time str, with both parsed as "yyyy-MM-dd
     * HH:mm:ss", so the device clock plays no part. If either value fails to parse, or the end is
     * not after now, no timer starts and tipText keeps its old text.
     */
    private void startCountDown(TextView tipText, String str, String startStr, String endStr) {
        long quot;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            quot = dateFormat.parse(str).getTime() - dateFormat.parse(orderData.getStatus().getNow()).getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
            quot = 0;
        }
        // The old timer is cancelled even when no new one will start, so a stale countdown never
        // keeps writing into the tips.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (quot > 0) {
            countDownTimer = new CountDownTimer(quot, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 93,784,000 ms left gives 1,563 whole minutes, which is day 1 and
                    // 123 minutes left over, then hour 2 and min 3. The second is 93,784,000 mod
                    // 86,400,000 = 7,384,000, mod 60,000 = 4,000, and divided by 1,000 gives 4.
                    // The text reads startStr + "01天02时03分04秒" + endStr.
                    long total = millisUntilFinished / (60 * 1000);
                    int day = (int) (total / (60 * 24));
                    total %= (60 * 24);
                    int hour = (int) (total / (60));
                    total %= (60);
                    int min = (int) (total);
                    int second = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) % (1000 * 60) / 1000);

                    String text = startStr + String.format("%02d", day) + "天"
                            + String.format("%02d", hour) + "时"
                            + String.format("%02d", min) + "分"
                            + String.format("%02d", second) + "秒"
                            + endStr;

                    // When less than one day remains, the day part is dropped, giving for example
                    // "02时03分04秒".
                    if (day == 0) {
                        text = startStr + String.format("%02d", hour) + "时"
                                + String.format("%02d", min) + "分"
                                + String.format("%02d", second) + "秒"
                                + endStr;
                    }

                    SpannableString spannableString = new SpannableString(text);
                    // Only the time between startStr and endStr is enlarged, to 13dp, because the
                    // second argument true means the size is in dip units.
                    spannableString.setSpan(new AbsoluteSizeSpan(13, true), startStr.length(), text.length() - endStr.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tipText.setText(spannableString);
                }

                @Override
                public void onFinish() {
                    Logger.debug("orderDetail->onfinish");
                    orderDetailPresenter.loadOrderInfo(orderId);
                }
            };
            countDownTimer.start();
        }
    }

    private void updateUnionInfo() {
        unionInfo = orderData.getUnionInfo();
        // The whole union block hangs on a non-empty union pay id. Without one, both the info
        // block and the pay switch row are hidden.
        if (unionInfo != null && !StringUtils.isEmpty(unionInfo.getUnionPayId())) {
            unionInfoLayout.setVisibility(View.VISIBLE);

            NewOrderData.UnionInfoBean.UnionOrderBean mUnionOrderBean = unionInfo.getUnionOrder();

            // The union pay switch is offered only while both this order and the union order still
            // have an amount to pay above zero.
            boolean showUnionPay = CommonUtils.parseDoubleSafely(orderData.getPayInfo().getPayable()) > 0
                    && (CommonUtils.parseDoubleSafely(mUnionOrderBean.getYingFuPrice()) > 0);

            unionPayLayout.setVisibility(showUnionPay ? View.VISIBLE : View.GONE);
            unionOrderIdText.setText(mUnionOrderBean.getSubId());
            // The union order number becomes tappable only when the union pay url is non-empty.
            if (!StringUtils.isEmpty(unionInfo.getUnionPayUrl())) {
                unionOrderIdText.setOnClickListener(this::onUnionOrderClick);
            }
            unionTotalText.setText(UiHelper.formatPriceText("¥" + mUnionOrderBean.getTotalPrice(), 11));

            if (CommonUtils.parsePriceAsDouble(mUnionOrderBean.getYouhuiPrice()) > 0) {
                unionDiscountLayout.setVisibility(View.VISIBLE);
                unionDiscountText.setText(UiHelper.formatPriceText("-¥" + mUnionOrderBean.getYouhuiPrice(), 11));
            } else {
                unionDiscountLayout.setVisibility(View.GONE);
            }
            // The fee must be a numeric string, since Double.parseDouble throws
            // NumberFormatException otherwise. A fee of exactly 0 hides the row.
            if (Double.parseDouble(unionInfo.getUnionOrder().getTransFeePrice()) > 0.00) {
                unionExpressLayout.setVisibility(View.VISIBLE);
                unionExpressText.setText(String.format("¥%s", CommonUtils.normalizePrice(mUnionOrderBean.getTransFeePrice())));

            } else {
                unionExpressLayout.setVisibility(View.GONE);
            }
            unionPaidText.setText(UiHelper.formatPriceText("¥" + mUnionOrderBean.getYiFuPrice(), 11));
            String unionPayable = mUnionOrderBean.getYingFuPrice();
            // "需付款：" is four characters, so the "¥" sits at index 4. For "12.50" the red span
            // covers indexes 4 to 10 ("¥12.50"), while the 18dp size and bold start at 5 and cover
            // only the digits.
            String unionMoneyStr = "需付款：¥" + unionPayable;
            Spannable unionMoneySpan = new SpannableString(unionMoneyStr);
            unionMoneySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.es_red1)),
                    4, 4 + 1 + unionPayable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            unionMoneySpan.setSpan(new AbsoluteSizeSpan(18, true), 5, unionMoneyStr.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            unionMoneySpan.setSpan(new StyleSpan(Typeface.BOLD), 5, 4 + 1 + unionPayable.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            unionMoneyText.setText(unionMoneySpan);
        } else {
            unionInfoLayout.setVisibility(View.GONE);
            unionPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without showing anything when the url is empty. The dialog's size comes from the
     * screen width: for 1080px, height is 810, the image is 710px tall, and the dialog is 860px
     * tall by 810px wide.
     */
    private void showQrCodeDialog(String title, String url) {
        BottomDialog dialog = new BottomDialog(baseContext);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_qrcode, null);
        ImageView imageView = view.findViewById(R.id.iv_code_dialog);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.load(url, imageView);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = width * 3 / 4;
        RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (height - 100));
        imageView.setLayoutParams(ivLayoutParams);
        TextView tvTitle = view.findViewById(R.id.tv_desc);
        tvTitle.setText(title);
        dialog.setCustomView(view);
        dialog.setDialogHeight(height + 50);
        dialog.setDialogWidth(height);
        dialog.setDialogGravity(Gravity.CENTER);
        dialog.setAnimation(0);
        dialog.create();
        SafeDialogUtil.DialogHelper.showDialog(dialog.getDialog());
    }


    @Override
    public void showOrderDetail(Object o) {
        // Presenter answers can arrive after the fragment is gone, so views are touched only while
        // it is alive.
        if (!isAlive()) return;
        refreshLayout.p();
        orderData = (NewOrderData) o;
        if (orderData != null) {
            // Labels of type 3 supply the status tag text. All other labels are joined with
            // newlines into the tips text, and a type-1 label also supplies the timeout kind and
            // value. If several type-1 labels exist, the last one wins.
            String tips = "", serviceStaffTips = "", timeOut = "";
            int timeoutType = 0;
            loadingLayout.setDisplayViewLayer(4);
            loadingLayout.setBackgroundColor(Color.parseColor("#00000000"));

            List<NewOrderData.StatusBean.LabelBean> labels = orderData.getStatus().getLabels();
            StringBuilder labelText = new StringBuilder();
            for (int i = 0; i < labels.size(); i++) {
                NewOrderData.StatusBean.LabelBean label = labels.get(i);
                if (label.getType() == 3) {
                    tips = label.getContent();
                } else {
                    labelText.append(label.getContent());
                    if (i != labels.size() - 1) labelText.append("\n");
                    if (label.getType() == 1) {
                        timeoutType = label.getTimeOutType();
                        timeOut = label.getTimeOut();
                    }

                }
            }
            serviceStaffTips = labelText.toString();

            // Both the tips object and its show flag must be set, because the click handler reads
            // its url later.
            if (orderData.getAfterSaleTips() != null&&orderData.getAfterSaleTips().isShow()) {
                repairTipLayout.setVisibility(View.VISIBLE);
                repairTipTitleText.setText(orderData.getAfterSaleTips().getTitle());
                repairTipText.setText(orderData.getAfterSaleTips().getText());
                repairTipClickLayout.setOnClickListener((View v) -> onAfterSaleClick(v));
            } else {
                repairTipLayout.setVisibility(View.GONE);
            }

            if (StringUtils.isEmpty(tips)) {
                orderStateText.setVisibility(View.GONE);

            } else {
                orderStateText.setVisibility(View.VISIBLE);
                orderStateText.setText(tips);
            }

            // With service staff, their avatars fill the top right and the tips go in tips1.
            // Without staff, the hint layout takes the tips in tips2 instead. Both branches handle
            // the timeout in the same way.
            if (orderData.getStatus().getServiceStaffs() != null && orderData.getStatus().getServiceStaffs().size() > 0) {//服务人员头像列表
                topRightContent.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.GONE);
                topRightContent.removeAllViews();

                if (!StringUtils.isEmpty(serviceStaffTips)) {
                    tips1Text.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(timeOut)) {//倒计时
                        String startStr = "", endStr = "";
                        // The placeholder is split on the word without braces, and the brace left
                        // at each side is then stripped. "剩余{timeout}自动关闭" gives ["剩余{", "}自动关闭"],
                        // so startStr is "剩余 " and endStr is " 自动关闭".
                        if (serviceStaffTips.contains("{timeout}") && serviceStaffTips.split("timeout") != null && serviceStaffTips.split("timeout").length > 0) {
                            startStr = serviceStaffTips.split("timeout")[0].substring(0, serviceStaffTips.split("timeout")[0].length() - 1) + " ";
                            endStr = " " + serviceStaffTips.split("timeout")[1].substring(1);
                        }

                        // A timeout of kind 0 or 3 is shown as given, with the value enlarged. Any
                        // other kind is taken as an end time and counted down live.
                        if (timeoutType == 3 || timeoutType == 0) {
                            String time = startStr + timeOut + endStr;
                            SpannableString spannableString = new SpannableString(time);
                            spannableString.setSpan(new AbsoluteSizeSpan(13, true), startStr.length(), time.length() - endStr.length(),
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tips1Text.setText(spannableString);
                        } else {
                            startCountDown(tips1Text, timeOut, startStr, endStr);
                        }
                    } else {
                        tips1Text.setText(serviceStaffTips);
                    }

                } else {
                    tips1Text.setVisibility(View.GONE);
                }

                // At most three staff avatars are shown. The last one gets a 10dp right margin so
                // the row clears the screen edge.
                int tempSize = orderData.getStatus().getServiceStaffs().size() > 3 ? 3 : orderData.getStatus().getServiceStaffs().size();

                if (getActivity() != null) {
                    for (int i = 0; i < tempSize; i++) {// 最多显示 3 个服务人员
                        View serviceStaffItemView = getActivity().getLayoutInflater().inflate(R.layout.fragment_order_detail_top_right_item, null);
                        LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tempParams.gravity = Gravity.CENTER;
                        tempParams.setMargins(0, 0, tempSize - 1 == i ? DensityUtils.dip2px(context, 10) : 0, 0);
                        serviceStaffItemView.setLayoutParams(tempParams);
                        CircleImageView imageViewServiceStaff = serviceStaffItemView.findViewById(R.id.mIconHeader);
                        TextView textViewServiceStaffDuty = serviceStaffItemView.findViewById(R.id.mItemTextTwo);
                        ImageView imageViewServiceStaffArrow = serviceStaffItemView.findViewById(R.id.mItemTextArrow);

                        imageViewServiceStaff.setBackgroundResource(R.drawable.bg_oval);

                        imageViewServiceStaff.setVisibility(View.VISIBLE);
                        ImageLoader.load(orderData.getStatus().getServiceStaffs().get(i).getAvatar(), imageViewServiceStaff);
                        textViewServiceStaffDuty.setVisibility(View.VISIBLE);
                        textViewServiceStaffDuty.setText(orderData.getStatus().getServiceStaffs().get(i).getDuty());
                        imageViewServiceStaffArrow.setVisibility(View.VISIBLE);
                        int finalI2 = i;
                        serviceStaffItemView.setOnClickListener((View v) -> onServiceStaffClick(finalI2, v));//服务人员点击
                        topRightContent.addView(serviceStaffItemView);
                    }
                }

            } else {
                topRightContent.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);
                tips1Text.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(serviceStaffTips)) {
                    tips2Text.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(timeOut)) {//倒计时
                        String startStr = "", endStr = "";
                        // Same placeholder split as in the staff branch. With no "{timeout}" in
                        // the text, startStr and endStr stay empty and only the time value is
                        // shown.
                        if (serviceStaffTips.contains("{timeout}") && serviceStaffTips.split("timeout") != null && serviceStaffTips.split("timeout").length > 0) {
                            startStr = serviceStaffTips.split("timeout")[0].substring(0, serviceStaffTips.split("timeout")[0].length() - 1) + " ";
                            endStr = " " + serviceStaffTips.split("timeout")[1].substring(1);
                        }

                        if (timeoutType == 3 || timeoutType == 0) {
                            String time = startStr + timeOut + endStr;
                            SpannableString spannableString = new SpannableString(time);
                            spannableString.setSpan(new AbsoluteSizeSpan(13, true), startStr.length(), time.length() - endStr.length(),
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tips2Text.setText(spannableString);
                        } else {
                            startCountDown(tips2Text, timeOut, startStr, endStr);
                        }
                    } else {
                        tips2Text.setText(serviceStaffTips);
                    }

                } else {
                    tips2Text.setVisibility(View.GONE);
                }
            }
            logisticsStatusText.setText(orderData.getTrend());

            // Delivery type 1 takes the shop branch: it shows the shop's contact, its name,
            // address and work hours, and a tap opens the shop page.
            if (orderData.getAddress().getDelivery() == 1) {
                NewOrderData.AddressBean.ShopBean shopBean = orderData.getAddress().getShop();
                if (shopBean != null) {
                    namePhoneText.setText(shopBean.getConsignee() + " " + shopBean.getPhone());
                    if (shopBean.getArea() != null) {
                        addressText.setText(MessageFormat.format("{0}：{1}\n{2}", shopBean.getArea().getAreaName(), shopBean.getArea().getAreaAddress(), shopBean.getArea().getWorkTime()));
                        addressText.setOnClickListener((View v) -> onShopClick(shopBean, v));
                        // The location answer arrives in showLocation, which fills in the distance
                        // to this shop.
                        orderDetailPresenter.loadCurrentLocation();
                    }
                }
            } else {
                // Any other delivery type shows the express consignee, phone and address.
                namePhoneText.setText(MessageFormat.format("{0} {1}", orderData.getAddress().getExpress().getConsignee(), orderData.getAddress().getExpress().getPhone()));
                addressText.setText(orderData.getAddress().getExpress().getAddress());
            }
            modifyAddressButton.setVisibility(orderData.getAddress().getCanEditAddress() ? View.VISIBLE : View.GONE);
            subIdText.setText("" + orderData.getOrderRecord().getOrderId());
            submitTimeText.setText(orderData.getOrderRecord().getOrderDate());

            // The delivery time row appears only for non-shop orders that carry a delivery time.
            if (!StringUtils.isEmpty(orderData.getOrderRecord().getDeliveryTime()) && orderData.getAddress().getDelivery() != 1) {
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeText.setText(orderData.getOrderRecord().getDeliveryTime());
            } else {
                deliveryTimeLayout.setVisibility(View.GONE);
            }
            // Points earned are shown only when the order status is 3 and the points are above
            // zero.
            if (orderData.getStatus().getStatus() == 3 && orderData.getOrderRecord().getIntegral() > 0) {
                integralLayout.setVisibility(View.VISIBLE);
                integralText.setText(String.valueOf(orderData.getOrderRecord().getIntegral()));
            } else {
                integralLayout.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(orderData.getOrderRecord().getRemark())) {
                remarkLayout.setVisibility(View.VISIBLE);
                remarkText.setText(orderData.getOrderRecord().getRemark());
            } else {
                remarkLayout.setVisibility(View.GONE);
            }
            payTypeText.setText(orderData.getOrderRecord().getPay());
            distributionTypeText.setText(orderData.getOrderRecord().getDelivery());
            // The credentials row appears only when a voucher QR url exists. Tapping it shows that
            // QR code in onClick.
            if (!StringUtils.isEmpty(orderData.getOrderRecord().getPaymentVoucherQr())) {
                receiveCredentialsLayout.setVisibility(View.VISIBLE);//领取凭证二维码

            } else {
                receiveCredentialsLayout.setVisibility(View.GONE);
            }
            if (orderData.getAddress().getDelivery() != 1) {
                warehouseLayout.setVisibility(View.VISIBLE);
                // The warehouse text is prefixed with the app name string resource.
                warehouseText.setText(context.getString(R.string.app_name) + orderData.getOrderRecord().getRepertory());
                if (!StringUtils.isEmpty(orderData.getOrderRecord().getHour3Icon())) {
                    tagImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(orderData.getOrderRecord().getHour3Icon(), tagImage);
                } else {
                    tagImage.setVisibility(View.GONE);
                }
            } else {
                warehouseLayout.setVisibility(View.GONE);
            }
            // The invoice block needs an open link. With the open flag set, the title, content and
            // add-to-WeChat row are shown as well.
            if (orderData.getEinvoice() != null && !StringUtils.isEmpty(orderData.getEinvoice().getOpenLink())) {
                if (orderData.getEinvoice().isOpenFlag()) {
                    receiptStatusLayout.setVisibility(View.VISIBLE);
                    receiptNameLayout.setVisibility(View.VISIBLE);
                    receiptContentLayout.setVisibility(View.VISIBLE);
                    receiptNameText.setText(orderData.getEinvoice().getInvoiceTitle());
                    receiptContentText.setText(orderData.getEinvoice().getContent());
                } else {
                    receiptNameLayout.setVisibility(View.GONE);
                    receiptContentLayout.setVisibility(View.GONE);
                }
                receiptShowText.setText(orderData.getEinvoice().getButtonText());

                // Status text: an opened invoice, or one that cannot be applied for, shows its
                // description after the label. An invoice that can still be applied for shows the
                // bare label only.
                if (orderData.getEinvoice().isOpenFlag()) {
                    addWechatCardLayout.setVisibility(View.VISIBLE);
                    receiptStatusText.setText("发票状态：" + orderData.getEinvoice().getDescription());
                } else {
                    addWechatCardLayout.setVisibility(View.GONE);
                    if (!orderData.getEinvoice().isInvoiceApply()) {
                        receiptStatusText.setText("发票状态：" + orderData.getEinvoice().getDescription());
                    } else {
                        receiptStatusText.setText("发票状态");
                    }

                }
                receiptShowText.setOnClickListener((View v) -> onInvoiceClick(v));//发票点击、打开发票
            } else {
                receiptStatusLayout.setVisibility(View.GONE);
            }
            productList.setAdapter(new DetailPageProductAdapter(context, orderData));

            totalMoneyText.setText(UiHelper.formatPriceText("¥" + orderData.getPayInfo().getTotalPriceText(), 11));

            // The discount goes through parsePriceAsDouble, while the points, coin and trade-in
            // discounts below go through Double.parseDouble and must be numeric strings.
            if (CommonUtils.parsePriceAsDouble(orderData.getPayInfo().getDiscountPrice()) > 0) {
                discountLayout.setVisibility(View.VISIBLE);
                discountText.setText(UiHelper.formatPriceText("-¥" + orderData.getPayInfo().getDiscountPriceText(), 11));
            } else {
                discountLayout.setVisibility(View.GONE);
            }
            if ((Double.parseDouble(orderData.getPayInfo().getIntegralDiscount()) > 0.00)) {
                integralDiscountLayout.setVisibility(View.VISIBLE);
                integralDiscountText.setText(UiHelper.formatPriceText("-¥" + orderData.getPayInfo().getIntegralDiscountText(), 11));
            } else {
                integralDiscountLayout.setVisibility(View.GONE);
            }
            if ((Double.parseDouble(orderData.getPayInfo().getJiujiCoinDiscount()) > 0.00)) {
                jiujiCoinDiscountLayout.setVisibility(View.VISIBLE);
                jiujiCoinDiscountText.setText(UiHelper.formatPriceText("-¥" + orderData.getPayInfo().getJiujiCoinDiscountText(), 11));
            } else {
                jiujiCoinDiscountLayout.setVisibility(View.GONE);
            }
            if ((Double.parseDouble(orderData.getPayInfo().getRecoverDiscount()) > 0.00)) {
                oldDiscountLayout.setVisibility(View.VISIBLE);
                oldDiscountText.setText(UiHelper.formatPriceText("-¥" + orderData.getPayInfo().getRecoverDiscountText(), 11));
            } else {
                oldDiscountLayout.setVisibility(View.GONE);
            }
            paidMoneyText.setText(UiHelper.formatPriceText("¥" + orderData.getPayInfo().getPaidText(), 10));

            if (!StringUtils.isEmpty(orderData.getPayInfo().getPayDescription())) {

                // Splits the description at the currency sign, either half-width "¥" or full-width
                // "￥", into a lead-in and an amount, and always rebuilds it with "¥". "还需支付¥99.00"
                // gives moneyStr "还需支付" and str "99.00". With no sign, moneyStr stays empty and
                // the whole description is treated as the amount.
                String str = orderData.getPayInfo().getPayDescription();
                String moneyStr = "";
                if (orderData.getPayInfo().getPayDescription().contains("¥") && orderData.getPayInfo().getPayDescription().split("¥") != null && orderData.getPayInfo().getPayDescription().split("¥").length > 0) {
                    moneyStr = orderData.getPayInfo().getPayDescription().split("¥")[0];

                    if (orderData.getPayInfo().getPayDescription().split("¥").length > 1) {
                        str = orderData.getPayInfo().getPayDescription().split("¥")[1];
                    }

                }
                if (orderData.getPayInfo().getPayDescription().contains("￥") && orderData.getPayInfo().getPayDescription().split("￥") != null && orderData.getPayInfo().getPayDescription().split("￥").length > 0) {
                    moneyStr = orderData.getPayInfo().getPayDescription().split("￥")[0];

                    if (orderData.getPayInfo().getPayDescription().split("￥").length > 1) {
                        str = orderData.getPayInfo().getPayDescription().split("￥")[1];
                    }
                }
                payDescriptionValue = str;
                moneyText.setVisibility(View.VISIBLE);
                String tempStr = moneyStr + "¥" + str;

                Spannable spannable = new SpannableString(tempStr);
                // The red span covers the sign and the amount, while the 18dp size and bold start
                // just after the sign, so only the digits grow.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.es_red1)), moneyStr.length(),
                        moneyStr.length() + 1 + str.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(18, true), moneyStr.length() + 1, tempStr.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), moneyStr.length() + 1, moneyStr.length() + 1 + str.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                moneyText.setText(spannable);
            } else {
                moneyText.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(orderData.getPayInfo().getSubscription())) {
                promptText.setVisibility(View.VISIBLE);
                promptText.setText(orderData.getPayInfo().getSubscription());
            } else {

                promptText.setVisibility(View.GONE);
            }
            if (Double.parseDouble(orderData.getPayInfo().getExpressFee()) > 0.00) {
                expressLayout.setVisibility(View.VISIBLE);
                expressText.setText(String.format("¥%s", CommonUtils.normalizePrice(orderData.getPayInfo().getExpressFee())));
            } else {
                expressLayout.setVisibility(View.GONE);
            }
            // A non-empty attachment list fills the list through addAttachments.
            if (orderData.getAttachment() != null && orderData.getAttachment().size() > 0) {
                attachmentLayout.setVisibility(View.VISIBLE);
                addAttachments();
            } else {
                attachmentLayout.setVisibility(View.GONE);
            }
            // A non-null button list always shows the bar, even when the list is empty. The old
            // buttons are removed first so that reloads do not duplicate them.
            if (orderData.getButtons() != null) {
                buttonsLayout.setVisibility(View.VISIBLE);
                buttonItemLayout.removeAllViews();
                addButtons();
            } else {
                buttonsLayout.setVisibility(View.GONE);
            }
            if (orderData.getImServiceInfo() != null && !StringUtils.isEmpty(orderData.getImServiceInfo().getText())) {
                customerServiceLayout.setVisibility(View.VISIBLE);
                customerServiceText.setText(orderData.getImServiceInfo().getText());
                ImageLoader.load(orderData.getImServiceInfo().getImg(), customerServiceIcon);
            } else {
                customerServiceLayout.setVisibility(View.GONE);
            }

            // Link rows are cleared before each rebuild. The divider is hidden on the first row,
            // so dividers appear only between rows.
            linkInfoLayout.removeAllViews();
            if (orderData.getLinkInfo() != null && orderData.getLinkInfo().size() > 0) {
                linkInfoLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < orderData.getLinkInfo().size(); i++) {
                    NewOrderData.LinkInfo data = orderData.getLinkInfo().get(i);
                    // Inflating against linkInfoLayout with attach set to false keeps the layout
                    // file's own layout params, and the row is added by hand below.
                    View view = LayoutInflater.from(baseContext).inflate(R.layout.item_order_link_info, linkInfoLayout, false);
                    View divider = view.findViewById(R.id.divider_link_info);
                    TextView title = view.findViewById(R.id.tv_info_title);
                    divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                    title.setText(data.getText());
                    view.setOnClickListener((View v) -> onLinkInfoClick(data, v));
                    linkInfoLayout.addView(view);
                }
            } else {
                linkInfoLayout.setVisibility(View.GONE);
            }

            // Runs last so that the union pay row's visibility, which the button handler checks,
            // matches this load.
            updateUnionInfo();
        } else {
            buttonsLayout.setVisibility(View.GONE);
            loadingLayout.setDisplayViewLayer(1);
        }
    }

    @Override
    public void onCancelled() {
        if (!isAlive()) return;
        requireActivity().finish();
    }

    @Override
    public void refreshOrder() {
        if (!isAlive()) return;
        refreshLayout.I();
    }

    public void addAttachments() {
        // The adapter is given the live attachment list itself, so onSucc3 can add to that list
        // and just notify the adapter.
        if (orderData.getAttachment().isEmpty()) return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attachmentList.setLayoutManager(linearLayoutManager);
        attachmentList.setAdapter(new OrderAttachmentAdapter(context, orderData.getAttachment()));

    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!isAlive()) return;
        // The loading dialog comes from BaseFragment and may be absent, in which case the request
        // runs without one.
        if (loadingDialog == null) return;
        if (isLoading) {
            SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        } else {
            SafeDialogUtil.DialogHelper.dismissDialog(loadingDialog);
        }
    }


    @Override
    public void initViews() {
        bgImageTop = rootView.findViewById(R.id.bg_img_top);
        toolbar = rootView.findViewById(R.id.toolbar);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        refreshLayout = rootView.findViewById(R.id.swipe_load_layout);
        orderStateText = rootView.findViewById(R.id.tv_order_state);
        tips1Text = rootView.findViewById(R.id.tv_tips1);
        topRightContent = rootView.findViewById(R.id.mTopRightContent);
        hintLayout = rootView.findViewById(R.id.layout_hint);
        tips2Text = rootView.findViewById(R.id.tv_tips2);
        repairTipLayout = rootView.findViewById(R.id.ll_order_repair_tip);
        repairTipClickLayout = rootView.findViewById(R.id.ll_repair_tip);
        repairTipTitleText = rootView.findViewById(R.id.tv_repair_tip_title);
        repairTipText = rootView.findViewById(R.id.tv_repair_tip);
        repairTipIcon = rootView.findViewById(R.id.iv_repair_tip);

        logisticsStatusContent = rootView.findViewById(R.id.mLogisticsStatusContent);
        logisticsStatusIcon = rootView.findViewById(R.id.iv_LogisticsStatus);
        logisticsStatusText = rootView.findViewById(R.id.tv_LogisticsStatus);

        addressText = rootView.findViewById(R.id.tv_addr);
        namePhoneText = rootView.findViewById(R.id.name_phone_tv);
        shopDistanceText = rootView.findViewById(R.id.tv_shop_distance);
        modifyAddressButton = rootView.findViewById(R.id.modification_bt);
        subIdText = rootView.findViewById(R.id.tv_subid);
        submitTimeText = rootView.findViewById(R.id.tv_time_submit);
        deliveryTimeLayout = rootView.findViewById(R.id.ll_time_delivery);
        deliveryTimeText = rootView.findViewById(R.id.tv_time_delivery);
        integralLayout = rootView.findViewById(R.id.ll_integral);
        integralText = rootView.findViewById(R.id.tv_integral);
        remarkLayout = rootView.findViewById(R.id.ll_remark);
        remarkText = rootView.findViewById(R.id.tv_remark);
        payTypeText = rootView.findViewById(R.id.tv_pay_type);
        distributionTypeText = rootView.findViewById(R.id.tv_distribution_type);
        receiveCredentialsLayout = rootView.findViewById(R.id.cl_receive_credentials);
        warehouseLayout = rootView.findViewById(R.id.ll_warehouse);
        warehouseText = rootView.findViewById(R.id.tv_warehouse);
        tagImage = rootView.findViewById(R.id.img_tag);
        receiptStatusLayout = rootView.findViewById(R.id.ll_receipt_status);
        receiptNameLayout = rootView.findViewById(R.id.ll_receipt_name);
        receiptContentLayout = rootView.findViewById(R.id.ll_receipt_content);
        receiptStatusText = rootView.findViewById(R.id.tv_receipt_status);
        receiptShowText = rootView.findViewById(R.id.tv_receipt_show);
        addWechatCardLayout = rootView.findViewById(R.id.ll_add_wechat_card);
        receiptNameText = rootView.findViewById(R.id.tv_receipt_name);
        receiptContentText = rootView.findViewById(R.id.tv_receipt_content);
        productList = rootView.findViewById(R.id.rv_product_list);
        totalMoneyText = rootView.findViewById(R.id.tv_total_money);
        discountLayout = rootView.findViewById(R.id.rl_discount_money);
        discountText = rootView.findViewById(R.id.tv_discount_money);
        integralDiscountLayout = rootView.findViewById(R.id.rl_integral_discount);
        integralDiscountText = rootView.findViewById(R.id.tv_integral_discount);
        jiujiCoinDiscountLayout = rootView.findViewById(R.id.rl_jiujiCoin_discount);
        jiujiCoinDiscountText = rootView.findViewById(R.id.tv_jiujiCoin_discount);
        jiujiCoinDiscountHint = rootView.findViewById(R.id.tv_jiujiCoin_discount_hint);
        oldDiscountLayout = rootView.findViewById(R.id.rl_old_discount);
        oldDiscountText = rootView.findViewById(R.id.tv_old_discount);
        paidMoneyText = rootView.findViewById(R.id.tv_paid_money);
        moneyText = rootView.findViewById(R.id.tv_money);
        promptText = rootView.findViewById(R.id.tv_prompt_copywriter);
        expressLayout = rootView.findViewById(R.id.rl_express_money);
        expressText = rootView.findViewById(R.id.tv_express_money);
        attachmentLayout = rootView.findViewById(R.id.ll_attachment);
        attachmentList = rootView.findViewById(R.id.rlv_attachment_list);
        // Nested scrolling is turned off so the attachment list scrolls with the page rather than
        // on its own.
        attachmentList.setNestedScrollingEnabled(false);
        customerServiceLayout = rootView.findViewById(R.id.ll_customer_service);
        customerServiceIcon = rootView.findViewById(R.id.iv_customer_service);
        customerServiceText = rootView.findViewById(R.id.tv_customer_service);
        unionInfoLayout = rootView.findViewById(R.id.ll_union_order_info);
        unionOrderIdText = rootView.findViewById(R.id.tv_union_orderid);
        unionTotalText = rootView.findViewById(R.id.tv_union_total_money);
        unionExpressLayout = rootView.findViewById(R.id.rl_union_express_money);
        unionExpressText = rootView.findViewById(R.id.tv_union_express_money);
        unionDiscountLayout = rootView.findViewById(R.id.rl_union_discount_money);
        unionDiscountText = rootView.findViewById(R.id.tv_union_discount_money);
        unionPaidText = rootView.findViewById(R.id.tv_union_paid_money);
        unionMoneyText = rootView.findViewById(R.id.tv_union_money);
        unionPayLayout = rootView.findViewById(R.id.ll_union_pay);
        unionPaySwitch = rootView.findViewById(R.id.sb_union_pay);
        buttonsLayout = rootView.findViewById(R.id.layout_buttons);
        buttonItemLayout = rootView.findViewById(R.id.layout_button_item);
        linkInfoLayout = rootView.findViewById(R.id.ll_order_link_info);
        refreshLayout.M(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImageTop.getLayoutParams();
        // The page draws under the status bar and the toolbar is transparent, so the header image
        // is 158dp plus the status bar height.
        layoutParams.height = DensityUtils.dip2px(baseContext, 158) + StatusBarUtil.getStatusBarHeight(baseContext);
        toolbar.setMainTitleColor(getResources().getColor(R.color.es_w));
        toolbar.setMainTitle("订单详情");
        toolbar.setRightTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_white);
        toolbar.findViewById(R.id.base_toolbar).setBackgroundColor(0x00000000);
        toolbar.setOnMenuClickListener(this);
        // setCompoundDrawables uses the drawable's bounds as they are, so the icon after the order
        // number is first sized to 12dp square.
        Drawable addFriendDrawable = getResources().getDrawable(
                R.mipmap.invalid_name_e);
        int iconSize = DensityUtils.dip2px(baseContext, 12);
        addFriendDrawable.setBounds(0, 0, iconSize, iconSize);
        subIdText.setCompoundDrawables(null, null, addFriendDrawable, null);
        // These views share onClick(View), which tells them apart by view id.
        logisticsStatusContent.setOnClickListener(this);
        subIdText.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        receiveCredentialsLayout.setOnClickListener(this);
        addWechatCardLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener((View v) -> editRemark());
        // Opens a picker for any image type. The chosen picture comes back in onActivityResult
        // under PICK_ATTACHMENT.
        rootView.findViewById(R.id.tv_attachment_upload).setOnClickListener((View v) ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_ATTACHMENT));
        p_2.c(modifyAddressButton, (View v) -> onChangeAddressClick(v));
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils2.show(context, msg);
    }


    @Override
    public void showToast(String o) {
        if (!isAlive()) return;
        ToastUtils2.show(baseContext, o);
    }

    @Override
    public void onInvoiceAuth(boolean bSuccess, String data) {
        // Closes the loading dialog opened by the add-to-WeChat-card tap, whatever the outcome.
        SafeDialogUtil.DialogHelper.dismissDialog(loadingDialog);
        if (bSuccess) {
            // On success the data is the invoice auth url, which goes to WeChat as an auth-insert
            // request. The app id is registered first, and installation is checked before the
            // request is sent.
            WXInvoiceAuthInsert.Req req = new WXInvoiceAuthInsert.Req();
            req.url = data;
            IWXAPI api = WXAPIFactory.createWXAPI(baseContext, null);
            api.registerApp(ThirdPartyConfig.WX_APP_ID);
            if (!api.isWXAppInstalled()) {
                ToastUtils2.show(baseContext, "该手机未安装微信");
                return;
            }
            api.sendReq(req);
        } else {
            ToastUtils2.show(baseContext, data);
        }
    }

    @Override
    public void loadData() {
        loadingLayout.prepare();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setOnClickListener((View v) -> onRetryClick(v));
        productList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        productList.setNestedScrollingEnabled(false);
        orderDetailPresenter = new OrderDetailPresenter(getActivity(), this);
        orderButtonPresenter = new OrderActionPresenter(getActivity(), this);
        refreshLayout.r((j_2 refreshLayout) -> onRefresh(refreshLayout));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked picture is uploaded under the order id, using the URI's last path segment as
        // its file name. The loading dialog stays up until onSucc3 or onFail3 closes it.
        if (requestCode == PICK_ATTACHMENT && resultCode == android.app.Activity.RESULT_OK && data != null && data.getData() != null) {
            setLoading(true);
            new OrderPresenter((OrderPresenter.UploadResultView) this).uploadOrderImage(requireActivity(), orderId, "1", "订单图片", "",
                    orderId, data.getData().getLastPathSegment(), "", new ImageData(data.getData()));
        }
        // Under request code 0x1001, a result carrying a non-empty "code" extra confirms receipt
        // of the order with that code.
        if (requestCode == 0x1001 && data != null) {
            String id = data.getStringExtra("code");
            if (!StringUtils.isEmpty(id)) {
                orderButtonPresenter.confirmReceipt(orderId, id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_subid) {
            // Tapping the order number shows the order's QR code, titled with the order id.
            showQrCodeDialog("订单编号：" + orderData.getOrderId(), orderData.getOrderRecord().getQrCode());
        } else if (id == R.id.mLogisticsStatusContent) {//物流状态页
            Bundle bundle = new Bundle();
            bundle.putString("cls", OrderStateFragment.class.getName());
            bundle.putString("orderId", Integer.toString(this.orderData.getOrderId()));
            new Router.RouterBuilder()
                    .bundle(bundle)
                    .url(RouterPaths.fragmentContainer)
                    .context(context)
                    .go();
        } else if (id == R.id.cl_receive_credentials) {//领取凭证
            showQrCodeDialog("取机凭证：" + orderData.getOrderRecord().getPaymentVoucher(), orderData.getOrderRecord().getPaymentVoucherQr());
        } else if (id == R.id.ll_customer_service) {
            // Opens the chat with empty or zero arguments, so no order data is sent along.
            ChatRouteHelper.openChatUrl(baseContext, "", null, 0L);
        } else if (id == R.id.ll_add_wechat_card) {
            // The dialog shown here is closed in onInvoiceAuth once the auth url request answers.
            SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
            orderDetailPresenter.loadInvoiceAuthUrl(orderId, orderData.getPayInfo().getPaidText(), orderData.getOrderRecord().getOrderDate());
        }
    }

    /** 修改订单备注: the new remark is sent with the order's status (OrderPresenter.requestOrderStatus). */
    private void editRemark() {
        // The box starts with the remark on screen. The new text is trimmed and sent along with
        // the order's current status value, which stays unchanged.
        EditText input = new EditText(context);
        input.setText(remarkText.getText());
        new AlertDialog.Builder(context).setTitle("修改订单备注").setView(input).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    pendingRemark = input.getText().toString().trim();
                    new OrderPresenter((OrderPresenter.OrderResultView) this).requestOrderStatus(context, orderId,
                            String.valueOf(orderData.getStatus().getStatus()), pendingRemark);
                }).show();
    }

    @Override
    public void onSucc2(Object msg) {
        if (!isAlive()) return;
        // The remark on screen changes only after the backend accepts it, using the text kept in
        // pendingRemark.
        remarkText.setText(pendingRemark);
        ToastUtils2.show(context, "备注已修改");
    }

    @Override
    public void onFail2(String msg) {
        showToast(msg);
    }

    /** The uploaded picture (the answer is its attachment) joins the order's attachments. */
    @Override
    public void onSucc3(Object msg) {
        if (!isAlive()) return;
        setLoading(false);
        // The answer is parsed as JSON into an attachment and added to the list the adapter
        // already holds, so notifying the adapter is enough to show it.
        orderData.getAttachment().add(JSON.parseObject(String.valueOf(msg), NewOrderData.AttachmentBean.class));
        attachmentList.getAdapter().notifyDataSetChanged();
        ToastUtils2.show(context, "上传成功");
    }

    @Override
    public void onFail3(String msg) {
        setLoading(false);
        showToast(msg);
    }

    /** How far the pickup store is from the device's position. */
    @Override
    public void showLocation(LocationData location) {
        if (!isAlive()) return;
        // Only reached for shop orders, whose area carries the latitude and longitude used here.
        NewOrderData.AddressBean.ShopBean.AreaBean area = orderData.getAddress().getShop().getArea();
        float[] meters = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), area.getLat(), area.getLng(), meters);
        // Location.distanceBetween gives meters, shown in km with one decimal. Locale.ROOT keeps a
        // dot as the separator on every device locale, so 1,234.5 m shows as "距您1.2km".
        shopDistanceText.setText(buildLocationText(String.format(Locale.ROOT, "距您%.1fkm", meters[0] / 1000)));
        shopDistanceText.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters here: views are bound first, then the order id is read, then loadData
        // creates the presenters that onResume needs.
        rootView = inflater.inflate(R.layout.fragmen_new_order_detail, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), false);
        context = getContext();
        initViews();
        if (getActivity().getIntent().hasExtra("orderId")) {
            orderId = getActivity().getIntent().getExtras().getString("orderId");
        } else
            orderId = getActivity().getIntent().getExtras().getString("orderid");

        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the HTTP requests tied to the host activity and the countdown, so no answer or
        // onFinish reload reaches a destroyed page.
        new HttpManager().cancelRequests(requireActivity());
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils2.show(context, errMsg);
        loadingLayout.setDisplayViewLayer(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order is reloaded on every resume, so changes made on other pages, such as an edited
        // address or a finished action, show up when the user returns.
        orderDetailPresenter.loadOrderInfo(orderId);
    }

    @Override
    public void onSucc(Object o) {
        // A successful order status result is shown as a toast and closes the page.
        ToastUtils2.show(context, o.toString());
        requireActivity().finish();
    }

    @Override
    public void finishPage() {
        requireActivity().finish();
    }

    @Override
    public void onInvoiceInfo(InvoiceOrderInfoEntity o) {
        // Falls back to the invoice's open link when the answer carries no url.
        String url = TextUtils.isEmpty(o.getUrl()) ? orderData.getEinvoice().getOpenLink() : o.getUrl();
        new Router.RouterBuilder()
                .url(url)
                .context(context)
                .go();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSubmitSuccess(Object result) {

    }

    @Override
    public void onPayResult(Object result) {

    }

    @Override
    public void onAfterRefresh() {

    }
}
