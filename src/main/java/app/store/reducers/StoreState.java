package app.store.reducers;

/**
 * The root store under the name WebViewActivity and its JS bridge use (the same object: DroiduxRootStore
 * implements both).
 */
public interface StoreState extends RootStore {
}
