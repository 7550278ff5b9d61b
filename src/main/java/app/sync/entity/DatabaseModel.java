/*
 * Builds a single requery EntityModel named "default" from the static Type metadata of twenty-one
 * entity classes and publishes it as MODEL. It is assembled once, during class initialization.
 */
package app.sync.entity;

import fm.welvilin.audio.radio.podcast.db.ChannelEntity;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.db.EpisodeHistoryEntity;
import fm.welvilin.audio.radio.podcast.db.RealtimeDatabaseLocalChannelModelEntity;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.db.ReportRecordEntity;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class DatabaseModel {
    public static final EntityModel MODEL;

    static {
        // Each addType reads another class's static Type field, which runs that class's static
        // initializer first. A class not added here is not part of the model.
        EntityModelBuilder builder = new EntityModelBuilder("default");
        builder.addType(SubscribedChannel.$TYPE);
        builder.addType(Favorite.table);
        builder.addType(NewRelease.TABLE);
        builder.addType(RecordDraftEntity.entityType);
        builder.addType(EpisodeEntity.entityType);
        builder.addType(TagItem.$TYPE);
        builder.addType(PlaylistSettings.TYPE);
        builder.addType(ChannelEntity.TYPE);
        builder.addType(ListeningRecord.TABLE);
        builder.addType(Setting.$TYPE);
        builder.addType(SyncAudit.$TYPE);
        builder.addType(HistoryEntry.TYPE);
        builder.addType(FollowedTopic.TYPE);
        builder.addType(ChannelSettings2.MODEL);
        builder.addType(EpisodeInfo.table);
        builder.addType(ReportRecordEntity.TYPE);
        builder.addType(EpisodeHistoryEntity.TYPE);
        builder.addType(RealtimeDatabaseLocalChannelModelEntity.entityType);
        builder.addType(Tag.entityType);
        builder.addType(Playlist2.TYPE);
        builder.addType(Device.typeAttr);
        // MODEL is final and built only once, so registering another entity means adding an
        // addType call above this line.
        MODEL = builder.build();
    }
}
