/*
 * Handles errors from the hot list's store subscriptions, reacting by the type code given at
 * construction: type 1 clears the topic tag header and logs, while type 0 stops the refresh
 * spinner, shows the error view or marks load-more failed, then logs.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorConsumer<T> implements Consumer {
    // 0: post summary errors, 1: hot topic tag errors
    public final int type;
    public final Object target;

    public ErrorConsumer(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Throwable th = (Throwable) o;
            HotPostSummaryFragment.updateHeaderTagView((HotPostSummaryFragment) this.target, null);
            Timber.e(th);
            return;
        }
        Throwable th = (Throwable) o;
        ((HotPostSummaryFragment) this.target).hideSwipeRefresh();
        HotPostSummaryFragment fragment = (HotPostSummaryFragment) this.target;
        // skip counts posts already loaded, so zero means the first page failed and the error view
        // takes over the empty list area.
        if (fragment.skip == 0) {
            fragment.getAdapter().setEmptyView(((HotPostSummaryFragment) this.target).errorView);
        } else {
            fragment.getAdapter().loadMoreFail();
        }
        String str = "observePostSummaryState hot error : " + th.getMessage();
        Object[] objArr = new Object[0];
        Timber.e(str, objArr);
    }
}
