/*
 * Holds a topic and its comments in two parts: topic, with id, title and text, and comments, a
 * list of comment entries. TopicEntity is also the entry type of TopicUnusualToCampData's topic
 * list, so changes to it reach that list too.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * A topic's comments: the topic itself and its comment list.
 */
public class TopicCommData {
    private TopicEntity topic;
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    private List<CommentEntity> comments;

    public TopicEntity getTopic() {
        return topic;
    }

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    /** The topic: its title and text. */
    public static class TopicEntity {
        /**
         * Plain int, 0 until set; title and content are null until set.
         */
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One comment; a posted comment comes back as this.
     */
    public static class CommentEntity {
        /**
         * Plain int, 0 until set.
         */
        private int id;
        /**
         * Usernike, comment and dtime are plain strings as given; dtime is not parsed into a date
         * here.
         */
        private String usernike;
        private String comment;
        private String dtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsernike() {
            return usernike;
        }

        public void setUsernike(String usernike) {
            this.usernike = usernike;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }
    }
}
