package fm.welvilin.audio.radio.podcast.data.model.search;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u0016\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/search/SearchExpandableItemType;", "", "()V", "Companion", "app_gpRelease"}, mv = {1, 1, 16})
public class SearchExpandableItemType {
    public static final int CHANNLE = 0;
    public static final Companion Companion = new Companion(null);
    public static int RECOMMEND = 1;

    @Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006\u00a8\u0006\t", d2 = {"Lfm/welvilin/audio/radio/podcast/data/model/search/SearchExpandableItemType$Companion;", "", "()V", "CHANNLE", "", "getCHANNLE", "()I", "RECOMMEND", "getRECOMMEND", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getCHANNLE() {
            return SearchExpandableItemType.CHANNLE;
        }

        public final int getRECOMMEND() {
            return SearchExpandableItemType.RECOMMEND;
        }
    }
}
