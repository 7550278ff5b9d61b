package fm.welvilin.audio.radio.podcast.data.model;

import java.util.ArrayList;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;

@kotlin.Metadata(d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\t\b\u0000\u0018\u0000 \u00102\u00020\u0001:\u0001\u0010B#\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007\u00a2\u0006\u0002\u0010\tR\u001c\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u00078\u0006X\u0087\u0004\u00a2\u0006\b\n\u0000\u001a\u0004\b\n\u0010\u000bR\u0016\u0010\u0002\u001a\u00020\u00038\u0006X\u0087\u0004\u00a2\u0006\b\n\u0000\u001a\u0004\b\f\u0010\rR\u0016\u0010\u0004\u001a\u00020\u00058\u0006X\u0087\u0004\u00a2\u0006\b\n\u0000\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0011"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/EpisodesBriefBundle;", "", "sortBy", "", "sortOrder", "", "briefInfos", "", "Lfm/welvilin/audio/radio/podcast/data/model/EpisodeBriefInfo;", "(Ljava/lang/String;ILjava/util/List;)V", "getBriefInfos", "()Ljava/util/List;", "getSortBy", "()Ljava/lang/String;", "getSortOrder", "()I", "Companion", "app_gpRelease"}, mv = {1, 1, 16})
public final class EpisodesBriefBundle {
    public static final Companion Companion = new Companion();
    @com.google.gson.annotations.SerializedName(value = "sb")
    public final java.lang.String sortBy;
    @com.google.gson.annotations.SerializedName(value = "so")
    public final int sortOrder;
    @com.google.gson.annotations.SerializedName(value = "el")
    public final java.util.List<fm.welvilin.audio.radio.podcast.data.model.EpisodeBriefInfo> briefInfos;
    
    public EpisodesBriefBundle(java.lang.String sortBy, int sortOrder, java.util.List<fm.welvilin.audio.radio.podcast.data.model.EpisodeBriefInfo> briefInfos) {
        super();
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        this.briefInfos = briefInfos;
    }
    
    public static final fm.welvilin.audio.radio.podcast.data.model.EpisodesBriefBundle from(fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle bundle) {
        return Companion.from(bundle);
    }
    
    public static final fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle to(java.lang.String cid, fm.welvilin.audio.radio.podcast.data.model.EpisodesBriefBundle bundle) {
        return Companion.to(cid, bundle);
    }
    
    public final java.lang.String getSortBy() {
        return sortBy;
    }
    
    public final int getSortOrder() {
        return sortOrder;
    }
    
    public final java.util.List<fm.welvilin.audio.radio.podcast.data.model.EpisodeBriefInfo> getBriefInfos() {
        return briefInfos;
    }
    
    @kotlin.Metadata(d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0007J\u0018\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\u0005\u001a\u00020\u0004H\u0007\u00a8\u0006\n"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/EpisodesBriefBundle$Companion;", "", "()V", "from", "Lfm/welvilin/audio/radio/podcast/data/model/EpisodesBriefBundle;", "bundle", "Lfm/welvilin/audio/radio/podcast/data/model/EpisodeListBundle;", "to", "cid", "", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        public final fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle to(java.lang.String cid, fm.welvilin.audio.radio.podcast.data.model.EpisodesBriefBundle bundle) {
            int sortOrder = bundle.getSortOrder();
            String sortBy = bundle.getSortBy();
            List<EpisodeBriefInfo> briefInfos = bundle.getBriefInfos();
            ArrayList<Episode> list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(briefInfos, 10));
            for (EpisodeBriefInfo info : briefInfos) {
                list.add(EpisodeBriefInfo.Companion.to(info));
            }
            return new EpisodeListBundle(cid, sortOrder, sortBy, list);
        }
        
        public final fm.welvilin.audio.radio.podcast.data.model.EpisodesBriefBundle from(fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle bundle) {
            String sortBy = bundle.getSortBy();
            int sortOrder = bundle.getSortOrder();
            Iterable<Episode> episodeList = bundle.getEpisodeList();
            ArrayList<EpisodeBriefInfo> list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(episodeList, 10));
            for (Episode episode : episodeList) {
                list.add(EpisodeBriefInfo.Companion.from(episode));
            }
            return new EpisodesBriefBundle(sortBy, sortOrder, list);
        }
    }
}
