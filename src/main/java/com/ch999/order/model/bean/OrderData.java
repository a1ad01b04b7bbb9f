package com.ch999.order.model.bean;

import java.io.Serializable;

/** Order data; the evaluation screen hands a staff member to the staff pages as SubCh999UserListBean. */
public class OrderData implements Serializable {

    /** A staff member of an order. */
    public static class SubCh999UserListBean implements Serializable {
        private int ch999_id;
        private String ch999_name;
        private String job;
        private String jobName;
        private String headImg;

        public void setCh999_id(int ch999_id) { this.ch999_id = ch999_id; }
        public void setCh999_name(String ch999_name) { this.ch999_name = ch999_name; }
        public void setJob(String job) { this.job = job; }
        public void setJobName(String jobName) { this.jobName = jobName; }
        public void setHeadImg(String headImg) { this.headImg = headImg; }
    }
}
