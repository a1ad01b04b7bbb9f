/*
 * Bean for a live host's details. LivePlayerActivity shows the name and fansCount in its header
 * and uses roomId for follow-up requests.
 */
package com.ch999.live.bean;

/** A live host: staff id, name, avatar, fans and whether the room is live. */
public class LiveAnchorInfo {
    private int staffId;
    private String name;
    private String avatar;
    private int fansCount;
    private int liveStatus;
    /**
     * When set, LivePlayerActivity asks for the room's online count and stream URL with it; when
     * null, it asks for neither.
     */
    private String roomId;

    public int getStaffId() { return staffId; }
    public void setStaffId(int staffId) { this.staffId = staffId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getFansCount() { return fansCount; }
    public void setFansCount(int fansCount) { this.fansCount = fansCount; }
    public int getLiveStatus() { return liveStatus; }
    public void setLiveStatus(int liveStatus) { this.liveStatus = liveStatus; }
    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
}
