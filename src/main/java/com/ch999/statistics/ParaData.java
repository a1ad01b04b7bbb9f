package com.ch999.statistics;

/**
 * One named parameter of a recorded event; a list of these is sent as the event's segmentation.
 */
public class ParaData {
    private String key;
    private String value;

    public ParaData() {
    }

    public ParaData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
