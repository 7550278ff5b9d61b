/*
 * Dialog callback that holds an episode entity and a Context. When invoked, it casts the receiver
 * to MaterialDialog, calls the owner's confirmDownloadEntity with the entity, the context and that
 * dialog, then returns Unit.
 */
package app.data;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

public final class EntityDialogAction implements kotlin.jvm.functions.Function1 {
    private final EpisodeDownloadController owner;
    private final EpisodeEntity entity;
    private final Context context;

    public EntityDialogAction(EpisodeDownloadController owner, EpisodeEntity entity, Context context) {
        this.owner = owner;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object receiver) {
        MaterialDialog it = (MaterialDialog) receiver;
        owner.confirmDownloadEntity(entity, context, it);
        return kotlin.Unit.INSTANCE;
    }
}
