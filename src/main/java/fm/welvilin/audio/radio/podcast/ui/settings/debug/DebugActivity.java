package fm.welvilin.audio.radio.podcast.ui.settings.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Inject;

import app.login.callback.FirebaseTokenListener;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The debug page (the About page's version text, tapped until it opens): the debug mode row text_debug_mode,
 * which turns PreferencesManager.debugModle ("pref_debug_model", what the downloads list reads) on and off,
 * and this device's push token in text_firebase_token (FirebaseTokenListener).
 */
@Route(path = "/app/debug")
public class DebugActivity extends BaseSwipeActivity {
    @Inject
    public PreferencesManager preferencesManager;

    @Override
    public void injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /** The page's view with this id (the listeners' name for findViewById). */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.debug_title);
        showDebugMode();
        findViewById(R.id.text_debug_mode).setOnClickListener(v -> {
            preferencesManager.setDebugModle(!Boolean.TRUE.equals(preferencesManager.getDebugModle()));
            showDebugMode();
        });
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new FirebaseTokenListener(this));
    }

    private void showDebugMode() {
        ((TextView) findViewById(R.id.text_debug_mode)).setText(Boolean.TRUE.equals(preferencesManager.getDebugModle())
                ? R.string.debug_mode_on : R.string.debug_mode_off);
    }

    @Override
    public int layoutResId() {
        return R.layout.settings_debug;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }
}
