/*
 * Stand-in for the Aliyun short-video recorder (com.aliyun), a camera recorder (a device) that isn't
 * rebuilt here: the recorder screen around AliyunSVideoRecordView. Leaving with parts recorded asks
 * the app (DeletePartEvent) instead of closing.
 */
package com.aliyun.demo.recorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.aliyun.demo.recorder.view.AliyunSVideoRecordView;

import org.greenrobot.eventbus.EventBus;

public class AliyunVideoRecorder extends FragmentActivity {
    public static final String MAX_DURATION = "max_duration";
    private AliyunSVideoRecordView recordView;

    /** Opens the recorder; the parts together last at most maxDuration ms. */
    public static void startRecord(Context context, int maxDuration) {
        context.startActivity(new Intent(context, AliyunVideoRecorder.class).putExtra(MAX_DURATION, maxDuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordView = new AliyunSVideoRecordView(this, getIntent().getIntExtra(MAX_DURATION, 0));
        setContentView(recordView);
    }

    public AliyunSVideoRecordView getRecordView() {
        return recordView;
    }

    @Override
    public void onBackPressed() {
        if (recordView.getParts().isEmpty() && !recordView.isRecording()) {
            super.onBackPressed();
        } else {
            EventBus.getDefault().post(new DeletePartEvent(this, recordView, true));
        }
    }
}
