/*
 * Drives the VIP club screen's RecyclerView. Each VipShowBean supplies a type that picks a layout
 * and a holder, and onBindViewHolder casts the bean's object to whatever that holder's bind method
 * expects. setItems stores the list, takes the first VipClubBean object as the shared clubBean and
 * restarts one adapter-wide countdown from its exchange goods; the redemption row later attaches
 * to that timer for per-second updates. The header row nests a horizontal card adapter and swaps
 * its privilege strip between club privileges and iPhone VIP benefits as the cards scroll, through
 * the adapter fields privileges and privilegeExpanded. The sale row's holder publishes its tab
 * layout and product adapter into adapter fields so selectSaleTab can drive them from outside, and
 * setItems must run before an integral row binds because that row reads clubBean instead of its
 * own item.
 */
package com.ch999.user.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.f1_2;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.model.CustomTabBean;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipClubCardMultiEntity;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.widget.ArcImageView;
import com.ch999.user.widget.FlipperFrameLayout;
import com.ch999.user.widget.ScrollSingleItemLinearSnapHelper;
import com.ch999.user.widget.UserHorizontalRecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.gardevex.mylib.Routers.Router.RouterBuilder;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.l_2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.qinc.lib.edgetranslucent.EdgeTransparentView;

import v1.b_2;
import v1.c_2;

/**
 * Mixed-row adapter whose view type is read straight from each VipShowBean, so every type in the
 * list must have a case in both createViewHolder and getItemLayout.
 */
public class VipClubAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating, resources and navigation throughout; releaseTimer can set it to null,
     * after which binds and link opens have no context to use.
     */
    private Context context;
    /**
     * Set by setItems from the first show item holding a VipClubBean and otherwise left as it was;
     * read by the integral row, the privilege strip and the privilege and integral links.
     */
    private VipClubBean clubBean;
    private List<VipShowBean> showItems;
    private VipClubListener listener;
    /**
     * Assigned in the SaleViewHolder constructor, so it stays null until a sale row has been
     * created and then points at the newest sale holder's adapter.
     */
    VipSaleAdapter saleAdapter;
    /**
     * Same lifecycle as saleAdapter: filled by the SaleViewHolder constructor and used by
     * selectSaleTab and bindSale.
     */
    CommonTabLayout saleTabLayout;
    /**
     * One timer for the whole adapter, created by startCountdown and handed to each redemption
     * holder in bindRedemption.
     */
    private TickCountDownTimer countDownTimer;
    /**
     * Captured on attach and passed to the wish row's flipper container in bindWish.
     */
    private RecyclerView recyclerView;
    /**
     * Privilege list currently shown in the header strip; bindUserInfo resets it and the card
     * scroll listener replaces it.
     */
    List<VipClubBean.PrivilegeBean> privileges;
    /**
     * True while the strip shows iPhone VIP benefits (bindPrivilege with z true), false while it
     * shows club privileges.
     */
    boolean privilegeExpanded;

    /**
     * When set with a non-empty VIP name, bindUserInfo puts an extra card at position 0 of the
     * header card list and uses its benefits as the initial privileges.
     */
    private IphoneVipBean iphoneVip;

    public VipClubAdapter(Context context) {
        this.context = context;
    }

    /**
     * 工具方法创建圆角背景
     */
    private Drawable createRoundDrawable(int color, float radius) {
        // Rounded-rectangle fill; bindGrowUp passes half the icon size as radius, which turns a
        // square icon background into a circle.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
    
    /**
     * 工具方法创建虚线
     */
    private Drawable createStrokeDrawable(int color, int size, int len1, int len2) {
        // Dashed line drawable: size is the stroke width, len1 the dash length and len2 the gap;
        // bindGrowUp passes 1dp width, 3dp dashes and 1dp gaps.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.LINE);
        drawable.setStroke(size, color, len1, len2);
        return drawable;
    }

    public VipClubBean getClubBean() {
        return clubBean;
    }

    /**
     * Lets the host switch the sale tab from outside; each part is skipped on its own if the sale
     * row has not been created yet, but saleBean must be non-null once saleAdapter exists.
     */
    public void selectSaleTab(VipClubBean.SaleBean saleBean, int index) {
        if (saleAdapter != null) {
            saleAdapter.setProducts(saleBean.getProduct());
        }
        if (saleTabLayout != null) {
            saleTabLayout.setCurrentTab(index);
        }
    }

    public List<VipShowBean> getShowItems() {
        return showItems;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems runs.
        return showItems != null ? showItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads from showItems without a null check; RecyclerView only calls this for positions
        // below getItemCount, which is zero while the list is null.
        return showItems.get(position).getType();
    }

    /**
     * Types outside the listed cases get null here, and getItemLayout returns 0 for them, so a new
     * row type needs matching entries in both switches.
     */
    private RecyclerView.ViewHolder createViewHolder(View itemView, int type) {
        switch (type) {
            case 1:
                return new UserInfoViewHolderOrnateHolderNew(itemView);
            case 5:
                return new MenuViewHolder(itemView);
            case 6:
                return new AdViewHolder(itemView);
            case 7:
                return new WishViewHolder(itemView);
            case 8:
                return new SaleViewHolder(itemView);
            case 9:
                return new CouponViewHolder(itemView);
            case 18:
                return new IntegralViewHolder(itemView);
            case 17:
                return new RedemptionViewHolder(itemView);
            case 19:
                return new SaleTitleViewHolder(itemView);
            case 20:
                return new TaskMoreHolder(itemView);
        }
        return null;
    }
    
    /**
     * Must stay in step with createViewHolder: each type's layout has to contain the ids its
     * holder looks up in its constructor.
     */
    private int getItemLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.item_vip_user_info;
            case 5:
                return R.layout.item_vip_menulist;
            case 6:
                return R.layout.item_vip_adlist;
            case 7:
                return R.layout.item_vip_wishlist;
            case 8:
                return R.layout.item_vip_salelist;
            case 9:
                return R.layout.item_vip_couponlist;
            case 18:
                return R.layout.item_vip_integral;
            case 17:
                return R.layout.item_vip_redemption;
            case 19:
                return R.layout.item_vip_saletitle;
            case 20:
                return R.layout.item_task_more;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the view itself while the
        // parent's layout params still apply.
        return createViewHolder(LayoutInflater.from(context).inflate(getItemLayout(viewType), parent, false), viewType);
    }

    public void setListener(VipClubListener listener) {
        this.listener = listener;
    }

    /**
     * 回收当前的计时器
     */
    public void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            context = null;
        }
    }
    /**
     * Keeps the caller's list by reference, so later changes to it (as removeLeadingCard makes)
     * are seen by the adapter; items must be non-null.
     */
    public void setItems(List<VipShowBean> items) {
        this.showItems = items;
        // Only the first VipClubBean item counts; if there is none, clubBean and the running timer
        // keep their earlier values.
        for (VipShowBean bean : items) {
            if (bean.getObject() instanceof VipClubBean) {
                this.clubBean = (VipClubBean) bean.getObject();
                // Restarting here means each new data set replaces the old countdown instead of
                // adding a second timer.
                startCountdown(clubBean.getExchangeGoods());
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A full refresh is needed because the header card list and initial privileges in bindUserInfo
     * both depend on this value.
     */
    public void setIphoneVip(IphoneVipBean iphoneVip) {
        this.iphoneVip = iphoneVip;
        notifyDataSetChanged();
    }

    /**
     * 跳转通用链接
     */
    public void openLink(String link) {
        // Null or empty links are ignored, so callers can pass optional links directly.
        if (!TextUtils.isEmpty(link)) {
            new RouterBuilder().setUrl(link).setContext(context).navigate();
        }
    }

    /**
     * 设置颜色，记得容错
     */
    public void setTextColorSafe(String colorStr, AppCompatTextView item) {
        // Color.parseColor throws on an unparseable string; the failure is reported and the view
        // keeps its previous text color instead of crashing the bind.
        try {
            item.setTextColor(Color.parseColor(colorStr));
        } catch (Exception exception) {
            // 上报统计颜色解析错误
            reportColorError(exception.getMessage(), exception.getLocalizedMessage());
            exception.printStackTrace();
        }
    }

    /**
     * 设置填充颜色，记得容错
     */
    public void setBackgroundColorSafe(String colorStr, View item) {
        // Same guard as setTextColorSafe, for backgrounds: a bad color string leaves the old
        // background in place.
        try {
            item.setBackgroundColor(Color.parseColor(colorStr));
        } catch (Exception exception) {
            // 上报统计颜色解析错误
            reportColorError(exception.getMessage(), exception.getLocalizedMessage());
            exception.printStackTrace();
        }
    }

    public void removeLeadingCard(boolean shouldRemoveLeadingCard) {
        // Removes the first row only when it is of type 16; the list must be non-empty when the
        // flag is true.
        if (shouldRemoveLeadingCard && showItems.get(0).getType() == 16) {
            showItems.remove(0);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Set on attach so item changes on this list use the default animations regardless of how
        // the RecyclerView was configured.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, and each branch casts the item's object, so an item's type
        // and object class must agree or the cast throws.
        if (holder instanceof UserInfoViewHolderOrnateHolderNew) {
            ((UserInfoViewHolderOrnateHolderNew) holder).bindUserInfo(((VipClubBean) showItems.get(position).getObject()));
        } else if (holder instanceof GrowUpViewHolder) {
            bindGrowUp(((GrowUpViewHolder) holder),
                    ((VipClubBean.GrowUpBean) showItems.get(position).getObject()));
        } else if (holder instanceof IntegralViewHolder) {
            // The integral row ignores its own item and uses the point info from clubBean, which
            // setItems must have set.
            bindIntegral(((IntegralViewHolder) holder),
                    clubBean.getPointInfo());
        } else if (holder instanceof MenuViewHolder) {
            bindMenu(((MenuViewHolder) holder),
                    ((List<VipClubBean.MenuBean>) showItems.get(position).getObject()));
        } else if (holder instanceof AdViewHolder) {
            bindAds(((AdViewHolder) holder),
                    ((List<VipClubBean.AdvertisementBean>) showItems.get(position).getObject()));
        } else if (holder instanceof WishViewHolder) {
            bindWish(((WishViewHolder) holder),
                    ((List<VipClubBean.WishBean>) showItems.get(position).getObject()));
        } else if (holder instanceof TaskMoreHolder) {
            // The task row gets its "more" link and task list from the same TaskInfoBean.
            VipClubBean.TaskInfoBean taskInfo = (VipClubBean.TaskInfoBean) showItems.get(position).getObject();
            ((TaskMoreHolder) holder).setLink(taskInfo.getTaskLink());
            ((TaskMoreHolder) holder).setTasks(taskInfo.getBasicsTasks());
        } else if (holder instanceof SaleViewHolder) {
            // The sale row's extra must be a String (or null), because it is cast before bindSale
            // is called.
            bindSale(((SaleViewHolder) holder),
                    (List<VipClubBean.SaleBean>) showItems.get(position).getObject(),
                    (String) showItems.get(position).getExtra());
        } else if (holder instanceof CouponViewHolder) {
            bindCoupon(((CouponViewHolder) holder),
                    ((VipClubBean.CouponAreaBean) showItems.get(position).getObject()));
        } else if (holder instanceof RedemptionViewHolder) {
            bindRedemption(((RedemptionViewHolder) holder),
                    ((VipClubBean.ExchangeGoods) showItems.get(position).getObject()));
        } else if (holder instanceof SaleTitleViewHolder) {
            bindSaleTitle(((SaleTitleViewHolder) holder),
                    ((VipClubBean.MoreWelfareButton) showItems.get(position).getObject()));
        }
    }

    /**
     * Click target for the club card's growth layout; the view argument is not used.
     */
    private void openGrowthExtraLink(String link, View view) {
        openLink(link);
    }
    
    /**
     * Click target for the club card's upgrade text; the view argument is not used.
     */
    private void openGrowthTextLink(String link, View view) {
        openLink(link);
    }

    /**
     * CountDownTimer whose ticks go to a replaceable listener, so one running timer can be pointed
     * at whichever redemption holder bound last; onFinish does nothing, leaving the last shown
     * values.
     */
    static class TickCountDownTimer extends CountDownTimer {
        TickListener tickListener;
        public TickCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        public void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }
        @Override
        public void onTick(long l) {
            // Before any redemption row binds there is no listener, so ticks are dropped.
            if (tickListener != null) {
                tickListener.onTick2(l);
            }
        }
        @Override
        public void onFinish() {
        }
    }
    /**
     * Receives the remaining milliseconds on each tick of TickCountDownTimer.
     */
    interface TickListener {
        void onTick2(long millisUntilFinished);
    }


    /**
     * Callbacks to the host screen: this adapter calls onCouponSelected from coupon clicks,
     * onWishSubmitted from the wish form and onSaleTabSelected from sale tab changes.
     */
    public interface VipClubListener {
        void onPrivilegeSelected(VipClubBean.PrivilegeBean item);

        void onCouponSelected(VipClubBean.CouponBean item);

        void onWishSubmitted(String item);

        void onSaleTabSelected(int item);

        void onRefresh();
    }

    /**
     * Styles the header privilege strip in one of two modes: z true shows iPhone VIP benefits with
     * a fixed icon, fixed colors and a link to the VIP page; z false shows the club privilege
     * count, level colors and a privilege icon loaded asynchronously, and it rebuilds the strip's
     * edge fade to match the level background.
     */
    public void bindPrivilege(boolean z, List<VipClubBean.PrivilegeBean> privileges, UserInfoViewHolderOrnateHolderNew holder) {
        String allEquityTextColor, equityEndColor;
        String allEquityEndColor;
        if (z) {
            holder.equityNumber.setVisibility(View.GONE);
            // The drawable gets explicit bounds because setCompoundDrawables draws a drawable at
            // its own bounds, and without them it would have no size.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_test_all);
            int size = f1_2.b(24f);
            drawable.setBounds(0, 0, size, size);
            holder.allEquityButton.setCompoundDrawables(null, drawable, null, null);
            holder.allEquityButton.setOnClickListener(this::openVipLink);
            // Fixed light text on a dark background for the iPhone VIP mode; the same dark value
            // is used for both background variables.
            allEquityTextColor = "#FFE1CC";
            allEquityEndColor = "#1A1A24";
            equityEndColor = allEquityEndColor;
        } else {
            // Club mode: the button opens the club privilege link and the count is shown.
            holder.allEquityButton.setOnClickListener(this::openPrivilegeLink);

            holder.equityNumber.setVisibility(View.VISIBLE);
            holder.equityNumber.setText(clubBean.getPrivilegeCount());

            // Both colors come from the user's level, and the background color also feeds the edge
            // gradient built below.
            allEquityTextColor = clubBean.getUserInfo().getLevel().getPrivilegeColor();
            equityEndColor = clubBean.getUserInfo().getLevel().getBackgroundColor();

            allEquityEndColor = equityEndColor;

            // The icon arrives later in a callback, so the gradient is built only once the icon
            // has loaded, and the holder may have been rebound by then.
            ImageLoader.loadDrawable(clubBean.getPrivilegeIcon(), new ImageLoader.ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int size = f1_2.b(24f);
                    resource.setBounds(0, 0, size, size);
                    holder.allEquityButton.setCompoundDrawables(null, resource, null, null);
                    try {
                        // Builds two colors from a "#RRGGBB" string: inserting "50" after '#'
                        // turns "#1A1A24" into "#501A1A24" (alpha 0x50), and replacing characters
                        // 1-2 with "00" gives "#001A1A24" (fully transparent); a value that
                        // already has an alpha part becomes too long and the parse fails into the
                        // catch.
                        StringBuilder allColorBuilder = new StringBuilder();
                        allColorBuilder.append(allEquityEndColor);
                        allColorBuilder.insert(1, "50");
                        int startColor = Color.parseColor(allColorBuilder.toString());
                        allColorBuilder.replace(1, 3, "00");
                        int endColor = Color.parseColor(allColorBuilder.toString());
                        // Writes the gradient colors into EdgeTransparentView's private field and
                        // calls its private initShader so the new colors are used, then redraws;
                        // any reflection or parse failure is only printed and the old fade stays.
                        Class cls1 = holder.transparentLayer.getClass();
                        Field mGradientColors = cls1.getDeclaredField("mGradientColors"); //获取到字段
                        Method method = cls1.getDeclaredMethod("initShader");
                        mGradientColors.setAccessible(true);
                        method.setAccessible(true);
                        mGradientColors.set(holder.transparentLayer, new int[]{startColor, endColor});
                        method.invoke(holder.transparentLayer);
                        holder.transparentLayer.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }




        // Text colors go through the guarded setters, so a bad level color leaves these views
        // unchanged.
        setTextColorSafe(allEquityTextColor, holder.equityTitle);
        setTextColorSafe(allEquityTextColor, holder.equityNumber);
        setTextColorSafe(allEquityTextColor, holder.allEquityButton);

        // The strip and its button share the background color so the button sits on the same color
        // as the fading edge.
        setBackgroundColorSafe(equityEndColor, holder.equityLayout);
        setBackgroundColorSafe(equityEndColor, holder.allEquityButton);

        // This parse is outside any guard, so the text color must be a valid color string or the
        // bind throws.
        holder.privilegeAdapter.setPrivileges(privileges,Color.parseColor(allEquityTextColor));
    }

    
    /**
     * Views of the points row: a rolling number for the balance plus optional hint and tips texts.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {

        RollingTextView integralText;
        TextView tipsText;
        LinearLayout integralArea;
        TextView getIntegralHint;
        LinearLayout getIntegralArea;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            integralText = itemView.findViewById(R.id.tv_ivi_integral);
            integralArea = itemView.findViewById(R.id.ll_ivi_integral);
            tipsText = itemView.findViewById(R.id.tv_vip_integral_tips);
            getIntegralArea = itemView.findViewById(R.id.ll_ivi_getIntegral);
            getIntegralHint = itemView.findViewById(R.id.rl_ivi_getIntegralHint);
        }
    }

    /**
     * Views of the limited-time redemption row; its product list gets its own VipRedemptionAdapter
     * per holder.
     */
    class RedemptionViewHolder extends RecyclerView.ViewHolder {
        ImageView bgTopImage;
        TextView title;
        TextView timeText;
        AppCompatTextView tipText;
        TextView hoursText;
        TextView minuteText;
        TextView secondText;
        LinearLayout limitTimeArea;
        RecyclerView productList;
        VipRedemptionAdapter redemptionAdapter;
        TextView startStateText;

        public RedemptionViewHolder(View itemView) {
            super(itemView);
            bgTopImage = itemView.findViewById(R.id.bg_redemption_top);
            title = itemView.findViewById(R.id.title);
            timeText = itemView.findViewById(R.id.tv_redemption_time);
            tipText = itemView.findViewById(R.id.tv_timte_tip);
            hoursText = itemView.findViewById(R.id.tvHours);
            minuteText = itemView.findViewById(R.id.tvMinute);
            secondText = itemView.findViewById(R.id.tvSecond);
            limitTimeArea = itemView.findViewById(R.id.ll_limit_time_area);
            productList = itemView.findViewById(R.id.redemption_product_list);
            redemptionAdapter = new VipRedemptionAdapter(context);
            startStateText = itemView.findViewById(R.id.tv_start_state);
            productList.setAdapter(redemptionAdapter);
        }

        /**
         * Points at the adapter-wide timer after bindRedemption; it is not created here.
         */
        private TickCountDownTimer countDownTimer;
    }

    /**
     * expanded belongs to the holder, so the open or closed wish form survives rebinding the same
     * holder but not a new one.
     */
    class WishViewHolder extends RecyclerView.ViewHolder {

        FlipperFrameLayout flipperContainer;
        ViewFlipper wishFlipper;
        LinearLayout makeWishButton;
        ImageView arrowIcon;
        LinearLayout wishArea;
        EditText wishInput;
        TextView submitButton;
        boolean expanded = false;
        TextView nickNameText;

        public WishViewHolder(View itemView) {
            super(itemView);
            flipperContainer = itemView.findViewById(R.id.flipper_container);
            wishFlipper = itemView.findViewById(R.id.vf_wish);
            makeWishButton = itemView.findViewById(R.id.ll_make_wish);
            arrowIcon = itemView.findViewById(R.id.iv_wish_arrow);
            wishArea = itemView.findViewById(R.id.ll_wish_area);
            wishInput = itemView.findViewById(R.id.ed_wish_input);
            submitButton = itemView.findViewById(R.id.tv_submit_wish);
            // Links the frame to the flipper it wraps; bindWish later supplies the outer
            // RecyclerView as well.
            flipperContainer.setViewFlipperTarget(wishFlipper);
            nickNameText = itemView.findViewById(R.id.tv_vip_wish_nick);
            // The nickname label is set once here from resources, not from bound data.
            nickNameText.setText(context.getString(R.string.comp_jiuji_nick_name));
        }
    }
    /**
     * Ad carousel row; adLoaded makes the height-from-image-size adjustment happen only once per
     * holder.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        BGABanner banner;
        private boolean adLoaded = false;

        public AdViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_ad_list);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
            // Starting height is 40% of the screen width (1080 px wide gives 432 px) until
            // adjustBannerHeight can use the first image's size.
            bannerLayoutParams.height = (int) (width * 0.4f);
            banner.setLayoutParams(bannerLayoutParams);
            // The method references are cast to the banner's nested callback types so the compiler
            // can pick the interface for each lambda.
            banner.setAdapter((BGABanner.b_2<ImageView, VipClubBean.AdvertisementBean>) this::loadAdImage);
            banner.setDelegate((BGABanner.d_2<ImageView, VipClubBean.AdvertisementBean>) this::onAdClick);
        }
        /**
         * FIT_XY stretches each image to the banner box, whose ratio adjustBannerHeight set from
         * the first image.
         */
        private void loadAdImage(BGABanner banner, ImageView item, VipClubBean.AdvertisementBean model, int position) {
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithPlaceholder(model.getImage(),item, R.drawable.bitmap_defualt_bg);
        }
        /**
         * Ads without a link do nothing when tapped.
         */
        private void onAdClick(BGABanner banner, ImageView imageView, VipClubBean.AdvertisementBean model, int position) {
            if (StringUtils.isEmpty(model.getLink())) {
                return;
            }
            new RouterBuilder().setUrl(model.getLink()).setContext(context).navigate();
        }
        /**
         * Auto-play is enabled only with more than one ad; an empty list makes adjustBannerHeight
         * fail on get(0), which its catch reports.
         */
        public void setAds(List<VipClubBean.AdvertisementBean> data) {
            adjustBannerHeight(data);
            banner.setAutoPlayAble(data.size() > 1);
            banner.B(data, new ArrayList<>());
        }
        /**
         * Height comes from the first ad's "width,height" string: "750,300" gives 300/750 = 0.40
         * after rounding to two decimals, so a 1080 px screen gets a 432 px banner. A string
         * without two parts still sets adLoaded, so it is not tried again, while a parse error
         * skips adLoaded and is retried on the next bind.
         */
        private void adjustBannerHeight(List<VipClubBean.AdvertisementBean> data) {
            try {
                if (!adLoaded && !TextUtils.isEmpty(data.get(0).getImageSize())) {
                    String[] size = data.get(0).getImageSize().split(",");
                    if (size.length > 1) {
                        int imgWidth = Integer.parseInt(size[0]);
                        int imgHeight = Integer.parseInt(size[1]);
                        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
                        float rate = Float.parseFloat(new DecimalFormat("0.00").format(imgHeight / (float) imgWidth));
                        int width = context.getResources().getDisplayMetrics().widthPixels;
                        bannerLayoutParams.height = (int) (width * rate);
                        bannerLayoutParams.width = width;
                        banner.setLayoutParams(bannerLayoutParams);
                    }
                    adLoaded = true;
                }
            } catch (Exception e) {
                // Parse failures go to the crash reporter as handled exceptions instead of
                // breaking the bind.
                CrashReport.postException(4, "HeightParseExcpetion", e.getMessage(), e.getLocalizedMessage(), null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Header row: avatar, name, family icon, a horizontal list of membership cards and the
     * privilege strip that bindPrivilege styles.
     */
    class UserInfoViewHolderOrnateHolderNew extends RecyclerView.ViewHolder {

        CircleImageView avatarImage;
        AppCompatTextView nameText;
        AppCompatImageView familyIcon;
        UserHorizontalRecyclerView vipInfoList;
        ArcImageView bottomBg;

        ViewGroup equityLayout;
        EdgeTransparentView transparentLayer;
        AppCompatTextView equityTitle;
        AppCompatTextView equityNumber;
        RecyclerView equityList;
        TextImageView allEquityButton;

        /**
         * Created once per holder; bindPrivilege feeds it the current list and text color.
         */
        VipPrivilegeAdapter privilegeAdapter;

        View itemRoot;

        /**
         * Kept so the next bind can remove the previous listener before adding a new one;
         * otherwise listeners would pile up on the reused card list.
         */
        RecyclerView.OnScrollListener privilegeScrollListener;
        
        public UserInfoViewHolderOrnateHolderNew(View itemView) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id.image_user_avator);
            nameText = itemView.findViewById(R.id.text_user_name);
            familyIcon = itemView.findViewById(R.id.iv_family_icon);

            vipInfoList = itemView.findViewById(R.id.rv_vipInfo);
            bottomBg = itemView.findViewById(R.id.iv_vipInfo_bottom);

            equityLayout = itemView.findViewById(R.id.layout_equity);
            transparentLayer = itemView.findViewById(R.id.layout_transparent);
            equityTitle = itemView.findViewById(R.id.text_equityTitle);
            equityNumber = itemView.findViewById(R.id.text_equityNumber);
            equityList = itemView.findViewById(R.id.recycler_equityItem);
            allEquityButton = itemView.findViewById(R.id.text_all_equity);

            privilegeAdapter = new VipPrivilegeAdapter(context);

            equityList.setAdapter(privilegeAdapter);

            // Snaps the card list so each fling settles on one card, which is what the
            // scroll-state checks in bindUserInfo expect.
            ScrollSingleItemLinearSnapHelper scrollSnapHelper = new ScrollSingleItemLinearSnapHelper();
            scrollSnapHelper.attachToRecyclerView(vipInfoList);
        }

        /**
         * Builds the card list (an iPhone VIP card first when iphoneVip has a name, then the club
         * card), picks the initial privileges, and wires a scroll listener that swaps the
         * privilege strip depending on which end of the card list is visible.
         */
        public void bindUserInfo(VipClubBean vipClubBean) {
            ImageLoader.load(vipClubBean.getUserInfo().getAvatar(), avatarImage);
            if (com.gardevex.mylib.Tools.StringUtils.isEmpty(vipClubBean.getUserInfo().getFamilyIcon())) {
                familyIcon.setVisibility(View.GONE);
            } else {
                familyIcon.setVisibility(View.VISIBLE);
                ImageLoader.load(vipClubBean.getUserInfo().getFamilyIcon(), familyIcon);
            }
            nameText.setText(vipClubBean.getUserInfo().getNickName());
            
            List<VipClubCardMultiEntity> cardEntities = new ArrayList<>();

            // Resets the adapter-wide privilege state from the new club data before the iPhone VIP
            // check may replace it.
            privileges = vipClubBean.getPrivilege();
            List<VipClubBean.PrivilegeBean> normalPrivileges = new ArrayList<>();

            privilegeExpanded = false;

            // When present, each benefit becomes a PrivilegeBean so the same privilege adapter can
            // show it; getBenefitList must be non-null here.
            if (iphoneVip != null && !com.gardevex.mylib.Tools.StringUtils.isEmpty(iphoneVip.getVipName())) {
                cardEntities.add(new VipClubCardMultiEntity(0, iphoneVip));
                for (IphoneVipBean.Benefit benefit : iphoneVip.getBenefitList()) {
                    normalPrivileges.add(new VipClubBean.PrivilegeBean(benefit.getBenefitImage(), benefit.getBenefitName()));
                }
                privileges = normalPrivileges;
                privilegeExpanded = true;
            }

            // The club card (type 1) is always added, after the optional iPhone card (type 0).
            cardEntities.add(new VipClubCardMultiEntity(1, vipClubBean));

            // A new layout manager and card adapter are set on every bind, so the card list always
            // starts at its first item.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            vipInfoList.setLayoutManager(manager);
            UserInfoViewPagerAdapter adapter = new UserInfoViewPagerAdapter(cardEntities);
            vipInfoList.setAdapter(adapter);


            if (privilegeScrollListener != null) {
                vipInfoList.removeOnScrollListener(privilegeScrollListener);
            }
            // On each idle state, being able to scroll right means the list is at its start, which
            // shows iPhone benefits; being able to scroll left then switches back to club
            // privileges. When both hold, the second check runs last and wins.
            privilegeScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (vipInfoList.canScrollHorizontally(1)) {
                            Logger.log("滑动到顶部");
                            VipClubAdapter vipClubAdapter = outerAdapter();
                            // The flag stops the strip from being restyled again on every idle
                            // state at the same end.
                            if (!vipClubAdapter.privilegeExpanded) {
                                UserInfoViewHolderOrnateHolderNew holder = UserInfoViewHolderOrnateHolderNew.this;
                                vipClubAdapter.privilegeExpanded = true;
                                vipClubAdapter.privileges = normalPrivileges;
                                vipClubAdapter.bindPrivilege(true, normalPrivileges, holder);
                            }
                        }
                        if (vipInfoList.canScrollHorizontally(-1)) {
                            Logger.log("滑动到底部");
                            VipClubAdapter vipClubAdapter = outerAdapter();
                            if (vipClubAdapter.privilegeExpanded) {
                                vipClubAdapter.privilegeExpanded = false;
                                // Goes back to the club bean captured by this bind, not to
                                // whatever setItems has stored since.
                                vipClubAdapter.privileges = vipClubBean.getPrivilege();
                                UserInfoViewHolderOrnateHolderNew holder = UserInfoViewHolderOrnateHolderNew.this;
                                vipClubAdapter.bindPrivilege(vipClubAdapter.privilegeExpanded, vipClubAdapter.privileges, holder);
                            }
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            vipInfoList.addOnScrollListener(privilegeScrollListener);

            // This parse has no guard, so the level background must be a valid color string.
            bottomBg.setBgColor(Color.parseColor(vipClubBean.getUserInfo().getLevel().getBackgroundColor()));

            // With no privileges the strip is hidden; in the iPhone case privileges is the
            // non-null benefit list, so the strip is shown.
            if (privileges != null) {
                equityLayout.setVisibility(View.VISIBLE);
                bindPrivilege(privilegeExpanded, privileges, this);
            } else {
                equityLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Gives the anonymous scroll listener a named way to reach the outer adapter's shared
         * privilege fields.
         */
        final VipClubAdapter outerAdapter() { return VipClubAdapter.this; }
    }

    /**
     * The constructor writes into adapter fields, so creating a new sale holder replaces the
     * references used by selectSaleTab and bindSale.
     */
    class SaleViewHolder extends RecyclerView.ViewHolder {
        RecyclerView saleList;
        public SaleViewHolder(View itemView) {
            super(itemView);
            saleTabLayout = itemView.findViewById(R.id.tl_sale_tab);
            saleList = itemView.findViewById(R.id.rv_sale);
            saleAdapter = new VipSaleAdapter(context);
            saleList.setAdapter(saleAdapter);

        }
    }
    /**
     * Coupon row with an optional "more" area whose link is set per bind.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        LinearLayout moreCouponArea;
        RecyclerView couponList;
        VipCouponAdapter couponAdapter;
        public CouponViewHolder(View itemView) {
            super(itemView);
            moreCouponArea = itemView.findViewById(R.id.ll_more_coupon);
            couponList = itemView.findViewById(R.id.rv_coupon_list);
            couponAdapter = new VipCouponAdapter(context);
            couponAdapter.setClickListener(this::selectCoupon);
            couponList.setAdapter(couponAdapter);
        }
        private void selectCoupon(VipClubBean.CouponBean coupon) {
            // Clicks are dropped when no host listener is set or the adapter passes no coupon.
            if (listener == null || coupon == null) return;
            listener.onCouponSelected(coupon);
        }
    }

    class PropertyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView propertyList;
        VipPropertyAdapter propertyAdapter;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            propertyList = itemView.findViewById(R.id.rv_property);
            propertyAdapter = new VipPropertyAdapter(context);
            propertyList.setAdapter(propertyAdapter);
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        RecyclerView menuList;
        VipMenuAdapter menuAdapter;

        /**
         * Menu items are shown by VipMenuAdapter; bindMenu sets the grid that spaces them.
         */
        public MenuViewHolder(View itemView) {
            super(itemView);
            menuList = itemView.findViewById(R.id.rv_menu);
            menuAdapter = new VipMenuAdapter(context);
            menuList.setAdapter(menuAdapter);
        }
    }

    /**
     * Level progress row; the title prefix is built once from the app name resource.
     */
    class GrowUpViewHolder extends RecyclerView.ViewHolder {

        ImageView bgImage;
        TextView levelTitle;
        TextView levelName;
        LinearLayout stepLayout;
        TextView toNextTip;
        public GrowUpViewHolder(View itemView) {
            super(itemView);

            bgImage = itemView.findViewById(R.id.iv_grow_up_bg);
            levelTitle = itemView.findViewById(R.id.tv_level_title);
            levelName = itemView.findViewById(R.id.tv_level_name);
            toNextTip = itemView.findViewById(R.id.tv_to_next_tip);
            stepLayout = itemView.findViewById(R.id.rl_grow_step);
            levelTitle.setText("您已成为" + context.getString(R.string.app_name) + "的");
        }
    }
    /**
     * Sale section title with an optional "more" button that bindSaleTitle shows or hides.
     */
    class SaleTitleViewHolder extends RecyclerView.ViewHolder {

        ViewGroup moreContainer;
        TextView moreText;
        public SaleTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            moreContainer = itemView.findViewById(R.id.ll_vip_sale_more);
            moreText = itemView.findViewById(R.id.tv_vip_sale_more);
        }
    }
    /**
     * Task row: a vertical task list and a "more" button whose link is set per bind.
     */
    class TaskMoreHolder extends RecyclerView.ViewHolder {

        RecyclerView taskList;
        VipTaskAdapter taskAdapter;
        TextImageView moreButton;
        private String link;
        public TaskMoreHolder(@NonNull View itemView) {
            super(itemView);
            taskList = itemView.findViewById(R.id.recycler_task_item);
            moreButton = itemView.findViewById(R.id.text_moreBt);
            taskAdapter = new VipTaskAdapter(context);
            taskList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            taskList.setAdapter(taskAdapter);
            moreButton.setOnClickListener(this::onMoreClick);
        }
        /**
         * The link is read at click time, so the value from the latest setLink applies.
         */
        private void onMoreClick(View view) {
            if (TextUtils.isEmpty(link)) return;
            openLink(link);
        }
        public void setLink(String link) {
            this.link = link;
        }

        public void setTasks(List<VipClubBean.TaskInfoBean.BasicsTasksBean> list) {
            taskAdapter.setTasks(list);
        }
    }
    /**
     * Rebuilds the level track from scratch into three rows (icons with dashed connectors, level
     * names, level values). Steps at or below the user's value are drawn in the current color at
     * full saturation, and the rest are drawn grey.
     */
    private void bindGrowUp(GrowUpViewHolder holder, VipClubBean.GrowUpBean growUp) {
        ImageLoader.load(growUp.getBgImg(), holder.bgImage);
        holder.toNextTip.setText(growUp.getToNextTips());
        holder.levelName.setText(growUp.getName());
        // Derived colors put an alpha byte after '#': "#FF8800" becomes "#b2FF8800" (0xb2 = 178,
        // about 70% opacity) for the next-level tip, and the default color gets 0x66 (about 40%)
        // for unreached steps; both colors must be "#RRGGBB" for this to parse.
        int currentColor = Color.parseColor(growUp.getCurrentColor());
        int finishColor = Color.parseColor(growUp.getCurrentColor().replace("#", "#b2"));
        int unColor = Color.parseColor(growUp.getDefaultColor().replace("#", "#66"));
        holder.levelTitle.setTextColor(currentColor);
        holder.levelName.setTextColor(currentColor);
        holder.toNextTip.setTextColor(finishColor);
        List<VipClubBean.LevelGrowUpBean> growUpList = growUp.getLevelGrowUp();

        // Sizes are converted from dp to pixels once per bind and reused for every step.
        int iconSize = DensityUtils.dip2px(context, 18);
        int line = DensityUtils.dip2px(context, 1);
        int normalPadding = DensityUtils.dip2px(context, 1.5f);
        int space = DensityUtils.dip2px(context, 3);
        int tvPadding = DensityUtils.dip2px(context, 7);
        int infoPadding = DensityUtils.dip2px(context, 8);
        int startPadding = DensityUtils.dip2px(context, 15);

        // Clearing first keeps rebinds from stacking another set of rows.
        holder.stepLayout.removeAllViews();
        LinearLayout iconLayout = new LinearLayout(context);
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.stepLayout.addView(iconLayout, iconLayoutParams);

        LinearLayout tvLayout = new LinearLayout(context);
        tvLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These top margins are raw pixels, unlike the dp-converted sizes above.
        tvLayoutParams.setMargins(0, 5, 0 ,0);
        holder.stepLayout.addView(tvLayout, tvLayoutParams);

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLayoutParams.setMargins(0, 2, 0 ,0);
        holder.stepLayout.addView(infoLayout, infoLayoutParams);

        // Each step after the first starts with the connector from the previous level, so icons
        // and connectors alternate in iconLayout.
        for (int i = 0; i < growUpList.size(); i ++) {
            // 添加线条
            if (i != 0) {
                // 添加已完成的线条
                float finishWeight = growUp.getValue() > growUpList.get(i - 1).getValue() ?
                        ((growUp.getValue() - growUpList.get(i - 1).getValue()) * 1f) / (growUpList.get(i).getValue() - growUpList.get(i - 1).getValue()) : 0;
                // The done share of a connector is (value - previous) / (current - previous):
                // levels 0, 100, 500 with value 300 give 3 for the first segment (capped to 1) and
                // 0.5 for the second; a value at or below the previous level gives 0, and equal
                // level values give float infinity, which is also capped.
                TextView lineView = new TextView(context);
                // Draws the line in software, as dashed GradientDrawable lines commonly need in
                // order to show as dashes.
                lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                lineView.setBackground(createStrokeDrawable(currentColor, line, space, line));

                // The capped weight is the colored part of the gap between two icons.
                lineView.setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, finishWeight > 1 ? 1 : finishWeight
                ));
                iconLayout.addView(lineView);
                // 如果未完成，添加未完成的线条
                if (finishWeight < 1) {
                    TextView defLineView = new TextView(context);
                    defLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    defLineView.setBackground(createStrokeDrawable(unColor, line, space, line));
                    defLineView.setLayoutParams(new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 - finishWeight
                    ));
                    iconLayout.addView(defLineView);
                }
            }

            // Reached steps get a white circle behind the icon and unreached ones the faded
            // default color.
            ImageView imageView = new ImageView(context);
            imageView.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
            int color = growUp.getValue() >= growUpList.get(i).getValue() ? Color.parseColor("#ffffff") : unColor;
            imageView.setBackground(createRoundDrawable(color, iconSize * 1f / 2));
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            // The outer icons get the larger start padding on their outer side; inner icons get
            // the small spacing on both sides.
            imageLayoutParams.setMargins(i == 0 ? startPadding : space, 0,  i == growUpList.size() - 1 ? startPadding : space, 0);
            iconLayout.addView(imageView, imageLayoutParams);
            ImageLoader.load(growUpList.get(i).getIcon(), imageView);
            // Saturation 0 turns unreached level icons grey; 1 leaves reached ones in color.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(growUp.getValue() >= growUpList.get(i).getValue() ? 1 : 0);
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            
            // 添加标题
            if (i != 0) {
                // A 1.1-weight empty spacer between the 1-weight name cells spreads the names
                // across the row.
                tvLayout.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.1f));
            }

            TextView nameTv = new TextView(context);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            nameTv.setGravity(Gravity.CENTER);
            nameTv.setTextColor(growUp.getValue() >= growUpList.get(i).getValue() ? currentColor : unColor);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.setMargins(i == 0 ? tvPadding : 0, 0,  i == growUpList.size() - 1 ? tvPadding : 0,0);
            tvLayout.addView(nameTv, nameParams);
            // The substring "会员" is stripped from level names before display.
            nameTv.setText(growUpList.get(i).getName().replace("会员", ""));

            // 添加成长值
            if (i != 0) {
                // Same spacing as the name row, so values line up under their names.
                infoLayout.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.1f));
            }

            TextView infoTv = new TextView(context);
            infoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            infoTv.setGravity(Gravity.CENTER);
            infoTv.setTextColor(growUp.getValue() >= growUpList.get(i).getValue() ? currentColor : unColor);
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            infoParams.setMargins(i == 0 ? infoPadding : 0, 0,  i == growUpList.size() - 1 ? infoPadding : 0,0);
            infoLayout.addView(infoTv, infoParams);
            infoTv.setText(Integer.toString(growUpList.get(i).getValue()));
        }
    }

    /**
     * Sets up the rolling number and then sets its text twice: the second value rolls from the
     * first, so a change from 120 to 150 rolls 120 to 150, while an unchanged balance rolls up
     * from 0.
     */
    private void bindIntegral(IntegralViewHolder holder, VipClubBean.PointInfoBean pointInfo) {

        holder.integralText.setAnimationDuration(2000L);
        holder.integralText.setCharStrategy(l_2.e());
        holder.integralText.h("0123456789");
        holder.integralText.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        holder.integralText.g(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        if (pointInfo.getNewPoints() != pointInfo.getOldPoints()) {
            holder.integralText.setText(pointInfo.getOldPoints() +"");
            holder.integralText.setText(pointInfo.getNewPoints() + "");
        } else {
            holder.integralText.setText("0");
            holder.integralText.setText(pointInfo.getNewPoints() + "");
        }
        // The earn-points hint appears only when the point info has text.
        if (!com.gardevex.mylib.Tools.StringUtils.isEmpty(pointInfo.getPointInfo())) {
            holder.getIntegralHint.setText(pointInfo.getPointInfo());
            holder.getIntegralHint.setVisibility(View.VISIBLE);
        } else {
            holder.getIntegralHint.setVisibility(View.GONE);
        }

        // Expiry tips need both a non-null object and its show flag.
        if (pointInfo.getPointOverVO() != null && pointInfo.getPointOverVO().isShow()) {
            holder.tipsText.setText(UiHelper.buildSizedColorText(pointInfo.getPointOverVO().getTexts(), 10, 10));
            holder.tipsText.setVisibility(View.VISIBLE);
        } else {
            holder.tipsText.setVisibility(View.GONE);
        }
        holder.integralArea.setOnClickListener(this::openIntegralLink);
        // The lambda captures this bind's point info, so the link is the one from the latest bind.
        holder.getIntegralArea.setOnClickListener(v -> {
            openPointLink(pointInfo, v);
        });
    }

    /**
     * Span count equals the number of menus, so all menus share one row in equal widths; the list
     * must be non-empty, as GridLayoutManager rejects a span count below 1.
     */
    private void bindMenu(MenuViewHolder holder, List<VipClubBean.MenuBean> data) {
        holder.menuAdapter.setMenus(data);
        // 等分
        holder.menuList.setLayoutManager(new GridLayoutManager(context, data.size(), GridLayoutManager.VERTICAL, false));
    }

    private void openPrivilegeLink(View view) {
        openLink(clubBean.getPrivilegeLink());
    }

    /**
     * Reads iphoneVip at click time, so it must be set when the button is in iPhone VIP mode.
     */
    private void openVipLink(View view) {
        openLink(iphoneVip.getOpenLink());
    }

    private void bindAds(AdViewHolder holder, List<VipClubBean.AdvertisementBean> data) {
        holder.setAds(data);
    }

    /**
     * The more button shows only for a non-null, non-empty welfare button, and its click opens
     * that button's URL.
     */
    private void bindSaleTitle(SaleTitleViewHolder holder, VipClubBean.MoreWelfareButton moreWelfareButton) {
        if (moreWelfareButton == null || moreWelfareButton.isEmpty()) {
            holder.moreContainer.setVisibility(View.GONE);
        } else {
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.moreText.setText(moreWelfareButton.getName());
            holder.moreContainer.setOnClickListener(v -> openWelfareLink(moreWelfareButton, v));
        }
    }

    private void openWelfareLink(VipClubBean.MoreWelfareButton moreWelfareButton, View view) {
        new RouterBuilder().setUrl(moreWelfareButton.getUrl()).setContext(context).navigate();
    }

    /**
     * Tab titles come from each sale group's type name; selecting a tab swaps the products and
     * tells the host. Products are filled from the first group only while the product adapter has
     * none, so a rebind keeps the tab currently shown; data must be non-empty.
     */
    private void bindSale(SaleViewHolder holder, List<VipClubBean.SaleBean> data,String saleLinkUrl){
        ArrayList<b_2> tabs = new ArrayList<>();
        for (VipClubBean.SaleBean item : data) {
            tabs.add(new CustomTabBean(item.getTypeName()));
        }

        saleTabLayout.setTabData(tabs);
        saleTabLayout.setOnTabSelectListener(new c_2() {
            @Override
            public void g(int position) {
                if (saleAdapter != null) {
                    saleAdapter.setProducts(data.get(position).getProduct());
                }
                if (listener != null) {
                    listener.onSaleTabSelected(position);
                }
            }
            @Override
            public void a(int position) {
            }
        });

        // The null check means only the first bind of a new sale adapter loads the first group's
        // products.
        if (saleAdapter != null && saleAdapter.getProducts() == null) {
            saleAdapter.setProducts(data.get(0).getProduct());
        }

    }

    /**
     * The more area shows only when a coupon link exists; otherwise its listener is cleared so a
     * reused holder cannot open an earlier row's link.
     */
    private void bindCoupon(CouponViewHolder holder, VipClubBean.CouponAreaBean data){
        if (!StringUtils.isEmpty(data.getCouponLink())) {
            holder.moreCouponArea.setVisibility(View.VISIBLE);
            holder.moreCouponArea.setOnClickListener(view -> {
                openCouponLink(data, view);
            });
        } else {
            holder.moreCouponArea.setVisibility(View.GONE);
            holder.moreCouponArea.setOnClickListener(null);
        }
        holder.couponAdapter.setCoupons(data.getCoupon());
    }

    /**
     * Start and end are strings of seconds: a positive start counts down to the start, otherwise
     * the end is used, so "0" and "7200" give a two-hour countdown ticking every second. Both
     * strings must be numeric, or parseLong throws out of setItems.
     */
    private void startCountdown(VipClubBean.ExchangeGoods exchangeGoods) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (exchangeGoods == null) return;
        if (exchangeGoods.getStartTime() == null || exchangeGoods.getEndTime() == null) return;
        long startTime = Long.parseLong(exchangeGoods.getStartTime());
        if (startTime <= 0) {
            startTime = Long.parseLong(exchangeGoods.getEndTime());
        }
        // A non-positive result makes a zero-length timer instead of a negative duration.
        countDownTimer = new TickCountDownTimer(startTime > 0 ? startTime * 1000 : 0, 1000);
        countDownTimer.start();
    }

    private void bindRedemption(RedemptionViewHolder holder, VipClubBean.ExchangeGoods exchangeGoods) {
        // A positive start time means the exchange has not started yet; the labels and tag style
        // read "before start" in that case and "in progress" otherwise.
        final long startTime = Long.parseLong(exchangeGoods.getStartTime());
        if (startTime > 0) {
            holder.tipText.setText("距开始");
            holder.startStateText.setText("即将开始");
            holder.startStateText.setTextColor(context.getResources().getColor(R.color.es_red1));
            holder.startStateText.setBackgroundResource(R.drawable.bg_white_tag);
        } else {
            holder.tipText.setText("距结束");
            holder.startStateText.setText("兑换中");
            holder.startStateText.setTextColor(context.getResources().getColor(R.color.es_w));
            holder.startStateText.setBackgroundResource(R.drawable.bg_gradient_red_tag);
        }
        // Empty title and subtitle fall back to built-in texts.
        holder.title.setText(StringUtils.isEmpty(exchangeGoods.getTitle()) ? "限时超值兑" :exchangeGoods.getTitle());
        holder.timeText.setText(StringUtils.isEmpty(exchangeGoods.getSubTitle()) ? "每周一/周三/周六 积分当钱花" :exchangeGoods.getSubTitle());
        ImageLoader.loadWithPlaceholder(exchangeGoods.getBackTitleImg(), holder.bgTopImage, R.mipmap.bg_vip_redemption);
        holder.redemptionAdapter.setGoods(exchangeGoods.getList());
        holder.limitTimeArea.setOnClickListener(v -> {
            openGoodsLink(exchangeGoods, v);
        });
        // The holder uses the adapter's shared timer, which startCountdown must have created
        // (exchange goods with both times set); replacing the tick listener here means only the
        // most recently bound redemption holder is updated.
        holder.countDownTimer = countDownTimer;
        holder.countDownTimer.setTickListener(l -> {
            updateCountdown(holder, startTime, l);
        });
    }

    /**
     * Splits the remaining milliseconds into zero-padded fields: 3,725,400 ms is 3725 s, shown as
     * "01":"02":"05". Hours are not wrapped at 24, so 30 hours shows "30".
     */
    private void updateCountdown(RedemptionViewHolder holder, long startTime, long countDown) {
        long duration = countDown / 1000;
        long hours = duration / 3600;
        long minute = (duration / 60) % 60;
        long second = duration % 60;
        holder.hoursText.setText(String.format("%02d", hours));
        holder.minuteText.setText(String.format("%02d", minute));
        holder.secondText.setText(String.format("%02d", second));
        // Only while the exchange is running, leading zero fields turn black and the rest stay
        // white: 0 h 2 m 5 s shows hours black and minutes and seconds white.
        if (startTime <= 0) {
            int white = context.getResources().getColor(R.color.white);
            int black = Color.parseColor("#000000");
            holder.hoursText.setTextColor(hours > 0 ? white : black);
            holder.minuteText.setTextColor(hours > 0 || minute > 0 ? white : black);
            holder.secondText.setTextColor(hours > 0 || minute > 0 || second > 0 ? white : black);
        }
    }

    private void openGoodsLink(VipClubBean.ExchangeGoods exchangeGoods, View view) {
        if (StringUtils.isEmpty(exchangeGoods.getLink())) return;
        new RouterBuilder().setUrl(exchangeGoods.getLink()).setContext(context).navigate();
    }

    /**
     * Rebuilds the flipper's children from the wishes on each bind, then restores the holder's
     * open or closed state without animating it.
     */
    private void bindWish(WishViewHolder holder, List<VipClubBean.WishBean> wishes) {
        holder.wishFlipper.removeAllViews();
        for (VipClubBean.WishBean wish : wishes) {
            // Inflating with a null parent gives the child no layout params from a parent; the
            // flipper assigns its own when the view is added.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_vip_wishlist_wish, null);
            TextView nameText = itemView.findViewById(R.id.tv_wish_name);
            TextView contentText = itemView.findViewById(R.id.tv_wish_content);
            nameText.setText(wish.getUsername());
            contentText.setText(wish.getContent());
            holder.wishFlipper.addView(itemView);
        }

        // Gives the flipper frame the outer list captured in onAttachedToRecyclerView.
        holder.flipperContainer.setRecyclerView(recyclerView);
        holder.wishArea.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
        holder.arrowIcon.setRotation(holder.expanded ? 180 : 0);

        holder.makeWishButton.setOnClickListener(view -> {
            toggleWishArea(holder, view);
        });

        holder.submitButton.setOnClickListener(v -> {
            submitWish(holder, v);
        });
    }

    /**
     * Does nothing when no host listener is set; blank input (after trimming) only shows a toast.
     */
    private void submitWish(WishViewHolder holder, View view) {
        if (listener != null) {
            String content = holder.wishInput.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastUtils2.show(context, "输入的内容不能为空", false);
                return;
            }
            listener.onWishSubmitted(content);
            // Half a second after submitting, a simulated tap on the wish button toggles the form,
            // which closes it when it is open.
            holder.makeWishButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.makeWishButton.performClick();
                }
            }, 500);
        }
    }

    /**
     * Flips visibility and the arrow together and then the flag, so the next tap does the
     * opposite.
     */
    private void toggleWishArea(WishViewHolder holder, View view) {
        if (holder.expanded) {
            rotateArrow(holder.arrowIcon, false);
            holder.wishArea.setVisibility(View.GONE);
        } else {
            rotateArrow(holder.arrowIcon, true);
            holder.wishArea.setVisibility(View.VISIBLE);
        }
        holder.expanded = !holder.expanded;
    }

    /**
     * Animates the arrow to 180 degrees when opening and back to 0 when closing, over 200 ms.
     */
    private void rotateArrow(View arrow, boolean show) {
        ViewCompat.animate(arrow).rotation(show ? 180 : 0)
                .setDuration(200)
                .start();
    }

    /**
     * Reads clubBean at click time, so it uses the data from the latest setItems.
     */
    private void openIntegralLink(View view) {
        new RouterBuilder().setUrl(clubBean.getIntegralLink()).setContext(context).navigate();
    }
    private void openPointLink(VipClubBean.PointInfoBean pointInfo, View view) {
        new RouterBuilder().setUrl(pointInfo.getLink()).setContext(context).navigate();
    }
    private void openCouponLink(VipClubBean.CouponAreaBean couponAreaBean, View view) {
        new RouterBuilder().setUrl(couponAreaBean.getCouponLink()).setContext(context).navigate();
    }

    /**
     * Sends the parse failure to the crash reporter as a handled exception, with the same category
     * value the banner height error uses.
     */
    private void reportColorError(String message, String localizedMessage) {
        CrashReport.postException(4, "ColorParseException", message, localizedMessage, null);
    }

    /**
     * Card adapter for the header: entities of type 1 hold the club data, and any other type holds
     * the iPhone VIP data. onCreateViewHolder picks the holder directly instead of using
     * registered layouts.
     */
    public class UserInfoViewPagerAdapter extends BaseMultiItemQuickAdapter<VipClubCardMultiEntity, BaseViewHolder> {

        public UserInfoViewPagerAdapter(List<VipClubCardMultiEntity> data) {
            super(data);
        }

        /**
         * Views of the iPhone VIP card: background, icon, name, status, three hint lines and a
         * purchase link.
         */
        public class IVipViewHolder extends BaseViewHolder {

            ArcImageView bgImage;
            ImageView icon;
            TextView typeText;
            TextView statusText;
            TextView upLinkText;
            TextView hint1;
            TextView hint2;
            TextView hint3;

            public IVipViewHolder(@NonNull View itemView) {
                super(itemView);
                bgImage = itemView.findViewById(R.id.image_vip_bg);
                icon = itemView.findViewById(R.id.image_icon);
                typeText = itemView.findViewById(R.id.text_vip_type);
                statusText = itemView.findViewById(R.id.text_vip_status);
                upLinkText = itemView.findViewById(R.id.text_up_link);
                hint1 = itemView.findViewById(R.id.text_vip_hint1);
                hint2 = itemView.findViewById(R.id.text_vip_hint2);
                hint3 = itemView.findViewById(R.id.text_vip_hint3);
            }
        }

        /**
         * textViews groups every text on the card so setVipColors can recolor them in one loop.
         */
        public class VipViewHolder extends BaseViewHolder {

            AppCompatTextView[] textViews;

            AppCompatTextView typeText;
            AppCompatTextView growthValue1;
            AppCompatTextView growthValue2;
            ViewGroup growthLayout;
            AppCompatTextView upLinkText;
            ArcImageView bgImage;
            SeekBar growthSeekBar;
            AppCompatImageView helpIcon;

            AppCompatTextView expireText;
            AppCompatTextView nextClassText;
            ViewGroup infoLayout;
            AppCompatImageView insigniaIcon;

            public VipViewHolder(@NonNull View itemView) {
                super(itemView);
                typeText = itemView.findViewById(R.id.text_vip_type);
                growthValue1 = itemView.findViewById(R.id.text_growthValue1);
                growthValue2 = itemView.findViewById(R.id.text_growthValue2);
                growthLayout = itemView.findViewById(R.id.layout_growthValue);
                upLinkText = itemView.findViewById(R.id.text_up_link);
                nextClassText = itemView.findViewById(R.id.text_vip_nextUserClassText);

                infoLayout = itemView.findViewById(R.id.layout_vipInfo);
                bgImage = itemView.findViewById(R.id.image_vip_bg);

                growthSeekBar = itemView.findViewById(R.id.sb_vip_growthValue);
                helpIcon = itemView.findViewById(R.id.image_help);
                expireText = itemView.findViewById(R.id.text_vip_expire);

                insigniaIcon = itemView.findViewById(R.id.image_insignia);

                textViews = new AppCompatTextView[] {
                        expireText, typeText, growthValue1, growthValue2, upLinkText, nextClassText
                };
            }
        }

        /**
         * Same role as VipViewHolder for the other card layout, with a level title in place of the
         * expiry and next-class texts.
         */
        public class VipViewHolderZLF extends BaseViewHolder {

            AppCompatTextView[] textViews;

            AppCompatTextView typeText;
            AppCompatTextView growthTitle;
            AppCompatTextView growthValue;
            ViewGroup growthLayout;
            AppCompatTextView upLinkText;
            ArcImageView bgImage;
            SeekBar growthSeekBar;
            AppCompatImageView helpIcon;

            AppCompatTextView vipTypeTitle;
            ViewGroup vipInfoLayout;
            AppCompatImageView insigniaIcon;

            public VipViewHolderZLF(@NonNull View itemView) {
                super(itemView);
                typeText = itemView.findViewById(R.id.text_vip_type);
                growthTitle = itemView.findViewById(R.id.text_growthValueTitle);
                growthValue = itemView.findViewById(R.id.text_growthValue);
                growthLayout = itemView.findViewById(R.id.layout_growthValue);
                upLinkText = itemView.findViewById(R.id.text_up_link);
                vipTypeTitle = itemView.findViewById(R.id.text_vipTypeTitle);

                vipInfoLayout = itemView.findViewById(R.id.layout_vipInfo);
                bgImage = itemView.findViewById(R.id.image_vip_bg);

                growthSeekBar = itemView.findViewById(R.id.sb_vip_growthValue);
                helpIcon = itemView.findViewById(R.id.image_help);

                insigniaIcon = itemView.findViewById(R.id.image_insignia);

                textViews = new AppCompatTextView[] {
                        typeText, growthTitle, growthValue, upLinkText, vipTypeTitle
                };
            }
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For type 1, CommonUtils.isZlfPlatform() being true selects item_vip_card_default
            // with VipViewHolder and false selects the _zlf layout with VipViewHolderZLF; every
            // other type gets the iPhone VIP card.
            if (viewType == 1) {
                if (CommonUtils.isZlfPlatform()) {
                    return new VipViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_card_default, parent, false));
                } else {
                    return new VipViewHolderZLF(LayoutInflater.from(context).inflate(R.layout.item_vip_card_default_zlf, parent, false));
                }
            } else {
                return new IVipViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_card_i_vip, parent, false));
            }
        }

        private void openGrowthLink(String link, View view) {
            openLink(link);
        }

        private void openLevelLink(String link, View view) {
            openLink(link);
        }

        private void openToUpLink(String link, View view) {
            openLink(link);
        }

        private void openVipPurchase(IphoneVipBean iphoneVip, View view) {
            new RouterBuilder().setUrl(iphoneVip.getOpenLink()).setContext(context).navigate();
        }

        private void openVipCoupon(IphoneVipBean iphoneVip, View view) {
            new RouterBuilder().setUrl(iphoneVip.getCouponLink()).setContext(context).navigate();
        }

        /**
         * Binds whichever of the three card holders was created; each branch casts item.getData()
         * to the bean type for that card.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, VipClubCardMultiEntity item) {
            if (holder instanceof VipViewHolder) {
                VipClubBean vipClubBean = (VipClubBean) item.getData();
                String bgPic = vipClubBean.getBackGroundPic();
                ImageLoader.load(bgPic, ((VipViewHolder) holder).bgImage);
                // Card width is the screen width minus 20 dp when only one card is shown and minus
                // 30 dp when there are two; at density 3 on a 1080 px screen that gives 1020 or
                // 990 px.
                int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, getItemCount() == 1 ? 20 : 30);
                ((VipViewHolder) holder).bgImage.getLayoutParams().width = width;
                ImageLoader.load(vipClubBean.getBackgroundIcon(), ((VipViewHolder) holder).insigniaIcon);
                VipClubBean.ScrollUserClassBean classBean = vipClubBean.getScrollUserClass();
                String link = classBean.getGrowthLink();
                ((VipViewHolder) holder).typeText.setText(classBean.getUserClassName());
                ((VipViewHolder) holder).helpIcon.setImageResource(vipClubBean.getUserInfo().getLevel().getIconQuestion());
                ((VipViewHolder) holder).expireText.setText(classBean.getExpireTime());

                // Progress is current/next rounded to three decimals and stored in thousandths:
                // 450 of 1000 gives 0.450 and progress 450; a next value of 0 gives 1.0 (progress
                // 1000) and a growth text with no slash.
                Integer nextGrowth = Integer.valueOf(classBean.getNextGrowth());
                float p = nextGrowth != 0 ? Float.parseFloat(new DecimalFormat("0.000").format(classBean.getCurrentGrowth() / (float) nextGrowth)) : 1 ;
                ((VipViewHolder) holder).growthSeekBar.setProgress((int) (p * 1000));
                ((VipViewHolder) holder).growthSeekBar.setVisibility(vipClubBean.getUserInfo().getLevel().isVisibleBar());


                // The upgrade text and help icon each hide when their text or link is empty.
                String link2Text = classBean.getGrowthLinkText();
                ((VipViewHolder) holder).upLinkText.setText(link2Text);
                ((VipViewHolder) holder).upLinkText.setVisibility(toVisibility(link2Text));
                ((VipViewHolder) holder).helpIcon.setVisibility(toVisibility(link));
                ((VipViewHolder) holder).helpIcon.setOnClickListener(v -> {
                    // The help icon, the upgrade text and the growth area all open the same growth
                    // link through different helper methods.
                    openGrowthLink(link, v);
                });
                ((VipViewHolder) holder).upLinkText.setOnClickListener(v -> {
                    openGrowthTextLink(link, v);
                });

                ((VipViewHolder) holder).growthValue1.setText(classBean.getCurrentGrowth() + (nextGrowth == 0 ? "" : "/"));
                ((VipViewHolder) holder).growthValue2.setText(nextGrowth == 0 ? "" : nextGrowth + "");
                ((VipViewHolder) holder).growthLayout.setOnClickListener(v -> {
                    openGrowthExtraLink(link, v);
                });
                ((VipViewHolder) holder).nextClassText.setText(classBean.getNextUserClassText());

                // Colors are applied last so they cover every text set above.
                setVipColors(vipClubBean, (VipViewHolder) holder);
            } else if (holder instanceof IVipViewHolder) {
                // iPhone VIP card: the layout changes with status, where 0, 1 and any other value
                // each get their own case.
                IphoneVipBean vip = (IphoneVipBean) item.getData();
                String bgUrl = vip.getBackgroundImage();
                ImageLoader.load(bgUrl, ((IVipViewHolder) holder).bgImage);
                // Always subtracts 30 dp, since this card only exists when a second card follows
                // it.
                int width = context.getResources().getDisplayMetrics().widthPixels - com.ch999.commonUI.DensityUtils.dip2px(context, 30);
                ((IVipViewHolder) holder).bgImage.getLayoutParams().width = width;
                ImageLoader.load(vip.getVipImage(), ((IVipViewHolder) holder).icon);
                ((IVipViewHolder) holder).typeText.setText(vip.getVipName());

                // The purchase link's constraints are edited in place on its existing layout
                // params for each status.
                ConstraintLayout.LayoutParams linkLayoutParams = (ConstraintLayout.LayoutParams) (((IVipViewHolder) holder).upLinkText.getLayoutParams());
                if (vip.getStatus() == 0) { // 未激活
                    ((IVipViewHolder) holder).statusText.setVisibility(View.GONE);
                    ((IVipViewHolder) holder).hint1.setPadding(0, DensityUtils.dip2px(context, 6), 0 , 0);
                    ((IVipViewHolder) holder).hint2.setPadding(0, DensityUtils.dip2px(context, 6), 0 , 0);
                    ((IVipViewHolder) holder).hint3.setPadding(0, DensityUtils.dip2px(context, 6), 0 , 0);
                    // When not activated, the link sits under the first hint with a 28 dp gap and
                    // is pinned to the parent's bottom.
                    linkLayoutParams.topToBottom = R.id.text_vip_hint1;
                    linkLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    linkLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    linkLayoutParams.topMargin = DensityUtils.dip2px(context, 28);
                } else if (vip.getStatus() == 1) { // 已激活
                    ((IVipViewHolder) holder).statusText.setVisibility(View.VISIBLE);
                    ((IVipViewHolder) holder).statusText.setText("已开通，有效期至" + vip.getExpireTime());
                    ((IVipViewHolder) holder).hint1.setPadding(0, DensityUtils.dip2px(context, 17), 0 , 0);
                    ((IVipViewHolder) holder).hint2.setPadding(0, DensityUtils.dip2px(context, 17), 0 , 0);
                    ((IVipViewHolder) holder).hint3.setPadding(0, DensityUtils.dip2px(context, 17), 0 , 0);
                    // Otherwise the link is centered vertically on the VIP icon with no top
                    // margin.
                    linkLayoutParams.topToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    linkLayoutParams.topToTop = R.id.image_icon;
                    linkLayoutParams.bottomToBottom = R.id.image_icon;
                    linkLayoutParams.topMargin = 0;
                } else { // 已过期
                    ((IVipViewHolder) holder).statusText.setVisibility(View.VISIBLE);
                    ((IVipViewHolder) holder).statusText.setText("已过期");
                    ((IVipViewHolder) holder).hint1.setPadding(0, DensityUtils.dip2px(context, 17), 0 , 0);
                    ((IVipViewHolder) holder).hint2.setPadding(0, DensityUtils.dip2px(context, 17), 0 , 0);
                    ((IVipViewHolder) holder).hint3.setPadding(0, DensityUtils.dip2px(context, 17), 0 , 0);
                    linkLayoutParams.topToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    linkLayoutParams.topToTop = R.id.image_icon;
                    linkLayoutParams.bottomToBottom = R.id.image_icon;
                    linkLayoutParams.topMargin = 0;
                }

                ((IVipViewHolder) holder).hint1.setText(vip.getEconomizeText());
                ((IVipViewHolder) holder).hint2.setText(vip.getCouponCountText());

                // Only with at least one coupon does the third hint get a ">" and open the coupon
                // link.
                if (vip.getCouponCount() > 0) {
                    ((IVipViewHolder) holder).hint3.setText(vip.getAvailableText() + ">");
                    ((IVipViewHolder) holder).hint3.setOnClickListener(v -> {
                        openVipCoupon(vip, v);
                    });
                } else {
                    ((IVipViewHolder) holder).hint3.setText(vip.getAvailableText());
                }

                // The purchase link is hidden once the VIP is activated; otherwise it shows the
                // price and opens the purchase link.
                if (vip.getStatus() == 1) {
                    ((IVipViewHolder) holder).upLinkText.setVisibility(View.GONE);
                } else {
                    ((IVipViewHolder) holder).upLinkText.setVisibility(View.VISIBLE);
                    ((IVipViewHolder) holder).upLinkText.setText(vip.getIprice() + "元开通");
                    ((IVipViewHolder) holder).upLinkText.setOnClickListener(v -> {
                        openVipPurchase(vip, v);
                    });
                }
            } else if (holder instanceof VipViewHolderZLF) {
                // Width follows the same one-card or two-card rule as the other club card.
                int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, getItemCount() == 1 ? 20 : 30);
                ((VipViewHolderZLF) holder).bgImage.getLayoutParams().width = width;
                VipClubBean vipClubBean = (VipClubBean) item.getData();

                ImageLoader.load(vipClubBean.getBackGroundPic(), ((VipViewHolderZLF) holder).bgImage);
                ImageLoader.load(vipClubBean.getBackgroundIcon(), ((VipViewHolderZLF) holder).insigniaIcon);

                ((VipViewHolderZLF) holder).typeText.setText(vipClubBean.getUserInfo().getLevel().getLevelName());
                ((VipViewHolderZLF) holder).helpIcon.setImageResource(vipClubBean.getUserInfo().getLevel().getIconQuestion());

                // This layout reads level, upgrade link and growth from the level data instead of
                // the scroll user class used by VipViewHolder.
                String link = vipClubBean.getUserInfo().getLevel().getToUpLink();
                String levelLink = vipClubBean.getUserInfo().getLevel().getLink();
                Integer nextGrowth = vipClubBean.getUserInfo().getLevel().getNextLevelGrowthValue();
                // Same thousandths rule as the other club card, for example growth 450 toward 1000
                // gives progress 450 and text "450/1000", or just "450" when the next value is 0.
                float p = nextGrowth != 0 ? Float.parseFloat(new DecimalFormat("0.000").format(vipClubBean.getUserInfo().getLevel().getGrowthValue() / (float) vipClubBean.getUserInfo().getLevel().getNextLevelGrowthValue())) : 1 ;
                String growth = vipClubBean.getUserInfo().getLevel().getGrowthValue() + (nextGrowth != 0 ? ("/" + nextGrowth.toString()) : "");

                ((VipViewHolderZLF) holder).growthSeekBar.setProgress((int) (p * 1000));
                ((VipViewHolderZLF) holder).growthSeekBar.setVisibility(vipClubBean.getUserInfo().getLevel().isVisibleBar());
                String link2Text = vipClubBean.getUserInfo().getLevel().getToUpText();
                ((VipViewHolderZLF) holder).upLinkText.setText(link2Text);
                ((VipViewHolderZLF) holder).upLinkText.setVisibility(toVisibility(link2Text));
                ((VipViewHolderZLF) holder).helpIcon.setVisibility(toVisibility(levelLink));
                ((VipViewHolderZLF) holder).upLinkText.setOnClickListener(v -> {
                    openToUpLink(link, v);
                });

                ((VipViewHolderZLF) holder).growthValue.setText(growth);
                ((VipViewHolderZLF) holder).growthLayout.setOnClickListener(v -> {
                    openLevelLink(levelLink, v);
                });

                ((VipViewHolderZLF) holder).vipTypeTitle.setText(vipClubBean.getUserInfo().getLevel().getNextLevelName());

                setVipColors(vipClubBean, (VipViewHolderZLF) holder);
            }
        }

        /**
         * Maps null or empty text to GONE and anything else to VISIBLE.
         */
        public int toVisibility(String string) {
            return TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE;
        }
        
        /**
         * Upgrade link background, info area background and all card texts take their colors from
         * the level. The color setters already catch parse errors, so this catch only sees
         * failures while reading the level data and answers them with a refresh toast.
         */
        private void setVipColors(VipClubBean vipClubBean, VipViewHolderZLF holder) {
            try {
                String upLink1Color = vipClubBean.getUserInfo().getLevel().getCardBgColor();
                String textColor = vipClubBean.getUserInfo().getLevel().getCardColor();
                String backgroundColor = vipClubBean.getUserInfo().getLevel().getBackgroundColor();

                setBackgroundColorSafe(upLink1Color, holder.upLinkText);
                setBackgroundColorSafe(backgroundColor, holder.vipInfoLayout);

                for (int i = 0; i < holder.textViews.length; i++) {
                    AppCompatTextView textView = holder.textViews[i];
                    setTextColorSafe(textColor, textView);
                }
            } catch (Exception exception) {
                ToastUtils.U("加载出错，请重新刷新");
            }
        }

        /**
         * Same coloring as the ZLF overload, applied to VipViewHolder's views and its own
         * textViews set.
         */
        private void setVipColors(VipClubBean vipClubBean, VipViewHolder holder) {
            try {
                String upLink1Color = vipClubBean.getUserInfo().getLevel().getCardBgColor();
                String textColor = vipClubBean.getUserInfo().getLevel().getCardColor();
                String backgroundColor = vipClubBean.getUserInfo().getLevel().getBackgroundColor();

                setBackgroundColorSafe(upLink1Color, holder.upLinkText);
                setBackgroundColorSafe(backgroundColor, holder.infoLayout);

                for (int i = 0; i < holder.textViews.length; i++) {
                    AppCompatTextView textView = holder.textViews[i];
                    setTextColorSafe(textColor, textView);
                }
            } catch (Exception exception) {
                ToastUtils.U("加载出错，请重新刷新");
            }
        }
    }
}
