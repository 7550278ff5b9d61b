/*
 * Fetches the user's own channel list and turns it into flow actions. ChannelListSource.call
 * requests page 0 with 50 entries from the API, maps the raw result to a ChannelBundle, and then
 * maps that bundle to a ChannelListResult. The other nested classes are plain actions carrying
 * nothing, one channel, or a channel list.
 */
package app.channel.episodes;

import app.data.MyChannelListResultMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelBundle;

import java.util.List;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class ChannelListFactory {
    public static class ChannelListSource implements n3.rx.flow.operators.AsyncAction {
        public DataManager dataManager;

        public ChannelListSource(DataManager dataManager) {
            super();
            this.dataManager = dataManager;
        }

        /**
         * Static so that ChannelBundleMapper can call it without an instance; it passes the
         * bundle's channel list straight into the result.
         */
        public static n3.rx.flow.Action toChannelListResult(ChannelBundle channelBundle) throws Exception {
            return new ChannelListResult(channelBundle.getChannelList());
        }

        @Override  // n3.rx.flow.operators.AsyncAction
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // Failures are swallowed: onErrorResumeNext with an empty observable completes without
            // emitting any action, so callers see neither a result nor an error.
            return this.dataManager.welvilinApi.getMyChannelList(0, 50).map(MyChannelListResultMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(ChannelBundleMapper.INSTANCE).onErrorResumeNext(io.reactivex.Observable.empty());
        }
    }

    public static class EmptyChannelResult implements n3.rx.flow.Action {
        public EmptyChannelResult() {
            super();
        }
    }

    public static class ChannelListResult implements n3.rx.flow.Action {
        public List<Channel> channels;

        public ChannelListResult(List<Channel> list) {
            super();
            this.channels = list;
        }
    }

    public static class ChannelResult implements n3.rx.flow.Action {
        public Channel channel;

        public ChannelResult(Channel channel) {
            super();
            this.channel = channel;
        }
    }

}
