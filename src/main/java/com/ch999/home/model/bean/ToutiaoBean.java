/*
 * Holds one headline news item parsed from JSON, with plain getters and setters. getBeans builds
 * one bean per array element, and HomeStyleBean stores that list as the payload for both headline
 * floor types.
 */
package com.ch999.home.model.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToutiaoBean {
    private int id;// 信息id
    private String title;// 标题
    private int type;
    private String intro;
    private String url;
    private String picture;//图片
    private String date;//发布时间
    private String author;//作者名
    /**
     * praise and pageView are stored as the integers sent, with 0 when the key is missing.
     */
    private int praise;
    private int pageView;
    private int big;//显示风格
    /**
     * Stored as the server sends it, not computed from date.
     */
    private String pastTime;//距发布后时间

    /**
     * Every field is read with an opt method, so missing keys become 0 or an empty string instead
     * of throwing; obj itself must not be null.
     */
    public ToutiaoBean(JSONObject obj){
        id = obj.optInt("id");
        title = obj.optString("title");
        type = obj.optInt("type");
        intro = obj.optString("intro");
        url = obj.optString("url");
        picture = obj.optString("picture");
        date = obj.optString("date");
        author = obj.optString("author");
        praise = obj.optInt("praise");
        pageView = obj.optInt("pageView");
        big = obj.optInt("big");
        pastTime = obj.optString("pastTime");
    }

    /**
     * A null array yields an empty list; elements keep their array order and each one is passed to
     * the constructor.
     */
    public static List<ToutiaoBean> getBeans(JSONArray array){
        List<ToutiaoBean> list = new ArrayList<>();
        if (array != null){
            for (int i = 0; i < array.length(); i++) {
                list.add(new ToutiaoBean(array.optJSONObject(i)));
            }
        }
        return list;
    }

    public String getAuthor() {
        return author;
    }

    public int getBig() {
        return big;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getPageView() {
        return pageView;
    }

    public String getPastTime() {
        return pastTime;
    }

    public String getPicture() {
        return picture;
    }

    public int getPraise() {
        return praise;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBig(int big) {
        this.big = big;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
