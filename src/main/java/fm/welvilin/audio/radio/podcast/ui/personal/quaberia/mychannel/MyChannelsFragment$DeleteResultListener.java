/*
 * Receives the outcome of a channel delete request for MyChannelsFragment. A successful delete
 * reloads the fragment's channel list, and a failure is logged.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel;

import fm.welvilin.audio.radio.podcast.data.model.account.DeleteResult;

import timber.log.Timber;

public class MyChannelsFragment$DeleteResultListener implements MyChannelAdapter.ChannelActionListener {
    public final MyChannelsFragment fragment;

    public MyChannelsFragment$DeleteResultListener(MyChannelsFragment fragment) {
        this.fragment = fragment;
    }

    public void onDeleteResult(DeleteResult result) throws Exception {
        // If the result is not marked as deleted, the list is left unchanged.
        if (result.isDeleted()) {
            MyChannelsFragment.refreshFragment(fragment);
        }
    }

    public static void logDeleteError(Throwable e) throws Exception {
        Object[] os = new Object[0];
        Timber.e(e, "delete fail", os);
    }
}
