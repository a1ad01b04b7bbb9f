package com.ch999.live.bean;

/** How many draws the user has left in a live room. */
public class LiveLotteryChanceBean {
    private int chance;

    public int getChance() { return chance; }
    public void setChance(int chance) { this.chance = chance; }
}
