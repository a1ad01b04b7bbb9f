package com.ch999.imjiuji.model;

/** Place in the customer-service queue (0: being served) and the id of the dialogue it belongs to. */
public class IMRankInfo {
    private int waitingNumber;
    private String dialogueId;

    public int getWaitingNumber() { return waitingNumber; }
    public String getDialogueId() { return dialogueId; }
}
