/*
 * Once an UploadFile arrives, returns the result of updateEpisode for the captured episode, called
 * on the DataManager held by the captured UploadUtils.
 */
package app.live.upload.segment;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.live.ui.utils.upload.UploadUtils;

import p3.u.b.p;

public final class EpisodeUploadMapper<T, R> implements o3.a.i0.i {
    public final Episode episode;
    public final UploadUtils utils;

    public EpisodeUploadMapper(UploadUtils uploadUtils, Episode episode2) {
        this.utils = uploadUtils;
        this.episode = episode2;
    }

    @Override
    public final Object apply(Object o) {
        p.d((UploadFile) o, "it");
        return this.utils.dataManager.updateEpisode(this.episode);
    }
}
