/*
 * Full-screen gallery for a picture news item. onCreate reads the "id" extra and asks
 * NewsPresenter for its pictures. Results come back through onPicsLoaded, which receives a JSON
 * array of picSrc/txtWord entries and a count, and through onSucc, which receives the NewsData.
 * onPicsLoaded builds one PhotoView page per entry, and a caption follows the selected page.
 * newsModel holds back the share, comment and cart actions until it is set. picArray is shared by
 * the caption, the download button and the long-press sheet, and each of them indexes it by the
 * ViewPager's current item.
 */
package com.ch999.news.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.util.ClipboardUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.news.R;
import com.ch999.news.model.NewsData;
import com.ch999.news.presenter.NewsPresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.cocosw.bottomsheet.BottomSheet;
import com.github.chrisbanes.photoview.PhotoView;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import contract.NewsPicView;
import router.ActivityRoute;

/**
 * Registered under the route name "NewsPic" with an int parameter "id", which onCreate reads from
 * the intent extras.
 */
@ActivityRoute(value = "NewsPic", intParams = "id")
public class PicNewsActivity extends JiujiBaseActivity implements NewsPicView, View.OnClickListener, MDToolbar.OnMenuClickListener {

    MDToolbar toolbar;
    ViewPager viewPager;
    TextView pageInfoText;
    TextView commentText;
    RelativeLayout hotLayout;
    TextView itemCountText;
    ImageView cartIcon;
    RelativeLayout bottomLayout;
    private ImageView downloadIcon;
    Context activityContext;
    View fakeStatusBar;

    /**
     * newsId comes from the "id" extra. pageIndex stays 1 because no code here changes it, so
     * getPicNews always asks for the first page.
     */
    int newsId;
    int pageIndex = 1;

    NewsPresenter presenter;
    /**
     * Stays null until onSucc runs, and the share, comment and cart actions do nothing before
     * then.
     */
    NewsData newsModel;
    /**
     * Parsed picture entries, each holding picSrc and txtWord; an entry's index matches its
     * ViewPager position.
     */
    private JSONArray picArray;

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpage);
        pageInfoText = findViewById(R.id.tv_content);
        commentText = findViewById(R.id.et_content);
        hotLayout = findViewById(R.id.rl_hot);
        itemCountText = findViewById(R.id.tv_item_count);
        cartIcon = findViewById(R.id.iv_cart);
        bottomLayout = findViewById(R.id.bottom);
        downloadIcon = findViewById(R.id.iv_download);
        fakeStatusBar = findViewById(R.id.fake_status_bar);

        downloadIcon.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        commentText.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        toolbar.setToolbarBackgroud(Color.BLACK);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.share_back);
        toolbar.setMainTitle("");
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setRightTitle("");
        toolbar.setRightIcon(R.mipmap.share_white);
        toolbar.setOnMenuClickListener(this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onPicsLoaded(int count, String json) {
        // Pages are built eagerly: every entry is inflated and starts its image load here, and the
        // adapter only attaches and detaches these pre-built views.
        picArray = JSONArray.parseArray(json);

        List<View> views = new ArrayList<>();
        for (int i = 0; i < picArray.size(); i++) {
            View view = this.getLayoutInflater().inflate(R.layout.dialog_common, null);
            PhotoView imageView = view.findViewById(R.id.pic);
            ImageLoader.loadImage(picArray.getJSONObject(i).getString("picSrc"), imageView);
            // Tapping a photo closes the activity, and a long press opens the save/copy sheet for
            // the page currently shown.
            imageView.setOnPhotoTapListener((v, x, y) -> onPhotoTap(v, x, y));
            imageView.setOnLongClickListener(v -> onPhotoLongPress(v));
            views.add(view);
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Any exception from addView is swallowed, and the pre-built view is still
                // returned as the page's key object.
                try {
                    container.addView(views.get(position));
                } catch (Exception e) {
                }
                return views.get(position);
            }
        });
        viewPager.setCurrentItem(0);

        // The caption reads position/total, two spaces, then txtWord; for example, the third of
        // five pictures shows "3/5  " followed by its text. The guard leaves the caption untouched
        // when the array is empty.
        if (!views.isEmpty()) {
            pageInfoText.setText(1 + "/" + views.size() + "  " + picArray.getJSONObject(0).getString("txtWord"));
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageInfoText.setText((position + 1) + "/" + views.size() + "  " + picArray.getJSONObject(position).getString("txtWord"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A count of 0 or less hides the badge, and INVISIBLE keeps its space. Counts from 1 to
        // 999 show the number, and anything larger, such as 1500, shows "...".
        if (count > 0) {
            itemCountText.setVisibility(View.VISIBLE);
            if (count > 999) {
                itemCountText.setText("...");
            } else {
                itemCountText.setText(count + "");
            }
        } else {
            itemCountText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReplySuccess(int successtype, String message, String otherParams) {

    }

    @Override
    public void onPraiseSuccess(int count, int hot) {

    }

    @Override
    public void onListLoaded(Object data, boolean isSuccess) {

    }

    @Override
    public void onExtraLoaded(Object msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picpage);
        activityContext = this;
        // The request is sent before the views are bound, so onPicsLoaded and onSucc rely on the
        // response arriving after findViewById and setUp have run.
        newsId = getIntent().getExtras().getInt("id");
        presenter = new NewsPresenter(activityContext, this);
        presenter.getPicNews(newsId + "", pageIndex);

        findViewById();
        FullScreenUtils.setFullScreenDefault(this, fakeStatusBar, false);
        setUp();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Sharing needs the link fields from newsModel, so the click is ignored until onSucc has
        // stored it.
        if (newsModel == null) {
            return;
        }
        Intent intent = new Intent(activityContext, MyShareActivity.class);
        Bundle bundle = new Bundle();
        ShareData data = new ShareData(newsModel.getLinkcontent(), 3);
        data.setTitle(newsModel.getLinktitle());
        data.setUrl(newsModel.getLinkurl());
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    @Override
    public void onSucc(Object object) {
        newsModel = (NewsData) object;
        // When ppid is 0, the cart icon is removed and the hot layout gets 8dp of right padding in
        // its place.
        if (newsModel.getPpid() == 0) {
            cartIcon.setVisibility(View.GONE);
            hotLayout.setPadding(0, 0, DensityUtils.dip2px(activityContext, 8.0F), 0);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.showToast(activityContext, msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The comment box and the hot area open SingleCommentsListActivity with newsModel
        // serialized as JSON under "data", which that activity's getNewsData parses back.
        if ((id == R.id.rl_hot || id == R.id.et_content) && newsModel != null) {
            Intent intent = new Intent(activityContext, SingleCommentsListActivity.class);
            intent.putExtra("data", JSON.toJSONString(newsModel));
            startActivity(intent);
        } else if (id == R.id.iv_cart && newsModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ppid", newsModel.getPpid() + "");
            // The product route receives ppid as a string in the bundle.
            new Router.RouterBuilder().bundle(bundle).url(RouterPaths.productUrl).context(activityContext).go();
        } else if (id == R.id.iv_download) {
            // Downloads the picture on the page currently shown, read from picArray, which
            // onPicsLoaded fills.
            ImageUtil.downloadAndSaveImg(this, picArray.getJSONObject(viewPager.getCurrentItem()).getString("picSrc"));
        }
    }

    private void onPhotoTap(ImageView view, float x, float y) {
        ((PicNewsActivity) activityContext).finish();
    }

    private boolean onPhotoLongPress(View view) {
        showSaveCopyDialog(picArray.getJSONObject(viewPager.getCurrentItem()).getString("picSrc"));
        // Returning false leaves the long click unconsumed.
        return false;
    }

    private void showSaveCopyDialog(final String url) {
        new BottomSheet.Builder(this)
                .sheet(R.menu.news_sava_copy_img)
                .listener((dialog, which) -> {
                    if (which == R.id.ic_save) {
                        ImageUtil.downloadAndSaveImg(PicNewsActivity.this, url);
                    } else if (which == R.id.ic_copy) {
                        // Copying is skipped when ClipboardUtils reports the clipboard disabled;
                        // otherwise the picture URL goes on the clipboard as a URI clip labelled
                        // "uri".
                        if (ClipboardUtils.isEnabled()) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            Uri uri = Uri.parse(url);
                            cmb.setPrimaryClip(ClipData.newUri(getContentResolver(), "uri", uri));
                        }
                    } else if (which == R.id.ic_cancel) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
