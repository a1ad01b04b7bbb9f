/*
 * Models the older order evaluation as a tree of serializable beans: the root holds the staff
 * list, the product list, the per-level default texts and one recommendation block. Each staff
 * member carries the list of things they are scored on, and each of those a list of
 * EvaluateOldTagsBean; each product carries its files. Lists and the recommendation start as empty
 * instances while strings start as null, so text fields need a null check and lists do not. Ints
 * and booleans that are never set read as 0 and false.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation of one order (orderComment/info/v1): staff with their score types, products, the
 * overall recommendation. The screen edits it in place and sends it back as JSON (orderComment/add/v2).
 */
public class OrderEvaluateData implements Serializable {
    /**
     * Unlike the lists below, these strings have no initializer and are null until set.
     */
    private String evaluationTopInfo;
    private String rewardTips;
    private String experienceComment;
    /**
     * guideStatus reads 0 when it is never set.
     */
    private int guideStatus;
    /**
     * Starting as empty lists lets callers iterate without a null check; a setter given null takes
     * that away.
     */
    private List<EmployeesBean> employees = new ArrayList<>();
    private List<ProductCommentsBean> productComments = new ArrayList<>();
    private List<DefaultCommentsBean> defaultComments = new ArrayList<>();
    /**
     * A fresh RecommendBean carries score -1, so a block that is never filled reads as not
     * answered.
     */
    private RecommendBean recommend = new RecommendBean();

    public String getEvaluationTopInfo() { return evaluationTopInfo; }
    public void setEvaluationTopInfo(String evaluationTopInfo) { this.evaluationTopInfo = evaluationTopInfo; }
    public String getRewardTips() { return rewardTips; }
    public void setRewardTips(String rewardTips) { this.rewardTips = rewardTips; }
    public String getExperienceComment() { return experienceComment; }
    public void setExperienceComment(String experienceComment) { this.experienceComment = experienceComment; }
    public int getGuideStatus() { return guideStatus; }
    public void setGuideStatus(int guideStatus) { this.guideStatus = guideStatus; }
    public List<EmployeesBean> getEmployees() { return employees; }
    public void setEmployees(List<EmployeesBean> employees) { this.employees = employees; }
    public List<ProductCommentsBean> getProductComments() { return productComments; }
    public void setProductComments(List<ProductCommentsBean> productComments) { this.productComments = productComments; }
    public List<DefaultCommentsBean> getDefaultComments() { return defaultComments; }
    public void setDefaultComments(List<DefaultCommentsBean> defaultComments) { this.defaultComments = defaultComments; }
    public RecommendBean getRecommend() { return recommend; }
    public void setRecommend(RecommendBean recommend) { this.recommend = recommend; }

    /** A staff member who served the order. */
    public static class EmployeesBean implements Serializable {
        /**
         * staffId is the only int that tells staff members apart; the strings that follow have no
         * default and may be null.
         */
        private int staffId;
        private String userName;
        private int job;
        private String jobName;
        private String avatar;
        private String commentDesc;
        /**
         * notServiceMe is false unless something sets it.
         */
        private boolean notServiceMe;
        /**
         * Each instance gets its own list, so a score set on one member's type never touches
         * another member's.
         */
        private List<ScoreTypesBean> scoreTypes = new ArrayList<>();

        public int getStaffId() { return staffId; }
        public void setStaffId(int staffId) { this.staffId = staffId; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public int getJob() { return job; }
        public void setJob(int job) { this.job = job; }
        public String getJobName() { return jobName; }
        public void setJobName(String jobName) { this.jobName = jobName; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getCommentDesc() { return commentDesc; }
        public void setCommentDesc(String commentDesc) { this.commentDesc = commentDesc; }
        public boolean isNotServiceMe() { return notServiceMe; }
        public void setNotServiceMe(boolean notServiceMe) { this.notServiceMe = notServiceMe; }
        public List<ScoreTypesBean> getScoreTypes() { return scoreTypes; }
        public void setScoreTypes(List<ScoreTypesBean> scoreTypes) { this.scoreTypes = scoreTypes; }
    }

    /** One thing a staff member is scored on (1 to 5 stars), with the tags of each level. */
    public static class ScoreTypesBean implements Serializable {
        private int scoreType;
        private String scoreTypeName;
        /**
         * score starts at 0, below the 1-to-5 star range, so an unset score cannot be mistaken for
         * a real rating.
         */
        private int score;
        private boolean comment;
        /**
         * The list is flat; nothing in this class groups the tags by level.
         */
        private List<EvaluateOldTagsBean> evaluateTags = new ArrayList<>();

        public int getScoreType() { return scoreType; }
        public void setScoreType(int scoreType) { this.scoreType = scoreType; }
        public String getScoreTypeName() { return scoreTypeName; }
        public void setScoreTypeName(String scoreTypeName) { this.scoreTypeName = scoreTypeName; }
        public int getScore() { return score; }
        public void setScore(int score) { this.score = score; }
        public boolean isComment() { return comment; }
        public void setComment(boolean comment) { this.comment = comment; }
        public List<EvaluateOldTagsBean> getEvaluateTags() { return evaluateTags; }
        public void setEvaluateTags(List<EvaluateOldTagsBean> evaluateTags) { this.evaluateTags = evaluateTags; }
    }

    /** A product of the order: its stars, text and pictures. */
    public static class ProductCommentsBean implements Serializable {
        /**
         * ppid is the int that tells products apart; name, colour and image are plain strings with
         * no default.
         */
        private int ppid;
        private String productName;
        private String productColor;
        private String productImg;
        /**
         * score starts at 0 and content at null for a product whose fields are never set.
         */
        private int score;
        private String content;
        private boolean comment;
        /**
         * Each product gets its own empty files list, which stays empty for a product with no
         * pictures.
         */
        private List<FilesBean> files = new ArrayList<>();

        public int getPpid() { return ppid; }
        public void setPpid(int ppid) { this.ppid = ppid; }
        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getProductColor() { return productColor; }
        public void setProductColor(String productColor) { this.productColor = productColor; }
        public String getProductImg() { return productImg; }
        public void setProductImg(String productImg) { this.productImg = productImg; }
        public int getScore() { return score; }
        public void setScore(int score) { this.score = score; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public boolean isComment() { return comment; }
        public void setComment(boolean comment) { this.comment = comment; }
        public List<FilesBean> getFiles() { return files; }
        public void setFiles(List<FilesBean> files) { this.files = files; }

        /** A picture (type 1) or a video with its cover picture (type 2). */
        public static class FilesBean implements Serializable {
            /**
             * type reads 0 when never set, which is neither of the two kinds named above.
             */
            private int type;
            private String image;
            private String video;
            /**
             * duration is a float here but a Double in PicSelectEvaluateBean, so moving a file
             * between the two beans needs a conversion.
             */
            private float duration;

            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
            public String getImage() { return image; }
            public void setImage(String image) { this.image = image; }
            public String getVideo() { return video; }
            public void setVideo(String video) { this.video = video; }
            public float getDuration() { return duration; }
            public void setDuration(float duration) { this.duration = duration; }
        }
    }

    /** The default comment text of a star level. */
    public static class DefaultCommentsBean implements Serializable {
        /**
         * level ties this text to a star level; name is the text itself.
         */
        private int level;
        private String name;

        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** Whether the member would recommend the shop: a score 0 to 10 (-1: none yet), its tags and a remark. */
    public static class RecommendBean implements Serializable {
        /**
         * The -1 initializer matters: Java's default 0 is a valid answer on the 0-to-10 scale, so
         * without it an unanswered block would read as a real score of 0.
         */
        private int score = -1;
        private String commentDesc;
        private String remark;
        /**
         * recommendTags starts empty for the same null-free iteration as the lists above.
         */
        private List<EvaluateOldTagsBean> recommendTags = new ArrayList<>();

        public int getScore() { return score; }
        public void setScore(int score) { this.score = score; }
        public String getCommentDesc() { return commentDesc; }
        public void setCommentDesc(String commentDesc) { this.commentDesc = commentDesc; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public List<EvaluateOldTagsBean> getRecommendTags() { return recommendTags; }
        public void setRecommendTags(List<EvaluateOldTagsBean> recommendTags) { this.recommendTags = recommendTags; }
    }
}
