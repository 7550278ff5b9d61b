/*
 * Supplies the section header text for each episode row in the channel-episodes list. It groups
 * rows by channel title in one UI style and by release day otherwise.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import app.util2.DateTimeUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Date;

public final class SectionTitleProvider implements SectionItemDecoration.TitleExtractor<Episode> {

    public final NewReleaseChannelEpisodesActivity activity;

    public SectionTitleProvider(NewReleaseChannelEpisodesActivity activity) {
            this.activity = activity;
    }
        @Override
        public String extractTitle(Episode item)
        {
            String  retVal;
            // Any non-zero style groups by channel, and only style 0 uses dates.
            if  (activity.newReleaseStyleUI != 0)
            {
                Intrinsics.checkExpressionValueIsNotNull(item,"item");
                retVal = item.getChannelTitle();
            }
            else
            {   // title from the release date
                Date releaseDate = item.getReleaseDate();

                // Episodes without a release date get an empty title.
                if(releaseDate != null )
                {
                    // Today and yesterday map to string resources. Older dates are formatted with
                    // formatShortDate, so an episode from three days ago gets a formatted date
                    // rather than a resource string.
                    if (DateTimeUtils.isToday(releaseDate))
                            retVal = activity.getString(R.string.afq);

                    else  if (DateTimeUtils.isYesterday(releaseDate))
                            retVal = activity.getString(R.string.ajz);
                    else
                            retVal = DateTimeUtils.formatShortDate(releaseDate);
                }
                else
                    retVal = "";
            }
            return  retVal;
        }
}
