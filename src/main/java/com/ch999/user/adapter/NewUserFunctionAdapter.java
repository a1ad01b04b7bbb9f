/*
 * Builds a user center page from a list of MenuBean sections. Each section's getType picks its
 * holder: a titled grid of function entries, a single banner, a pair of banners, or a horizontal
 * personal strip. Types other than the first three fall through to the personal layout. The
 * function grid and the personal strip pass their entries to AccountAdapter, along with the shared
 * VipStaffView listener. A grid with more than four entries and no more link can be collapsed to
 * four entries and expanded again by tapping its header; the expanded flag is kept on the
 * MenuBean, so it survives rebinding. Taps route through Router to URLs carried by the data.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.LinearLayoutPagerManager;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.request.StaffVipCallbacks;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class NewUserFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what MenuBean.getType returns; getItemViewType passes the type
     * straight through, so onCreateViewHolder sends any other value to the personal layout.
     */
    private static final int TYPE_FUNCTION = 1;
    private static final int TYPE_ONE_ADV = 2;
    private static final int TYPE_TWO_ADV = 3;
    private static final int TYPE_PERSONAL = 4;

    private Context context;
    private StaffVipCallbacks.VipStaffView listener;
    /**
     * The constructor's list is kept and changed in place by replaceMenus; getItemCount tolerates
     * null, but replaceMenus and getItemViewType need a non-null list.
     */
    private List<NewUserCenterData.MenuBean> menuList;

    public NewUserFunctionAdapter(Context context, StaffVipCallbacks.VipStaffView listener, List<NewUserCenterData.MenuBean> menuList) {
        this.context = context;
        this.listener = listener;
        this.menuList = menuList;
    }

    public void replaceMenus(List<NewUserCenterData.MenuBean> data) {
        // Clears and refills the same list object instead of swapping the reference, so the list
        // the caller passed to the constructor changes too.
        menuList.clear();
        menuList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menuList != null ? menuList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return menuList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewUserCenterData.MenuBean menu = menuList.get(position);
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last section gets a bottom margin; the others are set back to 0, because
        // holders are recycled across positions.
        if (position == menuList.size() - 1) {
            params.bottomMargin = UITools.dp2px(context, 10);
        } else {
            params.bottomMargin = UITools.dp2px(context, 0);
        }
        if (holder instanceof OneAdvItemHolder) {
            // A single banner needs at least one advertisement; only the first one is shown and
            // opened.
            if (menu.getAdvertisement() != null && menu.getAdvertisement().size() > 0) {
                ((OneAdvItemHolder) holder).advImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(menu.getAdvertisement().get(0).getImagePath(), ((OneAdvItemHolder) holder).advImage);
                ((OneAdvItemHolder) holder).advImage.setOnClickListener(v -> openOneAdv(menu, v));
                // Banner width is the screen width minus dp2px(18), and its height is 0.246 of
                // that width: on a 1080 px screen where dp2px(18) is 54, width = 1026 and height =
                // (int)(1026 × 0.246) = 252.
                int width = context.getResources().getDisplayMetrics().widthPixels - UITools.dp2px(context, 18);
                int height = (int) (width * 0.246);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.topMargin = UITools.dp2px(context, 10);
                ((OneAdvItemHolder) holder).advImage.setLayoutParams(layoutParams);
            } else {
                // Zero-sized params collapse the banner when there is no advertisement, replacing
                // any size a recycled holder kept from an earlier bind.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                layoutParams.topMargin = UITools.dp2px(context, 0);
                ((OneAdvItemHolder) holder).advImage.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof TwoAdvItemHolder) {
            // Both banners are bound only when at least two advertisements exist; indexes 0 and 1
            // feed the left and right images.
            if (menu.getAdvertisement() != null && menu.getAdvertisement().size() > 1) {
                String leftImgUrl = menu.getAdvertisement().get(0).getImagePath();
                String rightImgUrl = menu.getAdvertisement().get(1).getImagePath();
                ImageLoader.loadImage(leftImgUrl, ((TwoAdvItemHolder) holder).leftImage);
                ImageLoader.loadImage(rightImgUrl, ((TwoAdvItemHolder) holder).rightImage);
                ((TwoAdvItemHolder) holder).leftImage.setOnClickListener(v -> openTwoAdvLeft(menu, v));
                ((TwoAdvItemHolder) holder).rightImage.setOnClickListener(v -> openTwoAdvRight(menu, v));
                // The container height is half the width left after a 28 dp inset, times 0.498: if
                // dp2px(28) is 84 on a 1080 px screen, width = 996 and height = (int)(498 × 0.498)
                // = 248.
                int width = context.getResources().getDisplayMetrics().widthPixels - UITools.dp2px(context, 28);
                RecyclerView.LayoutParams ps = (RecyclerView.LayoutParams) ((TwoAdvItemHolder) holder).advContainer.getLayoutParams();
                ps.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ps.height = (int) (width / 2F * 0.498);
            } else {
                // With fewer than two advertisements, the container gets fresh zero-sized params
                // so the row takes no space.
                RecyclerView.LayoutParams params1 = new RecyclerView.LayoutParams(0, 0);
                params1.topMargin = UITools.dp2px(context, 0);
                ((TwoAdvItemHolder) holder).advContainer.setLayoutParams(params1);
            }
        } else if(holder instanceof PeronsalItemHolder) {
            ((PeronsalItemHolder) holder).bind(menu);
        } else {
            ((FunctionItemHolder) holder).titleText.setText(menu.getTitle());
            // The more text and arrow appear only when a more link exists; otherwise both are
            // hidden, and the text is cleared so recycled holders show nothing stale.
            if (!StringUtils.isEmpty(menu.getMoreLink())) {
                ((FunctionItemHolder) holder).moreArrow.setVisibility(View.VISIBLE);
                ((FunctionItemHolder) holder).moreText.setVisibility(View.VISIBLE);
                ((FunctionItemHolder) holder).moreText.setText(menu.getMoreText());
                ((FunctionItemHolder) holder).moreText.setOnClickListener(v -> openMoreLink(menu, v));
            } else {
                ((FunctionItemHolder) holder).moreArrow.setVisibility(View.GONE);
                ((FunctionItemHolder) holder).moreText.setVisibility(View.GONE);
                ((FunctionItemHolder) holder).moreText.setText("");
            }
            List<NewUserCenterData.MenuBean.ItemBean> items = menu.getItem();
            if (items != null && items.size() > 0) {
                ((FunctionItemHolder) holder).itemList.setVisibility(View.VISIBLE);
                // A new four-column grid manager and a new AccountAdapter are created on every
                // bind, so each one holds only the entries set for this section.
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                ((FunctionItemHolder) holder).itemList.setLayoutManager(manager);
                AccountAdapter accountAdapter = new AccountAdapter(context, listener, null);
                ((FunctionItemHolder) holder).itemList.setAdapter(accountAdapter);
                // The expand arrow appears only when there are more than four entries and no more
                // link, because a more link replaces in-place expansion.
                if (items.size() > 4 && StringUtils.isEmpty(menu.getMoreLink())) {
                    ((FunctionItemHolder) holder).expandArrow.setVisibility(View.VISIBLE);
                } else {
                    ((FunctionItemHolder) holder).expandArrow.setVisibility(View.GONE);
                }
                // A collapsed section shows the first four entries. With 7 entries, no more link
                // and isExpand false, subList(0, 4) is shown; with a more link, all 7 are shown.
                if (items.size() > 4 && StringUtils.isEmpty(menu.getMoreLink()) && !menu.isExpand()) {
                    accountAdapter.setMenuItems(items.subList(0, 4));
                } else {
                    accountAdapter.setMenuItems(items);
                }
                ((FunctionItemHolder) holder).topBar.setOnClickListener(v -> toggleExpand(holder, menu, accountAdapter, items, v));
            } else {
                ((FunctionItemHolder) holder).itemList.setVisibility(View.GONE);
                ((FunctionItemHolder) holder).expandArrow.setVisibility(View.GONE);
            }
            // The header background and more text color are reset on every bind, whatever the
            // section data says.
            String more = menu.getSubjectMorePic();
            ((FunctionItemHolder) holder).topBar.setBackgroundColor(context.getResources().getColor(R.color.es_w));
            ((FunctionItemHolder) holder).moreText.setTextColor(context.getResources().getColor(R.color.es_gr));
            // The more arrow uses the section's picture when one is given, and the default right
            // arrow otherwise.
            if (!TextUtils.isEmpty(more)) {
                ImageLoader.loadImage(more, ((FunctionItemHolder) holder).moreArrow);
            } else {
                ((FunctionItemHolder) holder).moreArrow.setImageResource(R.mipmap.ic_new_arrow_right);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the MenuBean type from getItemViewType, so the layout follows the data.
        switch (viewType) {
            case TYPE_FUNCTION:
                return new FunctionItemHolder(LayoutInflater.from(context).inflate(R.layout.item_user_function_new, parent, false));
            case TYPE_ONE_ADV:
                return new OneAdvItemHolder(LayoutInflater.from(context).inflate(R.layout.item_user_function_one_adv, parent, false));
            case TYPE_TWO_ADV:
                return new TwoAdvItemHolder(LayoutInflater.from(context).inflate(R.layout.item_user_function_two_adv, parent, false));
            case TYPE_PERSONAL:
            // Any type other than the first three shares the personal layout.
            default:
                return new PeronsalItemHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_function, parent, false));
        }
    }

    private void openOneAdv(NewUserCenterData.MenuBean menuBean, View view) {
        new Router.RouterBuilder()
                .setUrl(menuBean.getAdvertisement().get(0).getLink())
                .setContext(context)
                .go();
    }

    /**
     * Reads the link at tap time from advertisement index 0, the same entry bound to the left
     * image.
     */
    private void openTwoAdvLeft(NewUserCenterData.MenuBean menuBean, View view) {
        new Router.RouterBuilder()
                .setUrl(menuBean.getAdvertisement().get(0).getLink())
                .setContext(context)
                .go();
    }

    /**
     * Index 1 matches the right image, which is bound only when at least two advertisements exist.
     */
    private void openTwoAdvRight(NewUserCenterData.MenuBean menuBean, View view) {
        new Router.RouterBuilder()
                .setUrl(menuBean.getAdvertisement().get(1).getLink())
                .setContext(context)
                .go();
    }

    private void openMoreLink(NewUserCenterData.MenuBean menuBean, View view) {
        new Router.RouterBuilder()
                .setUrl(menuBean.getMoreLink())
                .setContext(context)
                .go();
    }

    private static void toggleExpand(RecyclerView.ViewHolder holder, NewUserCenterData.MenuBean menu, AccountAdapter accountAdapter,
                                     List<NewUserCenterData.MenuBean.ItemBean> items, View view) {
        // Taps are ignored while the arrow is hidden. The arrow is visible only for sections with
        // more than four entries and no more link, so the subList(0, 4) below never runs on a
        // shorter list.
        if (((FunctionItemHolder)holder).expandArrow.getVisibility() ==View.GONE) {
            return;
        }
        //展开
        if (!menu.isExpand()){
            // The flag is stored on the MenuBean, so a later rebind of this section restores the
            // expanded state.
            menu.setExpand(true);
            accountAdapter.setMenuItems(items);

            // Rotates the arrow from -180° back to 0° around its centre over 200 ms; setFillAfter
            // keeps the final angle after the animation ends.
            RotateAnimation animation = new RotateAnimation(-180,0, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
            animation.setFillAfter(true);
            animation.setDuration(200);
            animation.setInterpolator(new AccelerateInterpolator());
            ((FunctionItemHolder)holder).expandArrow.startAnimation(animation);
        } else { //收起
            // Collapsing shows only the first four entries again.
            menu.setExpand(false);
            accountAdapter.setMenuItems(items.subList(0, 4));
            // The reverse rotation leaves the arrow at -180° while the section stays collapsed.
            RotateAnimation animation = new RotateAnimation(0,  -180, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
            animation.setFillAfter(true);
            animation.setDuration(200);
            animation.setInterpolator(new AccelerateInterpolator());
            ((FunctionItemHolder)holder).expandArrow.startAnimation(animation);
        }
    }

    /**
     * Holds the header bar, the more link views and the nested grid of a function section; the
     * header bar also acts as the expand and collapse target.
     */
    class FunctionItemHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView moreText;
        ImageView moreArrow;
        RecyclerView itemList;
        ConstraintLayout topBar;
        ImageView expandArrow;

        public FunctionItemHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.action_area_title);
            moreText = itemView.findViewById(R.id.action_area_more);
            moreArrow = itemView.findViewById(R.id.iv_more_next);
            itemList = itemView.findViewById(R.id.action_items);
            topBar = itemView.findViewById(R.id.rl_top);
            expandArrow = itemView.findViewById(R.id.iv_expand);
        }
    }

    class OneAdvItemHolder extends RecyclerView.ViewHolder {
        RCImageView advImage;

        public OneAdvItemHolder(@NonNull View itemView) {
            super(itemView);
            advImage = itemView.findViewById(R.id.iv_adv);
        }
    }

    class TwoAdvItemHolder extends RecyclerView.ViewHolder {
        LinearLayout advContainer;
        RCImageView leftImage;
        RCImageView rightImage;

        public TwoAdvItemHolder(@NonNull View itemView) {
            super(itemView);
            advContainer = itemView.findViewById(R.id.ll_adv1);
            leftImage = itemView.findViewById(R.id.iv_adv1Left);
            rightImage = itemView.findViewById(R.id.iv_adv1Right);
        }
    }

    /**
     * Unlike the function grid, this holder creates its AccountAdapter and paging horizontal
     * layout manager once, in the constructor, and reuses them for every bind.
     */
    class PeronsalItemHolder extends RecyclerView.ViewHolder {
        TextImageView allImageView;

        RecyclerView itemRecycler;

        private AccountAdapter accountAdapter;

        /**
         * A synthetic entry built from the section's more fields, so the "all" button is handled
         * like any other strip entry.
         */
        private NewUserCenterData.MenuBean.ItemBean itemBean;

        public PeronsalItemHolder(@NonNull View itemView) {
            super(itemView);
            itemRecycler = itemView.findViewById(R.id.recycler_item);
            allImageView = itemView.findViewById(R.id.text_all_image);
            // The adapter is switched to personal mode when the holder is created, before any bind
            // sets its entries.
            setupRecycler();
        }

        private void setupRecycler() {
            accountAdapter = new AccountAdapter(context, listener, null);
            itemRecycler.setLayoutManager(new LinearLayoutPagerManager(context, LinearLayoutManager.HORIZONTAL, false, 5));
            itemRecycler.setAdapter(accountAdapter);
            accountAdapter.switchToPersonalMode();
            allImageView.setOnClickListener(this::onAllClick);
        }

        private void onAllClick(View view) {
            // Passes the synthetic entry to the adapter's own click handling, so the "all" button
            // routes the same way as the strip's entries.
            accountAdapter.onItemClick(itemBean);
        }

        public void bind(NewUserCenterData.MenuBean menuBean) {
            // Created once and overwritten on each bind, so a recycled holder reuses the same
            // object.
            if (itemBean == null) {
                itemBean = new NewUserCenterData.MenuBean.ItemBean();
            }
            itemBean.setTitle(menuBean.getMoreText());
            itemBean.setLink(menuBean.getMoreLink());
            itemBean.setImagePath(menuBean.getSubjectMorePic());
            accountAdapter.setMenuItems(menuBean.getItem());
            allImageView.setText(itemBean.getTitle());
            // The icon loads asynchronously and is set as the top drawable at dp2px(22) when
            // ready; clearing the load changes nothing.
            ImageLoader.loadAsDrawable(itemBean.getImagePath(), new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int iconSize = UITools.dp2px(allImageView.getContext(), 22);
                    allImageView.setTopDrawableWithSize(resource, iconSize);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
}
