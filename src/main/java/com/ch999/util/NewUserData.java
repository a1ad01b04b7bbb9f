package com.ch999.util;

/** Result of registering or signing in by code: data holds the new member's id and ticket. */
public class NewUserData {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private long userId;
        private String username;
        private String signTicket;

        public long getUserId() { return userId; }
        public void setUserId(long userId) { this.userId = userId; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getSignTicket() { return signTicket; }
        public void setSignTicket(String signTicket) { this.signTicket = signTicket; }
    }
}
