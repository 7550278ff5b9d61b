/*
 * Base for list data that carries at most one error: setError replaces any earlier error instead
 * of adding to it, and hasError is a plain non-null check on that field. The copy constructor
 * carries the error over with the list.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import java.util.List;

public abstract class OnceLoadedListData<E> extends VarListData<E> implements OneErrorStatus {

    public Throwable mError;

    public OnceLoadedListData(Throwable throwable) {
        mError = throwable;
    }

    public OnceLoadedListData() {}

    public OnceLoadedListData(OnceLoadedListData<E> data) {
        super(data);
        this.mError = data.mError;
    }

    public OnceLoadedListData(List<? extends E> data) {
        super(data);
    }

    @Override
    public boolean hasError() {
        return mError != null;
    }

    @Override
    public Throwable getError() {
        return mError;
    }

    @Override
    public void setError(Throwable t) {
        mError = t;
    }
}
