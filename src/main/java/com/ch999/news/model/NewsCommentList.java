/*
 * A plain holder with no logic that pairs the paging numbers, the comment being answered and its
 * replies as HotReply rows; every getter returns its field as stored. Its nested Comment is a
 * separate type from NewsData.CommentData.Comment and uses other names for matching fields:
 * levelIcon rather than levelImg, time rather than pastTime, praised rather than isPraised.
 */
package com.ch999.news.model;

import java.util.ArrayList;
import java.util.List;

/** One page of a comment's replies, with the comment itself. */
public class NewsCommentList {
    /**
     * Both paging numbers read 0 until set.
     */
    private int currentPage;
    private int totalPage;
    private Comment comment;
    /**
     * Starts empty, so a new object's getReplies is not null; setReplies stores whatever it is
     * given, null included.
     */
    private List<HotReply> replies = new ArrayList<>();

    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public Comment getComment() { return comment; }
    public void setComment(Comment comment) { this.comment = comment; }
    public List<HotReply> getReplies() { return replies; }
    public void setReplies(List<HotReply> replies) { this.replies = replies; }

    /** The comment the replies answer. */
    public static class Comment {
        /**
         * The comment id is a String, like HotReply's replyId.
         */
        private String id;
        private String avatar;
        private String levelIcon;
        private String userName;
        private String time;
        private String device;
        private String content;
        private int praiseCount;
        /**
         * Read through isPraised(), unlike the isIsPraised() of the other models.
         */
        private boolean praised;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getLevelIcon() { return levelIcon; }
        public void setLevelIcon(String levelIcon) { this.levelIcon = levelIcon; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getDevice() { return device; }
        public void setDevice(String device) { this.device = device; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getPraiseCount() { return praiseCount; }
        public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
        public boolean isPraised() { return praised; }
        public void setPraised(boolean praised) { this.praised = praised; }
    }
}
