/*
 * Hands four news screens to Routers.map, one pattern apiece, and builds a new ExtraTypes before
 * each so no setting carries from one screen to the next.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.news.view.NewsActivity;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.news.view.PicNewsActivity;
import com.ch999.news.view.VideoNewsActivity;

// Route table for the news screens.
public final class RouterMapping_news {
  public static final void map() {
    ExtraTypes options;
    options = new ExtraTypes();
    options.t(null);
    Routers.map("news", NewsActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    // The "id" given to q is the same name as the :id segment in the pattern on the next line.
    options.q("id".split(","));
    Routers.map("https://m.shop.example/article/:id", NewsDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    options.q("id".split(","));
    Routers.map("NewsPic", PicNewsActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    options.q("id".split(","));
    Routers.map("NewsVideo", VideoNewsActivity.class, null, options);
  }
}
