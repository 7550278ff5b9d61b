package fm.welvilin.audio.radio.podcast.ui.radio;

import android.view.View;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/radio/FavRadioFragment;",
        "Lfm/welvilin/audio/radio/podcast/ui/radio/RadioFavFragment;", "()V", "Companion", "app_gpRelease"}, mv = {1, 1,
        16})
public final class FavRadioFragment extends RadioFavFragment {

    public HashMap viewCache;

    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
