package com.ch999.topic.model;

import java.util.List;

/**
 * A page of the topic list (ZlfApi.w): each topic's id and title.
 */
public class TopicUnusualToCampData {
    private List<TopicCommData.TopicEntity> list;

    public List<TopicCommData.TopicEntity> getList() {
        return list;
    }

    public void setList(List<TopicCommData.TopicEntity> list) {
        this.list = list;
    }
}
