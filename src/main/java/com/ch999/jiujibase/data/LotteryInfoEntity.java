package com.ch999.jiujibase.data;

/**
 * Lottery chance granted for a share; prompt is shown to the user when set.
 */
public class LotteryInfoEntity {
    private String prompt;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
