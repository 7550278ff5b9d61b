/*
 * Builds a dialog for playback speed, volume boost and silence skipping on the given player, and
 * applies each change to it. Speed is picked on a seek bar or by tapping one of six preset labels;
 * a preset moves the bar, and the bar's callback then computes, shows and applies the speed. The
 * two switches change the player only when their state differs from what it already reports, so
 * setting their initial state in the constructor changes nothing.
 */
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.exoplayer2.PlaybackParameters;

import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.math.BigDecimal;

import app.data.AnalyticsLogger;
import app.playback.player.Episode2;
import app.playback.player.PlaybackEngine;
import app.playback.player.PlaybackHost;
import app.player.util.PlaybackOverrides;
import app.prefs.AppPrefs;

public class PlaybackSettingsDialog implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Last skip-silence state this dialog acted on; the switch callback does work only when the
     * new state differs from it.
     */
    public boolean skipSilenceEnabled;

    /**
     * True while the user drags the speed bar; the speed is then only shown, and is applied once
     * the drag ends.
     */
    public boolean seeking;

    /**
     * Values the user last picked; each stays null until its control first fires a change.
     */
    public class PlaybackSettings {
        public Float speed;
        public Boolean volumeBoost;
        public Boolean skipSilence;
    }

    public PlaybackSettings settings = new PlaybackSettings();

    public WelviLinPlayer player;

    public TextView speedLabel;

    public Switch normalizeSwitch;

    public SeekBar speedBar;

    public Switch skipSilenceSwitch;

    public TextView labelSpeedHalf;
    public TextView labelSpeedNormal;
    public TextView labelSpeed15;
    public TextView labelSpeed2;
    public TextView labelSpeed25;
    public TextView labelSpeed30;

    public WelvilinMaterialDialog dialog;

    public AnalyticsLogger analytics;
    /** The same logger under the name the episode player reads. */
    public AnalyticsLogger analyticsLogger;

    public PlaybackSettingsDialog(Context context, WelviLinPlayer p, AnalyticsLogger eventLogger, DialogInterface.OnDismissListener onDismissListener) {
        player = p;
        analytics = eventLogger;
        analyticsLogger = eventLogger;

        dialog = new WelvilinMaterialDialog(context);
        dialog.message(R.string.ay);
        dialog.customView(R.layout.el, false, false, false);
        dialog.materialDialog.setOnDismissListener(onDismissListener);
        dialog.materialDialog.setAutoDismissEnabled$core(true);

        View view = dialog.getCustomView();

        speedLabel = view.findViewById(R.id.ajp);
        speedBar = view.findViewById(R.id.ahn);
        speedBar.setOnSeekBarChangeListener(this);
        normalizeSwitch = view.findViewById(R.id.au4);
        normalizeSwitch.setOnCheckedChangeListener(this);
        // If this checks the switch it fires onCheckedChanged, which finds the player already
        // matching and does not toggle.
        normalizeSwitch.setChecked(player.isEnabledVolumeBoost());
        skipSilenceSwitch = view.findViewById(R.id.ajb);
        skipSilenceSwitch.setOnCheckedChangeListener(this);
        // Recorded before the switch is checked, so the callback that setChecked triggers sees no
        // change and neither saves preferences nor logs.
        skipSilenceEnabled = player.isEnabledSkipSilence();
        skipSilenceSwitch.setChecked(player.isEnabledSkipSilence());

        labelSpeedHalf = view.findViewById(R.id.text1);
        labelSpeedNormal = view.findViewById(R.id.text2);
        labelSpeed15 = view.findViewById(R.id.amd);
        labelSpeed2 = view.findViewById(R.id.ame);
        labelSpeed25 = view.findViewById(R.id.amf);
        labelSpeed30 = view.findViewById(R.id.amg);

        labelSpeedHalf.setOnClickListener(this);
        labelSpeedNormal.setOnClickListener(this);
        labelSpeed15.setOnClickListener(this);
        labelSpeed2.setOnClickListener(this);
        labelSpeed25.setOnClickListener(this);
        labelSpeed30.setOnClickListener(this);

        skipSilenceEnabled = player.isEnabledSkipSilence();

    }

    /**
     * Shows a speed and moves the bar to it using progress = speed × 10 − 5, so 1.5 gives 10 and
     * 3.0 gives 25. Moving the bar runs onProgressChanged, which applies the speed through
     * setSpeedFromProgress.
     */
    public void displaySpeed(float s) {
        if (speedLabel != null && speedBar != null) {
            speedLabel.setText(s + "x");
            int progress = (int) (s * 10);
            speedBar.setProgress(progress - 5);
        }
    }


    /**
     * Inverse of displaySpeed: progress 10 gives 10 × 0.1 + 0.5 = 1.5. The label shows the speed
     * rounded half-up to one decimal place, while the unrounded float is stored and sent to the
     * player.
     */
    public void setSpeedFromProgress(int p) {
        float speed = p * 0.1f + 0.5f;
        float displaySpeed = new BigDecimal(speed)
                .setScale(1, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        speedLabel.setText(displaySpeed + "x");

        settings.speed = speed;
        // Skipped while dragging and when the player already runs at this speed, so the player is
        // set and the change logged once per distinct speed.
        if (!seeking && player.getSpeed() != settings.speed) {
            player.setSpeedAndPitch(settings.speed, 1f);
            analytics.analytics.logEvent("user_action", "change_speed", String.valueOf(settings.speed));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == normalizeSwitch) {
            settings.volumeBoost = isChecked;
            // The boost is toggled only when the switch differs from the boost's state, the value
            // it was initialized from.
            if (isChecked != player.isEnabledVolumeBoost()) {
                player.toggleVolumeBoost();
            }
        } else if (compoundButton == skipSilenceSwitch) {
            settings.skipSilence = isChecked;

            if (skipSilenceEnabled != isChecked) {
                skipSilenceEnabled = isChecked;

                WelviLinPlayer welviLinPlayer = player;
                // While casting only the field and analytics update; otherwise the current speed
                // and pitch and the new skip-silence flag are saved as preferences.
                if (!welviLinPlayer.isCasting()) {
                    PlaybackEngine engine = welviLinPlayer.getEngine();
                    Episode2 episode = engine.getCurrentEpisode();
                    PlaybackParameters current = engine.getPlaybackParameters();
                    PlaybackParameters parameters = new PlaybackParameters(current.speed,
                            current.pitch);
                    AppPrefs.setPlaybackParameters(parameters);
                    AppPrefs.setSkipSilence(isChecked);
                    // The per-track override, the reapplied parameters and the player flag change
                    // only when the player's own state differs and an episode is loaded.
                    if (welviLinPlayer.isEnabledSkipSilence() != isChecked && episode != null) {
                        PlaybackHost host = welviLinPlayer.getAppApi();
                        PlaybackOverrides overrides;
                        overrides = new PlaybackOverrides(null, null, Boolean.valueOf(isChecked), null, 11);
                        host.saveTrack(episode, overrides);
                        engine.setPlaybackParameters(parameters);
                        welviLinPlayer.setSkipSilenceEnabled(isChecked);
                        welviLinPlayer.logEvent(11, "privacy_incident", isChecked ? 1L : 0L);
                    }
                }

                analytics.analytics.logEvent("user_action", "trim_clk", isChecked ? "1" : "0");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed below keep the default of 1.0.
        float speed = 1.f;
        switch (view.getId()) {
            case R.id.text1:
                speed = 0.5f;
                break;
            case R.id.text2:
                speed = 1.f;
                break;
            case R.id.amd:
                speed = 1.5f;
                break;
            case R.id.ame:
                speed = 2.f;
                break;
            case R.id.amf:
                speed = 2.5f;
                break;
            case R.id.amg:
                speed = 3.0f;
                break;
            default:
        }

        // The speed reaches the player only through the bar callback that displaySpeed triggers.
        displaySpeed(speed);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Runs for user drags and for displaySpeed alike; during a drag seeking keeps the player
        // unchanged.
        setSpeedFromProgress(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;

        // Applies the speed the drag ended on, which the progress callbacks skipped.
        setSpeedFromProgress(seekBar.getProgress());
    }
}
