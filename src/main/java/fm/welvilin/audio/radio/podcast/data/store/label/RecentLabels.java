/*
 * An ArrayList of String labels, and the list constructor appends every given entry in order.
 */
package fm.welvilin.audio.radio.podcast.data.store.label;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RecentLabels extends ArrayList<String> {
    public RecentLabels(@NonNull List<String> datas){
        this.addAll(datas);
    }

    public RecentLabels() {

    }
}
