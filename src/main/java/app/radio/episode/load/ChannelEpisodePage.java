/*
 * Immutable value for one selectable page of a channel's episode list. It holds the first and last
 * episode index the page covers, the season it belongs to and the sort order it was built under.
 * Equality and hashing use all four fields.
 */
package app.radio.episode.load;

public final class ChannelEpisodePage {
    public final int startIndex;
    public final int endIndex;
    public final int season;
    public final int sortOrder;

    public ChannelEpisodePage(int i, int i2, int i3, int i4) {
        this.startIndex = i;
        this.endIndex = i2;
        this.season = i3;
        this.sortOrder = i4;
    }

    /**
     * Gives one number when both ends match, e.g. (7, 7) gives "7", and otherwise both ends as
     * stored, e.g. (1, 19) gives "1 - 19" and a descending page (39, 20) gives "39 - 20".
     */
    public final String rangeLabel() {
        if (this.startIndex == this.endIndex) {
            return String.valueOf(this.startIndex);
        }
        return this.startIndex + " - " + this.endIndex;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ChannelEpisodePage) || this.startIndex != ((ChannelEpisodePage) obj).startIndex || this.endIndex != ((ChannelEpisodePage) obj).endIndex) {
            return false;
        }
        return this.season == ((ChannelEpisodePage) obj).season && this.sortOrder == ((ChannelEpisodePage) obj).sortOrder;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same four fields that equals compares, so
        // equal pages hash alike.
        return (((((this.startIndex * 31) + this.endIndex) * 31) + this.season) * 31) + this.sortOrder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ChannelEpisodePage(startIndex=");
        builder.append(this.startIndex);
        builder.append(", endIndex=");
        builder.append(this.endIndex);
        builder.append(", season=");
        builder.append(this.season);
        builder.append(", sortOrder=");
        builder.append(this.sortOrder);
        builder.append(")");
        return builder.toString();
    }
}
