/*
 * Loads recommended channels for a region, page and query. ChannelRecommendLoader calls the API
 * with the fixed type "channel", maps the response through ResultToChannelMapper and then
 * ChannelRecommendMapper, and emits one ChannelRecommendResult. Any failure along the way becomes
 * a result built with no bundle, whose state is flagged empty.
 */
package app.data.recommend.channel;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;

import app.data.ResultToChannelMapper;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class ChannelRecommendRequests {


    static public class ChannelRecommendLoader implements AsyncAction {

        final public DataManager dataManager;


        final public String region;
        final public int page;
        public final String query;


        public ChannelRecommendLoader(@NonNull DataManager dataManager, @NonNull String region, int page, String query) {
            this.region = region;
            this.dataManager = dataManager;
            this.page = page;
            this.query = query;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // subscribeOn moves the subscription to the io scheduler, so the request runs there
            // even though the call is placed before it in the chain.
            return dataManager.welvilinApi.getRecommendChannelList("channel", region, page, query)
                    .map(ResultToChannelMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(ChannelRecommendMapper.INSTANCE)
                    .onErrorReturnItem(new ChannelRecommendResult());
        }
    }


    /**
     * Carries the recommendation state to subscribers; the no-argument constructor is the failure
     * result used by the loader.
     */
    public static class ChannelRecommendResult implements Action {

        @NonNull
        final public ChannelRecommendAction action;

        public ChannelRecommendResult() {
            action = new ChannelRecommendAction(true);
        }

        public ChannelRecommendResult(@NonNull ChannelRecommendBundle bundle) {
            this.action = new ChannelRecommendAction(bundle);
        }
    }
}
