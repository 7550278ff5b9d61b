/*
 * List data that also carries a loading flag and a growing list of errors, so one object can hold
 * items, an in-progress state and failures together.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;

public abstract class LoadedListData<E>
extends VarListData<E>
implements LoadedCollectionDataStatus {
    public final ArrayList<Throwable> mErrors = new ArrayList();
    public boolean isLoading;

    public LoadedListData() {
    }

    /**
     * Copies the flag and the error references into this object's own list, so errors added later
     * to either object stay apart.
     */
    public LoadedListData(LoadedListData<E> loadedListData) {
        super(loadedListData);
        this.isLoading = loadedListData.isLoading;
        this.mErrors.addAll(loadedListData.mErrors);
    }

    public LoadedListData(Throwable throwable) {
        super();
        this.mErrors.add(throwable);
    }

    public LoadedListData(List<? extends E> list) {
        this(list, false);
    }

    public LoadedListData(List<? extends E> list, boolean isLoading) {
        super(list);
        this.isLoading = isLoading;
    }

    @Override
    public void addErrors(Throwable ... t) {
        // An empty call adds nothing. Errors are only appended, and nothing in this class clears
        // them, so hasError stays true once set.
        this.mErrors.addAll(CollectionUtils.toList(Arrays.copyOf(t, t.length)));
    }

    @Override
    public Throwable[] getErrors() {
        ArrayList<Throwable> arrayList = this.mErrors;
        // Returns a fresh array, so changing it leaves mErrors as it was.
        Throwable[] errors = arrayList.toArray(new Throwable[arrayList.size()]);
        return errors;
    }

    @Override
    public boolean hasError() {
        return this.mErrors.size() > 0;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isNotLoading() {
        return this.isLoading ^ true;
    }

    @Override
    public void setError(Throwable throwable) {
        this.mErrors.add(throwable);
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
