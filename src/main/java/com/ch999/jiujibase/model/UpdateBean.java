/*
 * Holds one update offer as a mutable bean: version code and name, release notes, an image, the
 * download link, the two button texts and a compulsory-update flag. All values come in through
 * setters and are returned unchanged, and the class compares no versions itself.
 */
package com.ch999.jiujibase.model;

/**
 * A new app version: its notes, download link and whether updating is compulsory.
 */
public class UpdateBean {
    /**
     * Numeric build number, kept separate from the display string versionName.
     */
    private int versionCode;
    private String versionName;
    private String content;
    private String img;
    private String link;
    private String okbtn;
    private String cancel;
    /**
     * Read through isBelowLowestVersion; false by default, so an update counts as optional unless
     * the data sets it.
     */
    private boolean belowLowestVersion;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOkbtn() {
        return okbtn;
    }

    public void setOkbtn(String okbtn) {
        this.okbtn = okbtn;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public boolean isBelowLowestVersion() {
        return belowLowestVersion;
    }

    public void setBelowLowestVersion(boolean belowLowestVersion) {
        this.belowLowestVersion = belowLowestVersion;
    }
}
