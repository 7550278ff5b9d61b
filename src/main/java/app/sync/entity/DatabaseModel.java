package app.sync.entity;

import fm.welvilin.audio.radio.podcast.db.ChannelEntity;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.db.EpisodeHistoryEntity;
import fm.welvilin.audio.radio.podcast.db.RealtimeDatabaseLocalChannelModelEntity;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.db.ReportRecordEntity;

/**
 * Lists every entity type in the "default" model; a type not passed to builder.a is missing from
 * MODEL. Loading this class also initializes each listed entity class, which builds its metadata.
 */
public class DatabaseModel {
    public static final o3.b.p.e MODEL;

    static {
        o3.b.p.f builder = new o3.b.p.f("default");
        builder.a(SubscribedChannel.entityType);
        builder.a(Favorite.table);
        builder.a(NewRelease.TABLE);
        builder.a(RecordDraftEntity.entityType);
        builder.a(EpisodeEntity.entityType);
        builder.a(TagItem.entityType);
        builder.a(PlaylistSettings.TYPE);
        builder.a(ChannelEntity.TYPE);
        builder.a(ListeningRecord.TABLE);
        builder.a(Setting.TYPE);
        builder.a(SyncAudit.entityType);
        builder.a(HistoryEntry.TYPE);
        builder.a(FollowedTopic.TYPE);
        builder.a(ChannelSettings2.MODEL);
        builder.a(EpisodeInfo.table);
        builder.a(ReportRecordEntity.TYPE);
        builder.a(EpisodeHistoryEntity.TYPE);
        builder.a(RealtimeDatabaseLocalChannelModelEntity.entityType);
        builder.a(PlayerDependencies.TYPE);
        builder.a(Playlist2.TYPE);
        builder.a(Device.typeAttr);
        MODEL = new o3.b.p.h(builder.a, builder.b);
    }
}
