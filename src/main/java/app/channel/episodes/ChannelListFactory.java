package app.channel.episodes;

import app.data.MyChannelListResultMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelBundle;

import java.util.List;

import o3.a.j0.e.d.q;
import o3.a.s;

@n3.a.a.a.k.a
public class ChannelListFactory {
    /**
     * Loads the user's own channel list. Only the data manager is state; the request arguments
     * never change.
     */
    public static class ChannelListSource implements n3.a.a.a.l.a {
        public DataManager dataManager;

        public ChannelListSource(DataManager dataManager) {
            super();
            this.dataManager = dataManager;
        }

        /**
         * Wraps the bundle's channel list as it is. A null bundle throws here.
         */
        public static n3.a.a.a.a toChannelListResult(ChannelBundle channelBundle) throws Exception {
            return new ChannelListResult(channelBundle.getChannelList());
        }

        @Override  // n3.a.a.a.l.a
        public s<n3.a.a.a.a> a(n3.a.a.a.c pipeline) {
            return this.dataManager.api.getMyChannelList(0, 50).f(MyChannelListResultMapper.INSTANCE).b(o3.a.o0.a.c).f(ChannelBundleMapper.INSTANCE).b(q.a);
        }
    }

    /**
     * Marker result that carries no data.
     */
    public static class EmptyChannelResult implements n3.a.a.a.a {
        public EmptyChannelResult() {
            super();
        }
    }

    public static class ChannelListResult implements n3.a.a.a.a {
        public List<Channel> channels;

        public ChannelListResult(List<Channel> list) {
            super();
            this.channels = list;
        }
    }

    public static class ChannelResult implements n3.a.a.a.a {
        public Channel channel;

        public ChannelResult(Channel channel) {
            super();
            this.channel = channel;
        }
    }

}
