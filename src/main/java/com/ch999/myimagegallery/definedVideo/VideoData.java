/*
 * A plain mutable holder with no logic: each getter returns its field as stored and each setter
 * overwrites it without checks, so nothing keeps the formatted strings in step with the
 * millisecond values or the flags with either, and whoever updates playback has to set them
 * together.
 */
package com.ch999.myimagegallery.definedVideo;

/** Playback state of a gallery video: path, formatted and raw times, and which time fields show. */
public class VideoData {
    private String videoPath;
    /**
     * False until set, like each boolean here.
     */
    private boolean videoPlaying;
    /** Formatted total length, e.g. "02:05". */
    private String duration;
    /** Formatted current position. */
    private String crrrentPosition;
    /** Current position in milliseconds. */
    private int cruntTime;
    /** Total length in milliseconds. */
    private int totalTime;
    private boolean dayFlage;
    private boolean hourFlage;
    private boolean minFlage;

    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public boolean isVideoPlaying() { return videoPlaying; }
    public void setVideoPlaying(boolean videoPlaying) { this.videoPlaying = videoPlaying; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getCrrrentPosition() { return crrrentPosition; }
    public void setCrrrentPosition(String crrrentPosition) { this.crrrentPosition = crrrentPosition; }
    public int getCruntTime() { return cruntTime; }
    /**
     * Any int is stored, including negative values or a position past totalTime.
     */
    public void setCruntTime(int cruntTime) { this.cruntTime = cruntTime; }
    public int getTotalTime() { return totalTime; }
    public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
    public boolean isDayFlage() { return dayFlage; }
    public void setDayFlage(boolean dayFlage) { this.dayFlage = dayFlage; }
    public boolean isHourFlage() { return hourFlage; }
    public void setHourFlage(boolean hourFlage) { this.hourFlage = hourFlage; }
    public boolean isMinFlage() { return minFlage; }
    public void setMinFlage(boolean minFlage) { this.minFlage = minFlage; }
}
