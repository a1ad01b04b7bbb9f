package com.ch999.topic.model;

import com.ch999.jiujibase.data.CommentDataListBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a shop's picture comments: total is the count of all picture comments, totalPage the
 * number of pages (20 a page). The shop detail carries the first page as picComment1.
 */
public class ShopPicCommentsBean implements Serializable {
    private int total;
    private int totalPage;
    private List<CommentDataListBean> picComments;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CommentDataListBean> getPicComments() {
        return picComments;
    }

    public void setPicComments(List<CommentDataListBean> picComments) {
        this.picComments = picComments;
    }
}
