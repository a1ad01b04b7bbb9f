package com.ch999.facedetect.util;

/** Detection settings read by FaceDetectorActivity; detectMode is set by the caller before it starts. */
public class FaceUtilConfig {
    public static int detectMode;
}
