/*
 * Loads a store's picture comments a page at a time through ShopInfoPresenter, whose answers come
 * back to onSucc or onFail on this screen. Each answer is appended to two lists kept for the
 * screen's life: the comments, and a flat list of all their files. A fresh PhotoAlbumAdapter over
 * both lists is then swapped in. The page counter moves only when a load-more answer arrives.
 */
package com.ch999.topic.view.page;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.topic.R;
import com.ch999.topic.adapter.PhotoAlbumAdapter;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.persenter.ShopInfoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import d1.ShopHistoryCallback;

/**
 * A store's picture comments (route ShopAlbums; the store page's 全部实拍 and its album strip's
 * slide past the end), three pictures a row, 20 comments a page; loading more asks for the next page
 * until the last one (totalPage).
 */
public class ShopPicCommensActivity extends AppCompatActivity implements ShopHistoryCallback, MDToolbar.OnMenuClickListener {
    private ShopInfoPresenter presenter;
    private String shopId;
    /**
     * Last page received. It starts at 1 for the first request, and each load-more request is
     * built from it.
     */
    private int page = 1;
    /**
     * Every file of every loaded comment, in comment order. Neither list is ever cleared, so each
     * later page adds to the earlier ones.
     */
    private final List<FilesBean> files = new ArrayList<>();
    private final List<CommentDataListBean> comments = new ArrayList<>();
    private TextView countText;
    private RecyclerView list;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pic_commens);
        shopId = getIntent().getStringExtra("shopId");
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.shop_album_title));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        countText = findViewById(R.id.tv_pic_count);
        list = findViewById(R.id.rv_pic_comments);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        refreshLayout = findViewById(R.id.srl_pic_comments);
        refreshLayout.c0(false);
        refreshLayout.M(true);
        // A pull asks for page + 1 without changing page. Page moves only on success, so after a
        // failure the next pull asks for the same page again. The lambda reads presenter only when
        // it runs, which is after the assignment below.
        refreshLayout.k0(layout -> presenter.loadPicComments(this, shopId, page + 1));
        presenter = new ShopInfoPresenter((ShopHistoryCallback) this);
        presenter.loadPicComments(this, shopId, page);
    }

    @Override
    public void onSucc(Object data) {
        ShopPicCommentsBean pics = (ShopPicCommentsBean) data;
        // Only a load-more answer advances the counter. With page 1 answered, a pull asks for 2,
        // and its answer makes page 2, so the next pull asks for 3. The first load leaves page at
        // 1.
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading) {
            page++;
            refreshLayout.R();
        }
        countText.setText("全部实拍(" + pics.getTotal() + ")");
        // A null comment list adds nothing, but the count and the last-page check below still use
        // this answer's totals.
        if (pics.getPicComments() != null) {
            for (CommentDataListBean comment : pics.getPicComments()) {
                comments.add(comment);
                if (comment.getFiles() != null) files.addAll(comment.getFiles());
            }
        }
        // The last page reached: nothing more to load.
        refreshLayout.a(page >= pics.getTotalPage());
        // Cell side is the screen width less 20dp, split in three. On a 1080px screen at density 3
        // that is (1080 - 60) / 3 = 340px, with 5dp (15px) right and bottom margins.
        int side = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(this, 20f)) / 3;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(side, side);
        lp.rightMargin = DensityUtils.dp2px(this, 5f);
        lp.bottomMargin = lp.rightMargin;
        // A new adapter over the whole accumulated lists replaces the old one. The false argument
        // keeps the existing item views for reuse instead of removing them.
        PhotoAlbumAdapter adapter = new PhotoAlbumAdapter(this, files, comments);
        adapter.setItemLayoutParams(lp);
        list.swapAdapter(adapter, false);
    }

    @Override
    public void onFail(String error) {
        refreshLayout.R();
        ToastUtils2.show(this, error);
    }

    @Override
    public void onMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onLoaded(Object data) {
    }

    @Override
    public void onHistoryLoaded(List<ShopdetailData.HistoryBean> historyBeans) {
    }

    @Override
    public void closePage() {
        finish();
    }
}
