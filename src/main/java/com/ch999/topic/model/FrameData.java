package com.ch999.topic.model;

/**
 * A topic frame page's data: the head picture and title over the topic.
 */
public class FrameData {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
