package com.ch999.live.bean;

/** An advert picture of a live room and the link it opens. */
public class LiveAdvPictureBean {
    private String imagePath;
    private String link;

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
