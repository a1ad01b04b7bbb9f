package com.ch999.facedetect.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The face-detection screen. Camera face detection cannot run on the JVM, so this stand-in
 * ends at once with RESULT_CANCELED, as if the user backed out.
 */
public class FaceDetectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
