/*
 * Three-tab header with video (index 0), picture (index 1) and detail (index 2) tabs.
 * `selectedIndex` is the single piece of selection state. Each click sets it, notifies the
 * optional `TabCallBack` and then restyles all tabs through `refreshTabs`. `setSelect` changes the
 * selection the same way but fires no callback. `setCounts` stores the totals and
 * `setTabPictureText` turns them and a position into the picture and detail tab captions.
 * `hasVideo` and `hasDetail` decide whether those two tabs are shown at all.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.product.R;
import com.gardevex.mylib.utils.ImageLoader;

public class CustomTabText extends FrameLayout {
    private Context context;
    private LinearLayout videoLayout;
    private TextView videoText;
    private ImageView videoIcon;
    private TextView pictureTab;
    private TextView detailTab;
    private int pictureTotal;
    private int detailTotal;
    /**
     * Only 0, 1 and 2 are matched in `refreshTabs`; any other value leaves every tab in the
     * unselected style.
     */
    private int selectedIndex = 0; // 默认选中视频菜单
    private TabCallBack callBack;
    /**
     * Both flags default to true, so all three tabs are visible until a setter hides one.
     */
    private boolean hasVideo = true;
    private boolean hasDetail = true;

    public CustomTabText(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomTabText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTabText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views must be inflated and looked up before clicks are bound and before `refreshTabs`
     * touches them, so this order cannot be changed.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.product_custom_tab_layout, this, true);
        findViews();
        bindClicks();
        refreshTabs();
    }

    private void findViews() {
        videoLayout = findViewById(R.id.tab_video_layout);
        videoText = findViewById(R.id.tab_video_text);
        pictureTab = findViewById(R.id.tab_picture_text);
        videoIcon = findViewById(R.id.tab_video_img);
        detailTab = findViewById(R.id.tab_product_detail);
    }

    private void bindClicks() {
        videoLayout.setOnClickListener(this::onVideoClick);
        pictureTab.setOnClickListener(this::onPictureClick);
        detailTab.setOnClickListener(this::onDetailClick);
    }

    private void onVideoClick(View v) {
        selectedIndex = 0;
        // The callback is optional and runs before the restyle, with `selectedIndex` already
        // updated.
        if (callBack != null) {
            callBack.onVideoTabClick();
        }
        refreshTabs();
    }

    private void onPictureClick(View v) {
        selectedIndex = 1;
        if (callBack != null) {
            callBack.onPictureTabClick();
        }
        refreshTabs();
    }

    private void onDetailClick(View v) {
        selectedIndex = 2;
        if (callBack != null) {
            callBack.onDetailTabClick();
        }
        refreshTabs();
    }

    private void refreshTabs() {

        // The picture tab is highlighted only when it is selected and at least one other tab
        // exists. With both video and detail hidden and `selectedIndex` 1, it keeps the unselected
        // style.
        boolean isOtherSelected = selectedIndex == 1 && (hasVideo || hasDetail);

        // The video, picture and detail tabs each get the red gradient background and white text
        // when selected, and the unselected background and dark text otherwise.
        videoLayout.setBackground(context.getResources().getDrawable(selectedIndex == 0 ? R.drawable.bg_button_red_gradient : R.drawable.product_unselected_bg));
        pictureTab.setBackground(context.getResources().getDrawable(isOtherSelected ? R.drawable.bg_button_red_gradient : R.drawable.product_unselected_bg));
        detailTab.setBackground(context.getResources().getDrawable(selectedIndex == 2 ? R.drawable.bg_button_red_gradient : R.drawable.product_unselected_bg));

        videoText.setTextColor(context.getResources().getColor(selectedIndex == 0 ? R.color.es_w : R.color.dark));
        pictureTab.setTextColor(context.getResources().getColor(isOtherSelected ? R.color.es_w : R.color.dark));
        detailTab.setTextColor(context.getResources().getColor(selectedIndex == 2 ? R.color.es_w : R.color.dark));
        // The play icon follows the video tab's selection, red when selected and black otherwise.
        ImageLoader.loadResource(selectedIndex == 0 ? R.mipmap.product_icon_play_red : R.mipmap.product_icon_play_black, videoIcon);


        // 设置视频菜单是否展示
        if (hasVideo) {
            videoLayout.setVisibility(VISIBLE);
        } else {
            videoLayout.setVisibility(GONE);
        }
        // 设置细节菜单是否展示
        if (hasDetail) {
            detailTab.setVisibility(VISIBLE);
        } else {
            detailTab.setVisibility(GONE);
        }

    }

    /**
     * @param total_a    这里各个数值对应的意思，分别是图片总数量--》实拍总数量
     */
    public void setCounts(int total_a, int videoTotal) {
        // The second argument is stored as the detail total and feeds the live-photo caption.
        // Nothing is redrawn here; captions change only when `setTabPictureText` is called.
        this.pictureTotal = total_a;
        this.detailTotal = videoTotal;
    }

    public void setCallBack(TabCallBack callBack) {
        this.callBack = callBack;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
        refreshTabs();
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        refreshTabs();
    }

    public void setSelect(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        refreshTabs();
    }

    /**
     * `position` counts across the pictures first and then the detail images. With `pictureTotal`
     * 5, `detailTotal` 3, `selectedIndex` 2 and position 7, the detail tab shows 2/3 and the
     * picture tab shows only its total 5. With index 0 or 1, the picture tab shows position/5 and
     * the detail tab shows its total 3.
     */
    public void setTabPictureText(int position) {
        String ax = "";
        if (selectedIndex == 1 || selectedIndex == 0) {
            ax = "图片(" + position + "/" + pictureTotal + ")";
        } else {
            ax = "图片(" + pictureTotal + ")";
        }
        pictureTab.setText(ax);
        String reText = "";
        if (selectedIndex == 2) {
            reText = "实拍(" + (position - pictureTotal) + "/" + detailTotal + ")";
        } else {
            reText = "实拍(" + detailTotal + ")";
        }
        detailTab.setText(reText);
    }

    /**
     * One method per tab, called from the matching click handler.
     */
    public interface TabCallBack {
        void onDetailTabClick();

        void onPictureTabClick();

        void onVideoTabClick();
    }
}
