package app.core.audio.radio.podcast.data;

import app.store.reducers.RootStore;

/** The app's root store as the fragments' injectors hand it to BaseFragment.globalStore. */
public final class GlobalStore {
    public final RootStore rootStore;

    public GlobalStore(RootStore rootStore) {
        this.rootStore = rootStore;
    }
}
