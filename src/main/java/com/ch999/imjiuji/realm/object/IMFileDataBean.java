package com.ch999.imjiuji.realm.object;

/**
 * A file picked to send in the chat (image, video or voice) while it uploads: its cache id, the
 * path or content Uri string, size, duration and the video poster path.
 */
public class IMFileDataBean {
    private long id;
    private String filePath;
    private boolean uri;
    private long fsize;
    private int duration;
    private String poster;

    public IMFileDataBean() {
    }

    public IMFileDataBean(long id, String filePath, boolean uri, long fsize) {
        this.id = id;
        this.filePath = filePath;
        this.uri = uri;
        this.fsize = fsize;
    }

    /** A recorded voice or video: its duration in seconds and, for a video, the poster picture's path. */
    public IMFileDataBean(long id, String filePath, boolean uri, long fsize, int duration, String poster) {
        this(id, filePath, uri, fsize);
        this.duration = duration;
        this.poster = poster;
    }

    public long getId() { return id; }
    public String getFilePath() { return filePath; }
    public boolean isUri() { return uri; }
    public long getFsize() { return fsize; }
    public int getDuration() { return duration; }
    public String getPoster() { return poster; }

    @Override
    public String toString() {
        return "IMFileDataBean{id=" + id + ", filePath='" + filePath + "', uri=" + uri + ", fsize=" + fsize + "}";
    }
}
