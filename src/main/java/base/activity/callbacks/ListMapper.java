package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import java.util.List;

import o3.a.i0.i;

public final class ListMapper implements i {
    private final BaseActivity activity;

    public ListMapper(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The raw List input is passed to getEpisodesFor as is; its element type is not enforced
        // here.
        return this.activity.getEpisodesFor((List) obj);
    }
}
