/*
 * Stand-in for the Aliyun short-video recorder (com.aliyun), a camera recorder (a device) that isn't
 * rebuilt here: a plain record view that keeps the recorded parts (their durations; no camera).
 * Recording starts and stops with its button, up to the longest total; deleting the last part is
 * first marked pending and then confirmed or cancelled by the app's dialog.
 */
package com.aliyun.demo.recorder.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.recorder.activity.DeletePartEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AliyunSVideoRecordView extends LinearLayout {
    private final List<Long> parts = new ArrayList<>();
    private final int maxDuration;
    private final TextView partsText;
    private final Button recordButton;
    private long recordStart = -1;
    private boolean deletePending = false;

    public AliyunSVideoRecordView(Context context, int maxDuration) {
        super(context);
        this.maxDuration = maxDuration;
        setOrientation(VERTICAL);
        partsText = new TextView(context);
        addView(partsText);
        recordButton = new Button(context);
        recordButton.setOnClickListener(v -> {
            if (isRecording()) {
                stopRecord();
            } else {
                startRecord();
            }
        });
        addView(recordButton);
        Button deleteButton = new Button(context);
        deleteButton.setText("删除");
        deleteButton.setOnClickListener(v -> deleteLastPart());
        addView(deleteButton);
        update();
    }

    private void update() {
        partsText.setText(parts.size() + "段 " + recordedTime() / 1000 + "s/" + maxDuration / 1000 + "s" + (deletePending ? " 删除?" : ""));
        recordButton.setText(isRecording() ? "停止" : "拍摄");
    }

    /** The recorded parts together, in milliseconds. */
    private long recordedTime() {
        long total = 0;
        for (long part : parts) {
            total += part;
        }
        return total;
    }

    public List<Long> getParts() {
        return parts;
    }

    public boolean isRecording() {
        return recordStart >= 0;
    }

    public void startRecord() {
        if (!isRecording() && recordedTime() < maxDuration) {
            recordStart = SystemClock.elapsedRealtime();
            update();
        }
    }

    /** Ends the part being recorded, cut at the longest total. */
    public void stopRecord() {
        if (isRecording()) {
            parts.add(Math.min(SystemClock.elapsedRealtime() - recordStart, maxDuration - recordedTime()));
            recordStart = -1;
            update();
        }
    }

    /** Marks the last part for deletion and asks the app. */
    public void deleteLastPart() {
        if (!isRecording() && !parts.isEmpty()) {
            deletePending = true;
            update();
            EventBus.getDefault().post(new DeletePartEvent((FragmentActivity) getContext(), this, false));
        }
    }

    public void confirmDeletePart() {
        if (deletePending) {
            parts.remove(parts.size() - 1);
            deletePending = false;
            update();
        }
    }

    public void cancelDeletePart() {
        deletePending = false;
        update();
    }

    public void deleteAllPart() {
        parts.clear();
        deletePending = false;
        update();
    }
}
