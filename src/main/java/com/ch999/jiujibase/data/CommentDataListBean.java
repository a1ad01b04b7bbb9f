package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

/**
 * A user comment (evaluation) with its pictures and videos. itemType tells list rows apart: 2 and
 * 3 are the end-of-list markers the comment list appends (with and without hidden comments).
 */
public class CommentDataListBean implements Serializable {
    private String id;
    private int itemType;
    private List<FilesBean> files;
    private String ppid;
    private String userName;
    private String userFace;
    private String content;
    private String date;
    private int star;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    /** The product (ppid) the comment is about. */
    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /** 1 to 5. */
    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
