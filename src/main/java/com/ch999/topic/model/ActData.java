package com.ch999.topic.model;

import java.io.Serializable;

/**
 * An activity category: one tab of the activities page, passed to its fragment as an argument.
 */
public class ActData implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
