/*
 * Injected holder for segmented-upload settings. It keeps the DataManager used by
 * CheckUploadMapper, a fixed chunk size and a fixed retry limit of 3.
 */
package app.live.upload.segment;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.live.data.LiveDataManager;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class UploadConfig {
    public final long chunkSize;
    public final DataManager dataManager;
    public final int maxRetries;

    @Inject
    public UploadConfig(LiveDataManager liveDataManager, DataManager dataManager2, PreferencesManager preferencesManager) {
        Intrinsics.checkParameterIsNotNull(liveDataManager, "liveDataManager");
        Intrinsics.checkParameterIsNotNull(dataManager2, "dataManager");
        Intrinsics.checkParameterIsNotNull(preferencesManager, "preferences");
        this.dataManager = dataManager2;
        // 5242880 is 5 * 1024 * 1024, which is 5 MiB per chunk.
        this.chunkSize = 5242880;
        this.maxRetries = 3;
    }
}
