/*
 * Holds a map of loaded values with a loading flag, an error list and an initialized flag, so
 * callers can tell the empty first state from a finished load. Constructors seed these flags: a
 * map alone counts as finished, a map with loading set to true stays uninitialized, and a
 * Throwable starts with one error. isInitialized also reports true once any error is present.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/*
*       Data
*       Error
*       Loading
* */
public class LoadedMapData<K, V> extends VarMapData<K, V> implements LoadedCollectionDataStatus {

    /**
     * Errors only accumulate here, through setError and addErrors; nothing in this class removes
     * them.
     */
    public final ArrayList<Throwable> mErrors = new ArrayList<>();

    public boolean isLoading;

    public final boolean isLoading() {
        return isLoading;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // a load that finishes (FinishAction) leaves the data initialized, loaded or empty
        initialized |= !isLoading;
    }

    @Override
    public boolean isNotLoading(){
        return !isLoading;
    }

    /**
     * 构造时可以选择是否“正在加载”状态，以及错误信息。<br/>
     * 如果以来“正在加载”状态，那么就得通过是否有错误信息来判别是否加载完成。<br/>
     *     有错误信息：加载失败<br/>
     *     无错误信息：加载成功
     * */
    public LoadedMapData() {
    }


    public LoadedMapData(Map<K, ? extends V> data, boolean loading) {
        super(data);
        isLoading = loading;
        // Example: new LoadedMapData(map, true) stays uninitialized until setLoading(false) is
        // called.
        initialized = !loading;
    }

    public LoadedMapData(Map<K,? extends V> data){
        this(data,false);
    }


    public LoadedMapData(Throwable throwable) {
        mErrors.add(throwable);
        initialized = true;
    }

    public LoadedMapData(LoadedMapData<K, V> data) {
        super(data);
        isLoading = data.isLoading;
        mErrors.addAll(data.mErrors);
        initialized = data.initialized;
    }


    @Override
    public void setError(Throwable t) {
        mErrors.add(t);
    }

    @Override
    public boolean hasError() {
        return mErrors.size() > 0;
    }

    @Override
    public void addErrors(Throwable[] t) {
        // The array is copied first, so later writes to the caller's array do not reach mErrors.
        mErrors.addAll(Arrays.asList(Arrays.copyOf(t, t.length)));
    }

    @Override
    public Throwable[] getErrors() {
        // Returns a new array each call, so changing it leaves mErrors untouched.
        return mErrors.toArray(new Throwable[mErrors.size()]);
    }

    /** Set once a load has finished, with its data or an error; false in the empty first state. */
    public boolean initialized;

    public boolean isInitialized() {
        return initialized || hasError();
    }
}
