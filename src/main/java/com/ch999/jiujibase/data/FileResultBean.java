/*
 * Holds what an upload returns as fields with getters and setters. The accessors are declared in a
 * different order than the fields, but each maps to exactly one field.
 */
package com.ch999.jiujibase.data;

/**
 * Result of a file upload: file id, full URL, path relative to the file host, name and size.
 */
public class FileResultBean {
    private String fid;
    private String filePath;
    private String fileName;
    /**
     * fileSize is a long, so sizes beyond the int range still fit; this code does not fix its
     * unit.
     */
    private long fileSize;
    private String fileRelativePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileRelativePath() {
        return fileRelativePath;
    }

    public void setFileRelativePath(String fileRelativePath) {
        this.fileRelativePath = fileRelativePath;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
