package com.ch999.product.data;

import com.ch999.jiujibase.data.CommentDataListBean;

import java.util.List;

/**
 * One page of a product's comments: the page position, the tab labels with their counts, the
 * comments, how many comments are hidden and the note shown with the end of the list.
 */
public class ProductDetailCommentDataEntity {
    private int currentPage;
    private int totalPage;
    private int hideSize;
    private List<LabelBean> label;
    private List<CommentDataListBean> list;
    private CommentDesBean commentDes;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getHideSize() {
        return hideSize;
    }

    public void setHideSize(int hideSize) {
        this.hideSize = hideSize;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public List<CommentDataListBean> getList() {
        return list;
    }

    public void setList(List<CommentDataListBean> list) {
        this.list = list;
    }

    public CommentDesBean getCommentDes() {
        return commentDes;
    }

    public void setCommentDes(CommentDesBean commentDes) {
        this.commentDes = commentDes;
    }

    /** A comment tab: its name and how many comments it holds. */
    public static class LabelBean {
        private String name;
        private int total;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /** The note under the end of the list (why some comments are folded away). */
    public static class CommentDesBean {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
