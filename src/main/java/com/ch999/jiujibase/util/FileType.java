package com.ch999.jiujibase.util;

/** Kinds of stored files; each has its own folder under the storage root. */
public enum FileType {
    AUDIO("audio/"),
    IMAGE("image/"),
    VIDEO("video/"),
    FILE("file/"),
    TEMP("temp/");

    private final String storagePath;

    FileType(String storagePath) {
        this.storagePath = storagePath;
    }

    /** Folder path relative to the root, ending in "/". */
    public String getStoragePath() {
        return storagePath;
    }
}
