package com.ch999.news.view;

import android.content.Context;

import com.gardevex.mylib.Routers.Router;

/** Opens the article screen for a news id through its route, e.g. 123 opens .../article/123. */
public class NewsDetailOpener {
    public NewsDetailOpener(int id, Context context) {
        new Router.RouterBuilder().withPath("https://m.shop.example/article/" + id).withContext(context).go();
    }
}
