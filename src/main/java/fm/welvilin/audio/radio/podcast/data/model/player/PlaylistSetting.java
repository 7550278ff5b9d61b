package fm.welvilin.audio.radio.podcast.data.model.player;

import app.sync.entity.PlaylistSettings;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\u0002\b\t\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0010",
        d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/player/PlaylistSetting;", "", "name", "", "sortTs", "", "order", "", "(Ljava/lang/String;JI)V", "getName", "()Ljava/lang/String;", "getOrder", "()I", "getSortTs", "()J", "Companion", "app_gpRelease"},
        mv = {1, 1, 16}
)
public final class PlaylistSetting {
    public static final Companion Companion = new Companion(null);

    public final String name;

    public final long sortTs;

    public final int order;

    public final String getName() {
        return this.name;
    }

    public final int getOrder() {
        return this.order;
    }

    public final long getSortTs() {
        return this.sortTs;
    }

    public PlaylistSetting(String name, long sortTs, int order) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.sortTs = sortTs;
        this.order = order;
    }

    @Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007",
            d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/player/PlaylistSetting$Companion;", "", "()V", "build", "Lfm/welvilin/audio/radio/podcast/data/model/player/PlaylistSetting;", "entity", "Lfm/welvilin/audio/radio/podcast/db/PlaylistSettingDBEntity;", "app_gpRelease"},
            mv = {1, 1, 16}
    )
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PlaylistSetting build(PlaylistSettings entity) {
            Intrinsics.checkParameterIsNotNull(entity, "entity");
            String name = entity.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "entity.name");
            return new PlaylistSetting(name, entity.getSortTs(), (Integer) entity.proxy.get(PlaylistSettings.ORDER_TYPE));
        }
    }
}
