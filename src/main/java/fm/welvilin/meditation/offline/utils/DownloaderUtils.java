package fm.welvilin.meditation.offline.utils;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0002J\u0018\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0006H\u0002J\u000e\u0010\u000b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\rJ\u000e\u0010\u000b\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\t\u00a8\u0006\u000e", d2 = {"Lfm/welvilin/meditation/offline/utils/DownloaderUtils;", "", "()V", "isSupportedTrackType", "", "trackType", "", "showTabForRenderer", "mappedTrackInfo", "Lcom/google/android/exoplayer2/trackselection/MappingTrackSelector$MappedTrackInfo;", "rendererIndex", "willHaveContent", "trackSelector", "Lcom/google/android/exoplayer2/trackselection/DefaultTrackSelector;", "meditation_release"}, mv = {1, 1, 16})
public final class DownloaderUtils {
    public static final DownloaderUtils INSTANCE = new DownloaderUtils();

    private final boolean showTabForRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        boolean z = true;
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
            return false;
        }
        if (!isSupportedTrackType(mappedTrackInfo.getRendererType(rendererIndex))) {
            z = false;
        }
        return z;
    }

    // Track types 1, 2 and 3: audio, video and text.
    private final boolean isSupportedTrackType(int trackType) {
        return trackType == 1 || trackType == 2 || trackType == 3;
    }

    public final boolean willHaveContent(DefaultTrackSelector defaultTrackSelector) {
        Intrinsics.checkParameterIsNotNull(defaultTrackSelector, "trackSelector");
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = defaultTrackSelector.getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo == null) {
            return false;
        }
        return willHaveContent(currentMappedTrackInfo);
    }

    public final boolean willHaveContent(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        Intrinsics.checkParameterIsNotNull(mappedTrackInfo, "mappedTrackInfo");
        int rendererCount = mappedTrackInfo.getRendererCount();
        for (int i = 0; i < rendererCount; i++) {
            if (showTabForRenderer(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }
}
