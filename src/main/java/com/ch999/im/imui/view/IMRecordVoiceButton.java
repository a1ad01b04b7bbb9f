package com.ch999.im.imui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The hold-to-talk button of the chat input; its listener is told which panel to show while a
 * recording runs (voice) or after it (blank). No recording is made here.
 */
public class IMRecordVoiceButton extends AppCompatTextView {
    public interface RecordListener {
        void onShowVoicePanel();

        void onShowBlankPanel();
    }

    private RecordListener recordListener;

    public IMRecordVoiceButton(Context context) {
        super(context);
    }

    public IMRecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public RecordListener getRecordListener() {
        return recordListener;
    }
}
