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
}
