package fm.welvilin.audio.radio.podcast.ui.settings.headphone;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.annotation.Route;

import javax.inject.Inject;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The headphone controls page (the settings' "Headphone controls"): one row, headphoneItem, whose switch
 * headphoneToggle shows and stores whether the headphones' next and previous buttons skip episodes
 * (PreferencesManager.isUseRemoteButtonSkips, "pref_remote_button_skips").
 */
@Route(path = "/app/settings/headphone")
public class HeadphoneSettingActivity extends BaseSwipeActivity {
    @Inject
    public PreferencesManager preferencesManager;

    @Override
    public void injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.settings_headphone);
        Switch toggle = findViewById(R.id.headphoneToggle);
        toggle.setChecked(Boolean.TRUE.equals(preferencesManager.isUseRemoteButtonSkips()));
        // the row flips the switch and stores it
        findViewById(R.id.headphoneItem).setOnClickListener(v -> {
            toggle.setChecked(!toggle.isChecked());
            preferencesManager.setUseRemoteButtonSkips(toggle.isChecked());
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.settings_headphone;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }
}
