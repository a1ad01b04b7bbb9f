/*
 * Bean for both the loaded room counts and the answer to a like. LivePlayerActivity shows both
 * numbers on one line.
 */
package com.ch999.live.bean;

/** A live room's online and like counts. */
public class LiveOnlineCount {
    private int onlineCount;
    private int likeCount;

    public int getOnlineCount() { return onlineCount; }
    public void setOnlineCount(int onlineCount) { this.onlineCount = onlineCount; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
}
