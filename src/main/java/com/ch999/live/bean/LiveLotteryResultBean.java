/*
 * Bean for one draw's answer. LivePlayerActivity appends prizeName as a line, and win defaults to
 * false.
 */
package com.ch999.live.bean;

/** The prize of one lottery draw. */
public class LiveLotteryResultBean {
    private String prizeName;
    private boolean win;

    public String getPrizeName() { return prizeName; }
    public void setPrizeName(String prizeName) { this.prizeName = prizeName; }
    public boolean isWin() { return win; }
    public void setWin(boolean win) { this.win = win; }
}
