package com.ch999.topic.model;

/**
 * A city of the (old) store city list: its id and name.
 */
public class TopicCityData {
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
