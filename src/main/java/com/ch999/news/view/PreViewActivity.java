/*
 * Image viewer for a list of URLs passed in the "imgs" extra, opening at the "index" extra. A
 * label shows position/total, a long press offers a save sheet, and a download button saves the
 * current page. onCreate only calls findViewById, which calls setUp; setUp reads the extras, wires
 * the page listener and then builds the adapter through refreshView.
 */
package com.ch999.news.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.news.R;
import com.ch999.util.ImageUtil;
import com.cocosw.bottomsheet.BottomSheet;
import com.github.chrisbanes.photoview.PhotoView;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;

public class PreViewActivity extends JiujiBaseActivity implements View.OnClickListener {

    private MDToolbar toolbar;
    private ViewPager viewPager;
    private TextView indexText;

    /**
     * Starting page from the "index" extra; it is 0-based and displayed as index + 1.
     */
    private int index;
    private ArrayList<String> imageUrls;
    private ImageView downloadIcon;

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.mdtoolbar);
        viewPager = findViewById(R.id.viewpager);
        indexText = findViewById(R.id.tv_index);
        downloadIcon = findViewById(R.id.iv_download);
        downloadIcon.setOnClickListener(this);
        // setUp runs from here rather than from onCreate, so the toolbar, extras and adapter are
        // ready as soon as the views are bound.
        setUp();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        findViewById();
    }

    @Override
    public void setUp() {
        toolbar.setMainTitle("");
        toolbar.setToolbarBackgroud(Color.BLACK);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_white);
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        index = getIntent().getExtras().getInt("index");
        imageUrls = getIntent().getExtras().getStringArrayList("imgs");

        // For example, index 2 with five URLs shows "3/5", and onPageSelected keeps the label in
        // step after that.
        indexText.setText((index + 1) + "/" + imageUrls.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshView();
    }

    @Override
    public void refreshView() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are created on demand and removed in destroyItem, so each image load
                // starts only when the pager instantiates that position.
                PhotoView view = new PhotoView(context);
                ImageLoader.loadImage(imageUrls.get(position), view);
                container.addView(view);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showSaveDialog(imageUrls.get(position));
                        // Returning true consumes the long click.
                        return true;
                    }
                });
                return view;
            }
        });
        // Applied after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(index);
    }

    private void showSaveDialog(final String url) {
        new BottomSheet.Builder(this)
                .sheet(R.menu.save_img)
                .listener((dialog, which) -> {
                    if (which == R.id.ic_save) {
                        ImageUtil.downloadAndSaveImg(PreViewActivity.this, url);
                    } else if (which == R.id.ic_cancel) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_download) {
            // Saves the URL that matches the current page.
            ImageUtil.downloadAndSaveImg(PreViewActivity.this, imageUrls.get(viewPager.getCurrentItem()));
        }
    }
}
