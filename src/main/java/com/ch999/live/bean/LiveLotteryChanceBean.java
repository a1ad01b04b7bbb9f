package com.ch999.live.bean;

/** How many draws the user has left in a live room, and the draw on now (its batch and type). */
public class LiveLotteryChanceBean {
    private int chance;
    private String batch;
    private String type;

    public int getChance() { return chance; }
    public void setChance(int chance) { this.chance = chance; }
    public String getBatch() { return batch; }
    public void setBatch(String batch) { this.batch = batch; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
