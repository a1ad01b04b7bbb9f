package com.ch999.user.model;

import com.ch999.jiujibase.data.TextAttributeBean;

import java.io.Serializable;
import java.util.List;

/** Bubble over the points cell (points about to expire): shown only when show is true. */
public class PointOverBean implements Serializable {
    private boolean show;
    private List<TextAttributeBean> texts;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<TextAttributeBean> getTexts() {
        return texts;
    }

    public void setTexts(List<TextAttributeBean> texts) {
        this.texts = texts;
    }
}
