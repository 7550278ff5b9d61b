/*
 * RxJava consumer that holds one delete result listener and passes it every emitted item, cast to
 * DeleteResult, through onDeleteResult.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import fm.welvilin.audio.radio.podcast.data.model.account.DeleteResult;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment$DeleteResultListener;

import io.reactivex.functions.Consumer;

public final class DeleteResultConsumer implements Consumer {
    private final MyChannelsFragment$DeleteResultListener listener;

    public DeleteResultConsumer(MyChannelsFragment$DeleteResultListener deleteResultListener) {
        this.listener = deleteResultListener;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // An item that is not a DeleteResult fails the cast before the listener is called.
        this.listener.onDeleteResult((DeleteResult) obj);
    }
}
