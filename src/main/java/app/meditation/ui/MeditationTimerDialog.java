package app.meditation.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.live.room.setup.broadcaster.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@kotlin.Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u0011B!\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\n\u001a\u00020\u000bH\u0002J\b\u0010\f\u001a\u00020\u000bH\u0016J\u0012\u0010\r\u001a\u00020\u000b2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u0014J\b\u0010\u0010\u001a\u00020\u000bH\u0014R\u0012\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\tR\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/meditation/MeditationTimerSettingDialog;",
        "Landroid/app/Dialog;", "context", "Landroid/content/Context;", "listener",
        "Lfm/welvilin/audio/radio/podcast/ui/meditation/MeditationTimerSettingDialog$OnTimerSetListener;",
        "defaultValue", "",
        "(Landroid/content/Context;Lfm/welvilin/audio/radio/podcast/ui/meditation/MeditationTimerSettingDialog$OnTimerSetListener;Ljava/lang/Long;)V",
        "Ljava/lang/Long;", "initView", "", "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;",
        "onStart", "OnTimerSetListener", "app_gpRelease"}, mv = {1, 1, 16})
public final class MeditationTimerDialog extends Dialog {

    public Long defaultValue;

    public MeditationTimerDialog.OnTimerSetListener listener;

    public interface OnTimerSetListener {
        void onTimerSet(long timerMills);
    }

    public MeditationTimerDialog(Context context, OnTimerSetListener onTimerSetListener, Long l) {
        super(context, R.style.m3);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onTimerSetListener, "listener");
        this.listener = onTimerSetListener;
        this.defaultValue = l;
    }

    @Override // android.app.Dialog
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.al);
            window.requestFeature(1);
            if (Build.VERSION.SDK_INT >= 26) {
                View decorView = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull((Object) decorView, "win.decorView");
                int systemUiVisibility = decorView.getSystemUiVisibility() & -17;
                View decorView2 = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull((Object) decorView2, "win.decorView");
                decorView2.setSystemUiVisibility(systemUiVisibility);
            }
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(-16777216);
        }
        setContentView(R.layout.eg);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Long[] lArr = new Long[9];
        lArr[0] = Long.valueOf(Long.MAX_VALUE);
        lArr[1] = Long.valueOf(600000);
        lArr[2] = Long.valueOf(1200000);
        lArr[3] = 1800000L;
        lArr[4] = 2700000L;
        lArr[5] = 3600000L;
        lArr[6] = 7200000L;
        lArr[7] = 14400000L;
        lArr[8] = 28800000L;
        String[] strArr = new String[9];
        strArr[0] = getContext().getString(R.string.x6);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        Resources resources = context.getResources();
        int i = R.plurals.l;
        strArr[1] = resources.getQuantityString(i, 10, 10);
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context2, "context");
        strArr[2] = context2.getResources().getQuantityString(i, 20, 20);
        Context context3 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context3, "context");
        strArr[3] = context3.getResources().getQuantityString(i, 30, 30);
        Context context4 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context4, "context");
        strArr[4] = context4.getResources().getQuantityString(i, 45, 45);
        Context context5 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context5, "context");
        Resources resources2 = context5.getResources();
        int i2 = R.plurals.k;
        strArr[5] = resources2.getQuantityString(i2, 1, 1);
        Context context6 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context6, "context");
        strArr[6] = context6.getResources().getQuantityString(i2, 2, 2);
        Context context7 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context7, "context");
        strArr[7] = context7.getResources().getQuantityString(i2, 4, 4);
        Context context8 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context8, "context");
        strArr[8] = context8.getResources().getQuantityString(i2, 8, 8);
        ArrayList items = CollectionUtils.toArrayList(strArr);
        ((WheelView) findViewById(R$id.wheelview)).setItems(items);
        ((WheelView) findViewById(R$id.wheelview)).isLoop = false;
        int initPosition = CollectionUtils.indexOf(lArr, this.defaultValue);
        // Falls back to the 30 minutes entry when the default value is not in the list.
        if (initPosition == -1) {
            initPosition = 3;
        }
        ((WheelView) findViewById(R$id.wheelview)).setInitPosition(initPosition);
        ((TextView) findViewById(R$id.confirmButton)).setOnClickListener(new TimerConfirmListener(this, lArr));
        ((ImageView) findViewById(R$id.cancelButton)).setOnClickListener(new TimerCancelListener(this));
    }

    @Override // android.app.Dialog
    public void onStart() {
        Display defaultDisplay;
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            if (!(windowManager == null || (defaultDisplay = windowManager.getDefaultDisplay()) == null)) {
                defaultDisplay.getMetrics(displayMetrics);
            }
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(-1, -1);
        }
    }
}
