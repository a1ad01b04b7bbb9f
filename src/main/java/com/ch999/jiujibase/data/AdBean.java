/*
 * A plain model with no checks: the outer object holds a list of InfoBean, and each InfoBean pairs
 * a picture address with the link it opens.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * An advertising slot and its pictures, each opening its link.
 */
public class AdBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Neither image nor link has a default, so each stays null until its setter fills it.
     */
    public static class InfoBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
