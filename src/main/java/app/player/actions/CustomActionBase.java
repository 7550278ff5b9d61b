/*
 * Base for media session custom actions: it stores the action string, label, icon resource and
 * extras, and turns them into a PlaybackStateCompat.CustomAction whenever the connector asks for
 * one. Subclasses supply the handling that runs when the action fires.
 */
package app.player.actions;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import app.mediasession.MediaSessionConnector;

import kotlin.jvm.internal.Intrinsics;

public abstract class CustomActionBase implements MediaSessionConnector.CustomActionProvider {
    public final String action;
    public final Bundle extras;
    public final CharSequence label;
    public final int resId;

    public CustomActionBase(String action2, CharSequence label2, int resId2, Bundle extras2) {
        // A null action, label or extras throws at once, before any field is set; the error for
        // the label calls it name.
        Intrinsics.checkParameterIsNotNull(action2, "action");
        Intrinsics.checkParameterIsNotNull(label2, "name");
        Intrinsics.checkParameterIsNotNull(extras2, "extras");
        this.action = action2;
        this.label = label2;
        this.resId = resId2;
        this.extras = extras2;
    }

    @Override
    public PlaybackStateCompat.CustomAction buildCustomAction() {
        // Builds a new CustomAction on every call from the stored fields, so each result reflects
        // the current values.
        PlaybackStateCompat.CustomAction build = new PlaybackStateCompat.CustomAction.Builder(this.action, this.label, this.resId).setExtras(this.extras).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "PlaybackStateCompat.Cust…\n                .build()");
        return build;
    }
}
