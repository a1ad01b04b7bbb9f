/*
 * Groups every news shape in one mutable class: NewsData holds the item, CommentData holds a page
 * of its comments, each Comment carries its HotReply rows, and Pic and NewsProduct back the
 * picture and product lists. No method has logic; every getter returns its field as stored and
 * every setter overwrites it. Each list field starts as an empty ArrayList, so a newly built
 * object returns empty lists rather than null until a setter is given null. Unset ints read 0, so
 * an item whose type was never set matches none of 1, 2 or 3.
 */
package com.ch999.news.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One news item as the news requests answer it: the list rows, the article, picture and video
 * screens, and the comment list (which gets it as JSON from the screen that opened it). type tells
 * the screen that shows it: 1 article, 2 pictures, 3 video.
 */
public class NewsData {
    /**
     * The item id is an int, while comment and reply ids are Strings; Comment.newsId is an int
     * again.
     */
    private int id;
    /**
     * Any int is accepted; a value outside 1 to 3, including the default 0, matches none of the
     * listed screens.
     */
    private int type;
    private String title;
    private String author;
    private String pastTime;
    private String picture;
    /** The article body, HTML. */
    private String content;
    /** The pictures of a picture news, each {"picSrc": url, "txtWord": caption}. */
    private List<Pic> pics = new ArrayList<>();
    /** The pictures of an article, opened in the preview. */
    private List<String> imgs = new ArrayList<>();
    private String videoUrl;
    /**
     * A plain number kept with the item; nothing here ties it to the length of any comment list,
     * so a caller that adds a comment has to raise it itself.
     */
    private int commentCount;
    /**
     * praiseCount and praised are set separately and nothing keeps them consistent; praised true
     * with a count of 0 is accepted.
     */
    private int praiseCount;
    private boolean praised;
    /** The product the news is about, 0 for none. */
    private int ppid;
    /**
     * The three link fields have no default, so each is null until set.
     */
    private String linktitle;
    private String linkcontent;
    private String linkurl;
    /**
     * Starts empty like the other lists, so an item without products returns an empty list rather
     * than null.
     */
    private List<NewsProduct> products = new ArrayList<>();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getPastTime() { return pastTime; }
    public void setPastTime(String pastTime) { this.pastTime = pastTime; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public List<Pic> getPics() { return pics; }
    public void setPics(List<Pic> pics) { this.pics = pics; }
    public List<String> getImgs() { return imgs; }
    public void setImgs(List<String> imgs) { this.imgs = imgs; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    public boolean isPraised() { return praised; }
    public void setPraised(boolean praised) { this.praised = praised; }
    public int getPpid() { return ppid; }
    public void setPpid(int ppid) { this.ppid = ppid; }
    public String getLinktitle() { return linktitle; }
    public void setLinktitle(String linktitle) { this.linktitle = linktitle; }
    public String getLinkcontent() { return linkcontent; }
    public void setLinkcontent(String linkcontent) { this.linkcontent = linkcontent; }
    public String getLinkurl() { return linkurl; }
    public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
    public List<NewsProduct> getProducts() { return products; }
    public void setProducts(List<NewsProduct> products) { this.products = products; }

    /** One page of a news item's comments. */
    public static class CommentData {
        /**
         * Both default to 0. The comment list screen loads more only while currentPage is below
         * totalPage: page 2 of 3 allows another load, while page 3 of 3 shows the footer instead.
         */
        private int currentPage;
        private int totalPage;
        /**
         * Starts empty; setList stores whatever it is given, null included.
         */
        private List<Comment> list = new ArrayList<>();

        public int getCurrentPage() { return currentPage; }
        public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public List<Comment> getList() { return list; }
        public void setList(List<Comment> list) { this.list = list; }

        /** One comment with its first replies (hotReply); itemType is the comment adapter's row type. */
        public static class Comment {
            /**
             * A String id, unlike the int newsId beside it.
             */
            private String id;
            private int newsId;
            private String userName;
            private String avatar;
            private String levelImg;
            private String pastTime;
            private String content;
            private String device;
            private int praiseCount;
            /**
             * Exposed as isIsPraised and setIsPraised, named after the field.
             */
            private boolean isPraised;
            /**
             * Kept apart from hotReply; nothing requires replyCount to equal the size of that
             * list.
             */
            private int replyCount;
            private List<HotReply> hotReply = new ArrayList<>();
            /**
             * Starts at 2, so a comment whose itemType is never set binds as row type 2. When
             * scrolling to the comments, the comment screen treats a first item of type 0 as a row
             * that comes before them.
             */
            private int itemType = 2;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public int getNewsId() { return newsId; }
            public void setNewsId(int newsId) { this.newsId = newsId; }
            public String getUserName() { return userName; }
            public void setUserName(String userName) { this.userName = userName; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getLevelImg() { return levelImg; }
            public void setLevelImg(String levelImg) { this.levelImg = levelImg; }
            public String getPastTime() { return pastTime; }
            public void setPastTime(String pastTime) { this.pastTime = pastTime; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getDevice() { return device; }
            public void setDevice(String device) { this.device = device; }
            public int getPraiseCount() { return praiseCount; }
            public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
            public boolean isIsPraised() { return isPraised; }
            public void setIsPraised(boolean isPraised) { this.isPraised = isPraised; }
            public int getReplyCount() { return replyCount; }
            public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
            public List<HotReply> getHotReply() { return hotReply; }
            public void setHotReply(List<HotReply> hotReply) { this.hotReply = hotReply; }
            public int getItemType() { return itemType; }
            public void setItemType(int itemType) { this.itemType = itemType; }
        }
    }

    /** One picture of a picture news and its caption. */
    public static class Pic {
        private String picSrc;
        private String txtWord;

        public String getPicSrc() { return picSrc; }
        public void setPicSrc(String picSrc) { this.picSrc = picSrc; }
        public String getTxtWord() { return txtWord; }
        public void setTxtWord(String txtWord) { this.txtWord = txtWord; }
    }

    /** A product the news links to; link is opened by the router. */
    public static class NewsProduct {
        private String productName;
        private String sellingPoint;
        /**
         * Kept as a String, so it is shown as given and never parsed as a number here.
         */
        private String price;
        private String imagePath;
        private String link;

        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getSellingPoint() { return sellingPoint; }
        public void setSellingPoint(String sellingPoint) { this.sellingPoint = sellingPoint; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
