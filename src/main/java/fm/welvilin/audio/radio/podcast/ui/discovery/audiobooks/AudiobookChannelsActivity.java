package fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.cache.category.ChannelLoader;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;

/**
 * An audiobook category's channels ("/app/audiobook/channel" with id, name and from): the category channel list,
 * loaded from the audiobook channels of that category.
 */
@Route(path = "/app/audiobook/channel")
public class AudiobookChannelsActivity extends CategoryChannelsActivity {

    @Override
    public void loadData() {
        if (mDataStore != null && mDataManager != null && categoryId != null) {
            mDataStore.transform(new ChannelLoader.ChannelFetchTask(this, null, mDataManager, country, categoryId,
                    this.currentPage, this.pageSize, "description", null, true)).subscribe();
        }
    }
}
