/*
 * Bean for the host explaining now. LivePlayerActivity shows only the name, after its explaining
 * prefix, and the int fields default to 0.
 */
package com.ch999.live.bean;

/** The host explaining now in a live room. */
public class CurrentAnchorInfo {
    private int staffId;
    private String name;
    private int type;

    public int getStaffId() { return staffId; }
    public void setStaffId(int staffId) { this.staffId = staffId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
