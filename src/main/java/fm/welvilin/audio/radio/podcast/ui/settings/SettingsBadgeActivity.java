package fm.welvilin.audio.radio.podcast.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.annotation.Route;

import javax.inject.Inject;

import app.badge.BadgeNumberManager;
import app.settings.listeners.BadgeRadioGroupListener;
import app.settings.listeners.BadgeSwitchClickListener;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The app icon badge page (opened from the settings' "App icon badge"): the badge switch, and
 * whether the badge counts new episodes or shows with new episodes. The listeners store each
 * choice and clear the badge.
 */
@Route(path = "/app/settings/badge")
public class SettingsBadgeActivity extends BaseSwipeActivity {
    @Inject
    public BadgeNumberManager badgeNumberManager;
    @Inject
    public PreferencesManager preferencesManager;

    @Override
    public void injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }

    /** The page's view with this id (the listeners' name for findViewById). */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.settings_badge);
        findViewById(R.id.switch_title).setVisibility(View.VISIBLE);
        ((android.widget.TextView) findViewById(R.id.switch_title)).setText(R.string.settings_badge_enable);
        // the row toggles the switch by hand
        findViewById(R.id.switch_new_subs).setClickable(false);
        findViewById(R.id.badge_switch_row).setOnClickListener(new BadgeSwitchClickListener(this));
        refreshViews();
        ((RadioGroup) findViewById(R.id.badge_count_type)).setOnCheckedChangeListener(new BadgeRadioGroupListener(this));
    }

    /** Shows the stored choices; what the badge counts only while it is on. */
    public void refreshViews() {
        boolean enabled = !Boolean.FALSE.equals(preferencesManager.isBadgeEnable());
        ((Switch) findViewById(R.id.switch_new_subs)).setChecked(enabled);
        RadioGroup countType = findViewById(R.id.badge_count_type);
        countType.setVisibility(enabled ? View.VISIBLE : View.GONE);
        Integer type = preferencesManager.getBadgeNumberType();
        countType.check(type != null && type == 1 ? R.id.fw : R.id.fy);
    }

    @Override
    public int layoutResId() {
        return R.layout.settings_badge;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }
}
