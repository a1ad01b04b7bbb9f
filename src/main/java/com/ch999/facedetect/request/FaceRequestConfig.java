package com.ch999.facedetect.request;

/** Server the face-detection requests go to; set before FaceDetectorActivity starts. */
public class FaceRequestConfig {
    public static String baseUrl;
}
