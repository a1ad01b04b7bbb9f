package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/** An order's data; SubCh999UserListBean is one staff member who served the order (sub). */
public class OrderData implements Serializable {

    /**
     * A staff member of an order: id, name, job (its code and name) and head image, handed between the
     * staff pages as the "data" extra. The staff home request answers the same member with the scores
     * customers gave them.
     */
    public static class SubCh999UserListBean implements Serializable {
        private int ch999_id;
        private String ch999_name;
        private int job;
        private String jobName;
        private String headImg;
        private List<ScoresBean> scores;

        public int getCh999_id() {
            return ch999_id;
        }

        public void setCh999_id(int ch999_id) {
            this.ch999_id = ch999_id;
        }

        public String getCh999_name() {
            return ch999_name;
        }

        public void setCh999_name(String ch999_name) {
            this.ch999_name = ch999_name;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public List<ScoresBean> getScores() {
            return scores;
        }

        public void setScores(List<ScoresBean> scores) {
            this.scores = scores;
        }

        /** One score: its name (服务态度, ...), the score out of 5 and its level (1 to 3, the gauge's colour). */
        public static class ScoresBean implements Serializable {
            private String name;
            private float score;
            private int level;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
