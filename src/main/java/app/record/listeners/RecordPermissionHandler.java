/*
 * Android Handler tied to one AudioRecordActivity, which reacts only to message code 22: it shows
 * a fixed toast text and then has the activity class delete that activity's record file.
 */
package app.record.listeners;

import android.os.Handler;
import android.os.Message;

import app.toast.ToastUtils;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordActivity;

public class RecordPermissionHandler extends Handler {
    public final AudioRecordActivity activity;

    public RecordPermissionHandler(AudioRecordActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // For any other what value, nothing happens beyond the base call above.
        if (message.what == 22) {
            ToastUtils.showToastText("没有麦克风权限");
            AudioRecordActivity.deleteRecordFileOf(activity);
        }
    }
}
