package fm.welvilin.audio.radio.podcast.data.model;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 16},
   d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u000b\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\b\"\u0004\b\u0013\u0010\nR\u001a\u0010\u0014\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u000e\"\u0004\b\u0016\u0010\u0010\u00a8\u0006\u0017",
   d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/DownloadEpisode;", "Lfm/welvilin/audio/radio/podcast/data/model/Episode;", "episodeEntity", "Lfm/welvilin/audio/radio/podcast/db/EpisodeEntity;", "(Lfm/welvilin/audio/radio/podcast/db/EpisodeEntity;)V", "downloadSource", "", "getDownloadSource", "()Ljava/lang/String;", "setDownloadSource", "(Ljava/lang/String;)V", "downloadTimestamp", "", "getDownloadTimestamp", "()J", "setDownloadTimestamp", "(J)V", "filePath", "getFilePath", "setFilePath", "updateTimestamp", "getUpdateTimestamp", "setUpdateTimestamp", "app_gpRelease"}
)
public final class DownloadEpisode extends Episode {
   public long updateTimestamp;
   public long downloadTimestamp;
   public String downloadSource;
   public String filePath;

   public final long getUpdateTimestamp() {
      return this.updateTimestamp;
   }

   public final void setUpdateTimestamp(long updateTimestamp) {
      this.updateTimestamp = updateTimestamp;
   }

   public final long getDownloadTimestamp() {
      return this.downloadTimestamp;
   }

   public final void setDownloadTimestamp(long downloadTimestamp) {
      this.downloadTimestamp = downloadTimestamp;
   }

   public final String getDownloadSource() {
      return this.downloadSource;
   }

   public final void setDownloadSource(String downloadSource) {
      Intrinsics.checkParameterIsNotNull(downloadSource, "<set-?>");
      this.downloadSource = downloadSource;
   }

   public final String getFilePath() {
      return this.filePath;
   }

   public final void setFilePath(String filePath) {
      this.filePath = filePath;
   }

   public DownloadEpisode(EpisodeEntity episodeEntity) {
      super();
      Intrinsics.checkParameterIsNotNull(episodeEntity, "episodeEntity");
      this.setEid(episodeEntity.getEId());
      this.setTitle(episodeEntity.getTitle());
      this.setDescription((String) episodeEntity.entityProxy.get(EpisodeEntity.descriptionKey));
      this.setAuthor((String) episodeEntity.entityProxy.get(EpisodeEntity.authorKey));
      Long value = episodeEntity.getSize();
      if (value != null) {
         this.setSize(value.longValue());
         value = (Long) episodeEntity.entityProxy.get(EpisodeEntity.durationKey);
         if (value != null) {
            this.setDuration(value.longValue());
            this.setUrl(episodeEntity.getUrl());
            this.setReleaseDate(episodeEntity.getReleaseDate());
            this.setCoverUrl(episodeEntity.getCoverUrl());
            this.setCid(episodeEntity.getCid());
            this.setFileUrl(episodeEntity.getFilePath());
            this.video = 2;
            int source = episodeEntity.getSource();
            String sourceCode;
            switch(source) {
            case 1:
               sourceCode = "CL";
               break;
            case 2:
               sourceCode = "PL";
               break;
            default:
               sourceCode = "DF";
            }

            StringBuilder builder = new StringBuilder();
            boolean autoDownload = episodeEntity.isAutoDownload();
            String mode;
            if (autoDownload) {
               mode = "A";
            } else {
               mode = "M";
            }

            builder.append(mode).append("-").append(sourceCode);
            this.downloadSource = builder.toString();
            value = episodeEntity.getDownloadTimestamp();
            Intrinsics.checkExpressionValueIsNotNull(value, "episodeEntity.downloadTimestamp");
            this.downloadTimestamp = value.longValue();
            this.filePath = episodeEntity.getFilePath();
            value = episodeEntity.getUpdateTimestamp();
            Intrinsics.checkExpressionValueIsNotNull(value, "episodeEntity.updateTimestamp");
            this.updateTimestamp = value.longValue();
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }
}
