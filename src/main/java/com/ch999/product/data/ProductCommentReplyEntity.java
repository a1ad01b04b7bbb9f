/*
 * Holds one comment thread as plain mutable fields. These cover the comment's author, text, star
 * rating, attached files and praise state, a short product summary, and a ReviewReplyBean that
 * wraps a list of replies. Replies use ListBean, whose replyList is of the same type, so a reply
 * can carry replies to it and the tree nests as deep as the data goes. No field has an
 * initializer, so every list and nested object stays null until it is set.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.FilesBean;

import java.util.List;

/**
 * A comment with one page of its replies (reviewReply), the product it is about, its praise count
 * (good) and reply count.
 */
public class ProductCommentReplyEntity {
    private String id;
    private String userName;
    private String userFace;
    private String content;
    private String date;
    private int star;
    /**
     * Null until set, so callers must null-check before iterating; the same holds for productInfo,
     * reviewReply and each reply's replyList.
     */
    private List<FilesBean> files;
    /**
     * good and prise are separate fields, so changing one never updates the other; code that
     * toggles a praise must set both to keep the count and the flag in step.
     */
    private int good;
    private boolean prise;
    /**
     * The total number of replies, which can be larger than the size of reviewReply's list,
     * because that list holds only one page.
     */
    private int replyConut;
    private ProductInfoBean productInfo;
    private ReviewReplyBean reviewReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /** 1 to 5. */
    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public boolean isPrise() {
        return prise;
    }

    public void setPrise(boolean prise) {
        this.prise = prise;
    }

    public int getReplyConut() {
        return replyConut;
    }

    public void setReplyConut(int replyConut) {
        this.replyConut = replyConut;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public ReviewReplyBean getReviewReply() {
        return reviewReply;
    }

    public void setReviewReply(ReviewReplyBean reviewReply) {
        this.reviewReply = reviewReply;
    }

    /**
     * Only the product's image, name and price, used as a display summary; price stays a String
     * and is not parsed here.
     */
    public static class ProductInfoBean {
        private String image;
        private String name;
        private String price;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class ReviewReplyBean {
        /**
         * Null when no replies page was set, so an absent page and an empty one are two states
         * that a caller must tell apart.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** A reply; replyList holds the replies to it. */
        public static class ListBean {
            private String id;
            private String userName;
            private String userFace;
            private String content;
            private String time;
            private boolean bought;
            /**
             * As with good and prise on the comment, this count and isPrise are independent fields
             * that must be updated together.
             */
            private int praiseCount;
            /**
             * Because the field itself is named isPrise, its accessors are getIsPrise and
             * setIsPrise rather than the is-prefix form used for bought.
             */
            private boolean isPrise;
            /**
             * Same type as the enclosing reply, so nesting is recursive; code that walks it must
             * stop at null lists, since nothing here bounds the depth.
             */
            private List<ListBean> replyList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserFace() {
                return userFace;
            }

            public void setUserFace(String userFace) {
                this.userFace = userFace;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /** The replier bought the product. */
            public boolean isBought() {
                return bought;
            }

            public void setBought(boolean bought) {
                this.bought = bought;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public boolean getIsPrise() {
                return isPrise;
            }

            public void setIsPrise(boolean isPrise) {
                this.isPrise = isPrise;
            }

            public List<ListBean> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ListBean> replyList) {
                this.replyList = replyList;
            }
        }
    }
}
