/*
 * Once an UploadFile arrives, builds a parameter map from the captured episode and sends it to
 * updateMyReplay on the live data manager's API. The response is mapped through EpisodeExtractor.
 * Title is sent on every call; every other key depends on its source value being non-empty.
 */
package app.live.upload.segment;

import android.text.TextUtils;

import app.live.data.EpisodeExtractor;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.ui.utils.upload.UploadUtils;

import java.util.HashMap;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReplayUpdateMapper<T, R> implements io.reactivex.functions.Function {
    public final Episode episode;
    public final UploadUtils uploadUtils;

    public ReplayUpdateMapper(UploadUtils uploadUtils2, Episode episode2) {
        this.uploadUtils = uploadUtils2;
        this.episode = episode2;
    }

    @Override
    public final Object apply(Object o) {
        // The UploadFile is checked for null, but none of its fields are read.
        Intrinsics.checkParameterIsNotNull((UploadFile) o, "it");
        LiveDataManager liveDataManager = this.uploadUtils.liveDataManager;
        Episode episode2 = this.episode;
        if (liveDataManager != null) {
            Intrinsics.checkParameterIsNotNull(episode2, "episode");
            HashMap hashMap = new HashMap();
            // TextUtils.isEmpty treats both null and an empty string as empty, so eid is sent only
            // when it has at least one character.
            if (!TextUtils.isEmpty(episode2.getEid() == null ? null : episode2.getEid())) {
                String eid = episode2.getEid();
                Intrinsics.checkExpressionValueIsNotNull((Object) eid, "episode.eid");
                hashMap.put("eid", eid);
            }
            // Title is put without an emptiness test, and a null title fails the non-null check on
            // the following line.
            String title = episode2.getTitle();
            Intrinsics.checkExpressionValueIsNotNull((Object) title, "episode.title");
            hashMap.put("title", title);
            if (!TextUtils.isEmpty(episode2.getDescription() == null ? null : episode2.getDescription())) {
                String description = episode2.getDescription();
                Intrinsics.checkExpressionValueIsNotNull((Object) description, "episode.description");
                hashMap.put("description", description);
            }
            if (!TextUtils.isEmpty(episode2.getImageKey())) {
                String imageKey = episode2.getImageKey();
                Intrinsics.checkExpressionValueIsNotNull((Object) imageKey, "episode.imageKey");
                hashMap.put("image_key", imageKey);
            }
            // The cover URL is used only when no image key was set. It becomes an image key once a
            // fixed host prefix is removed, so prefix plus covers/a.jpg yields covers/a.jpg.
            // replace removes that prefix wherever it occurs, not only at the start.
            if (hashMap.get("image_key") == null && !TextUtils.isEmpty(episode2.getCoverUrl())) {
                String coverUrl = episode2.getCoverUrl();
                Intrinsics.checkExpressionValueIsNotNull((Object) coverUrl, "episode.coverUrl");
                hashMap.put("image_key", StringsKt.replace(coverUrl, "https://s3.podcasthost.example/", "", false));
            }
            if (!TextUtils.isEmpty(episode2.getUrl())) {
                String url = episode2.getUrl();
                Intrinsics.checkExpressionValueIsNotNull((Object) url, "episode.url");
                hashMap.put("url", url);
            }
            // Size and duration are sent only together with a non-empty audio key, so an episode
            // without one sends neither.
            if (!TextUtils.isEmpty(episode2.getAudioKey())) {
                String audioKey = episode2.getAudioKey();
                Intrinsics.checkExpressionValueIsNotNull((Object) audioKey, "episode.audioKey");
                hashMap.put("audio_key", audioKey);
                hashMap.put("size", Long.valueOf(episode2.getSize()));
                hashMap.put("duration", Long.valueOf(episode2.getDuration()));
            }
            hashMap.toString();
            Observable f = liveDataManager.welvilinApi.updateMyReplay(hashMap).map(EpisodeExtractor.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull((Object) f, "podcastApi.updateMyReplay(params).map { it.data }");
            return f;
        }
        // A null live data manager ends here with a NullPointerException.
        throw null;
    }
}
