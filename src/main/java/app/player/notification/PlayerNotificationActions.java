/*
 * Builds the notification's custom RemoteViews from the app layout for the notification action
 * builder. Each of the five clickable views gets a fresh pending intent from
 * getActivityPendingIntent2, and two image views get fixed drawables.
 */
package app.player.notification;

import android.content.Context;
import android.widget.RemoteViews;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.actions.ActionBuilder;

import p3.u.b.Intrinsics;

public final class PlayerNotificationActions extends ActionBuilder {

    public PlayerNotificationActions(Context context, PreferencesManager preferences) {
        // The constructor passes its arguments to ActionBuilder first and only then null-checks
        // them.
        super(context, preferences, 2);
        Intrinsics.d(context, "context");
        Intrinsics.d(preferences, "preferences");
    }

    /**
     * The views are built anew on each call; nothing is cached between notifications.
     */
    public final RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.d_);
        remoteViews.setOnClickPendingIntent(R.id.auw, this.getActivityPendingIntent2());
        remoteViews.setOnClickPendingIntent(R.id.hv, this.getActivityPendingIntent2());
        remoteViews.setImageViewResource(R.id.hv, R.drawable.ac3);
        remoteViews.setOnClickPendingIntent(R.id.hw, this.getActivityPendingIntent2());
        remoteViews.setOnClickPendingIntent(R.id.ht, this.getActivityPendingIntent2());
        remoteViews.setImageViewResource(R.id.hz, R.drawable.a9m);
        remoteViews.setOnClickPendingIntent(R.id.hz, this.getActivityPendingIntent2());
        return remoteViews;
    }
}
