package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * A picture or video attached to a comment: type 1 picture, 2 video (image is then its cover),
 * duration in seconds.
 */
public class FilesBean implements Serializable {
    private String image;
    private String video;
    private int type;
    private float duration;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
