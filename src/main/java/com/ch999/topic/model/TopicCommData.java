package com.ch999.topic.model;

/**
 * A topic's comments.
 */
public class TopicCommData {
    /**
     * One comment; a posted comment comes back as this.
     */
    public static class CommentEntity {
        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
