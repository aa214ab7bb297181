/*
 * Stand-in for the Aliyun short-video recorder (com.aliyun), a camera recorder (a device) that isn't
 * rebuilt here: posted when the user deletes the last recorded part (isLeave false) or leaves the
 * recorder with parts recorded (isLeave true); the app answers through the record view.
 */
package com.aliyun.demo.recorder.activity;

import android.support.v4.app.FragmentActivity;

import com.aliyun.demo.recorder.view.AliyunSVideoRecordView;

public class DeletePartEvent {
    private final FragmentActivity activity;
    private final AliyunSVideoRecordView aliyunSVideoRecordView;
    private final boolean isLeave;

    public DeletePartEvent(FragmentActivity activity, AliyunSVideoRecordView view, boolean isLeave) {
        this.activity = activity;
        this.aliyunSVideoRecordView = view;
        this.isLeave = isLeave;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public AliyunSVideoRecordView getAliyunSVideoRecordView() {
        return aliyunSVideoRecordView;
    }

    public boolean isLeave() {
        return isLeave;
    }
}
